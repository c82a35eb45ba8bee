/*
 * Fetches the next video ad campaign from the stored server, saves its details and downloads its
 * video into a per-campaign cache folder. A timestamp in dling.arp marks a fetch in progress, and
 * onPostExecute clears it. A request is made only while lv.arp is empty or "0". Once a campaign's
 * details are saved, lv.arp holds its id, and it is reset to "0" only when the video could not be
 * kept. The parsed reply fills the instance fields, which LoadImage and LoadImageBanner then use
 * to fetch images into the same folder. doInBackground returns the raw reply line, or "-1" when no
 * request was made, the server answered non-200, or an exception escaped.
 */
package arp.com.adok;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoAsync extends AsyncTask<String, Void, String> {

    Context AppContext;

    /**
     * Host read from lstserv.arp. While it stays empty, no request is made.
     */
    String ServerName = "";
    /**
     * Set to the app's package name. It is sent as Identifier and also names the file holding the
     * API key.
     */
    String Identifier = "";

    /**
     * The campaign fields below are filled from the server's JSON reply and stay empty until a
     * reply is parsed.
     */
    String logoAdd = "";
    String name = "";
    String description = "";
    String btnText = "";
    String btnKind = "";
    String tablighKindId = "";
    String vidAddress = "";
    /**
     * Value of datetimeUpd. It is appended to the video and image file names, so a new value leads
     * to new downloads.
     */
    String dateTimeUpd = "";
    String canSkip = "";
    String ghalebId = "";

    String img1 = "";
    String img2 = "";
    String img3 = "";
    String img4 = "";

    String cafebazarLinkAnd = "";
    String playstoreLinkAnd = "";
    String intentAnd = "";
    String linkAnd = "";
    String phonenoAnd = "";
    String smsAnd = "";
    String androidPkgName = "";
    String vidOrientation = "";
    /**
     * Campaign id. It names the cache subfolder under FolderPathCh, so it is checked to resolve
     * inside that folder before any file is written.
     */
    String campid = "";

    public GetVideoAsync(Context curContext) {
        this.AppContext = curContext;
    }

    @Override
    protected String doInBackground(String... strings) {
        String s;
        try {
            starter.CreateFolders(AppContext);

            // Marks a fetch in progress. onPostExecute clears it after doInBackground returns,
            // whatever the result.
            starter.writeFile(starter.FolderPathCh, "dling.arp", String.valueOf(System.currentTimeMillis()));

            String pkg = AppContext.getApplicationContext().getPackageName();
            Identifier = pkg;

            // Lifts StrictMode checks on this thread so network and disk calls raise no policy
            // violations. StrictMode exists only above FROYO.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            String playerId = starter.readFile(starter.FolderPathDt, "pid.arp");
            // GetServerName stored the API key under the package name plus .arp.
            String apiKey = starter.readFile(starter.FolderPathDt, Identifier + ".arp");
            String LastServer = starter.readFile(starter.FolderPathDt, "lstserv.arp");
            if (LastServer.compareTo("") != 0) {
                ServerName = LastServer;
            }

            boolean CanDownload = false;
            // lv.arp gates fetching. Empty (never set) or "0" (last video not kept) allow a
            // request. A stored campaign id blocks it, and the task returns "-1".
            String valuelv = starter.readFile(starter.FolderPathDt, "lv.arp");
            if (valuelv.compareTo("") == 0) {
                CanDownload = true;
            } else if (valuelv.compareTo("0") == 0) {
                CanDownload = true;
            }

            if (CanDownload) {
                if (ServerName.compareTo("") != 0) {
                    TelephonyManager telephonyManager = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
                    // Its return value is not used here.
                    starter.GetDeviceId(AppContext);
                    String BRAND = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
                    String MODEL = Build.MODEL.toLowerCase(Locale.ENGLISH);
                    String NetworkOperatorName = telephonyManager.getNetworkOperatorName();
                    String SimOperatorName = telephonyManager.getSimOperatorName();
                    String DeviceSoftwareVersion = Build.VERSION.RELEASE;
                    // Last viewed campaign id, sent as lastCampId. It is "-1" when none is stored.
                    String LstViewCamp = starter.readFile(starter.FolderPathDt, "lvl.arp");
                    if (LstViewCamp.compareTo("") == 0) {
                        LstViewCamp = "-1";
                    }
                    String countryName = starter.readFile(starter.FolderPath, "cst.arp");
                    if (countryName.compareTo("") == 0) {
                        countryName = "none:none:none";
                    }
                    // Spaces become %20 before form encoding, and URLEncoder later turns the %
                    // into %25. For example, "a b" is sent as a%2520b.
                    countryName=countryName.replace(" ", "%20");
                    // h is the MD5 of the player id followed by "arp".
                    String h = starter.md5(playerId + "arp");


                    URL url = new URL("http://" + ServerName + "/GamesData/ADok/getVideo.php");
                    JSONObject postDataParams = new JSONObject();
                    starter.readFile(starter.FolderPathDt, AppContext.getPackageName() + ".arp");

                    postDataParams.put("playerId", playerId);
                    postDataParams.put("address", countryName);
                    postDataParams.put("apiKey", apiKey);
                    postDataParams.put("Identifier", Identifier);
                    postDataParams.put("lastCampId", LstViewCamp);
                    postDataParams.put("brand", BRAND);
                    postDataParams.put("Model", MODEL);
                    postDataParams.put("NetworkOperatorName", NetworkOperatorName);
                    postDataParams.put("SimOperatorName", SimOperatorName);
                    postDataParams.put("DeviceSoftwareVersion", DeviceSoftwareVersion);
                    postDataParams.put("h", h);

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(15000 /*milliseconds*/);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(getPostDataString(postDataParams));

                    writer.flush();
                    writer.close();
                    os.close();

                    // A non-200 answer returns "-1" without touching any stored file.
                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(
                                        conn.getInputStream()));

                        StringBuffer sb = new StringBuffer("");
                        // the response is a single line
                        String line;
                        try {
                            line = in.readLine();
                        } finally {
                            in.close();
                        }
                        if (line != null) {
                            sb.append(line);
                        }
                        String Result = sb.toString();

                        // A reply of "-1" is returned as is, without parsing.
                        if (Result.compareTo("-1") != 0) {
                            try {
                                // Any missing key throws JSONException. The catch below then
                                // clears campid, vidAddress and dateTimeUpd, so no download
                                // follows.
                                JSONObject json = new JSONObject(Result);
                                campid = json.getString("campId");
                                logoAdd = json.getString("picAdd");
                                name = json.getString("name");
                                description = json.getString("description");
                                btnText = json.getString("btnText");
                                btnKind = json.getString("btnKind");
                                tablighKindId = json.getString("tablighKindId");
                                vidAddress = json.getString("vidAddress");

                                dateTimeUpd = json.getString("datetimeUpd");
                                canSkip = json.getString("canSkip");

                                ghalebId = json.getString("ghalebId");
                                img1 = json.getString("img1");
                                img2 = json.getString("img2");
                                img3 = json.getString("img3");
                                img4 = json.getString("img4");
                                cafebazarLinkAnd = json.getString("cafebazarLinkAnd");
                                playstoreLinkAnd = json.getString("playstoreLinkAnd");
                                intentAnd = json.getString("intentAnd");
                                linkAnd = json.getString("linkAnd");
                                phonenoAnd = json.getString("phonenoAnd");
                                smsAnd = json.getString("smsAnd");
                                androidPkgName = json.getString("androidPkgName");
                                vidOrientation = json.getString("vidOrientation");

                                // campid and datetimeUpd come from the server and become path
                                // parts. Requiring both canonical paths to stay under FolderPathCh
                                // rejects values such as "../x", by throwing into the same catch.
                                if (!isInCacheFolder(campid + File.separator + "lvd.arp")
                                        || !isInCacheFolder(campid + File.separator + "vid_" + dateTimeUpd)) {
                                    throw new JSONException("invalid campId or datetimeUpd");
                                }

                                // Storing the id here blocks further fetches until lv.arp is reset
                                // to "0" after a failed download.
                                starter.writeFile(starter.FolderPathDt, "lv.arp", campid);
                                // Fields are joined with # in this fixed order, so a reader must
                                // split them in the same order, and a # inside any value shifts
                                // the fields that follow.
                                String Data = campid + "#" + logoAdd + "#" + name + "#" + description
                                        + "#" + btnText + "#" + btnKind + "#" + tablighKindId +
                                        "#" + vidAddress + "#" + dateTimeUpd + "#" + canSkip +
                                        "#" + ghalebId + "#" + img1 + "#" + img2 + "#" + img3 +
                                        "#" + img4 + "#" + cafebazarLinkAnd + "#" + playstoreLinkAnd +
                                        "#" + intentAnd + "#" + linkAnd + "#" + phonenoAnd + "#" + smsAnd +
                                        "#" + androidPkgName + "#" + vidOrientation;
                                starter.writeFile(starter.FolderPathCh + File.separator + campid, "lvd.arp", Data);
                                // The same record is also kept as lvdlast.arp at the cache root,
                                // whatever the campaign id.
                                starter.writeFile(starter.FolderPathCh, "lvdlast.arp", Data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                campid = "";
                                vidAddress = "";
                                dateTimeUpd = "";
                            }

                            // The video is downloaded only when there is a campaign id and a real
                            // address. An address of "-1" means there is no video.
                            if (campid.compareTo("") != 0 && vidAddress.compareTo("") != 0 && vidAddress.compareTo("-1") != 0) {
                                File folderc = new File(starter.FolderPathCh + File.separator + campid);
                                if (!folderc.exists()) {
                                    folderc.mkdirs();
                                }

                                File fl = new File(starter.FolderPathCh + File.separator + campid, "vid_" + dateTimeUpd);
                                // An existing vid_ file with this datetimeUpd is reused, so each
                                // version of a campaign's video is downloaded only once.
                                if (!fl.exists()) {
                                    try {
                                        URL videoUrl = new URL(vidAddress);
                                        HttpURLConnection urlConnection = (HttpURLConnection) videoUrl
                                                .openConnection();
                                        urlConnection.setRequestMethod("GET");
                                        // connect
                                        urlConnection.connect();

                                        // This is -1 when the server sends no length, and then the
                                        // size check below is skipped.
                                        int file_size = urlConnection.getContentLength();
                                        InputStream inputStream = urlConnection.getInputStream();
                                        FileOutputStream fileOutput = new FileOutputStream(fl);

                                        byte[] buffer = new byte[1024];
                                        int bufferLength = 0;

                                        try {
                                            // Copies in 1024-byte chunks until read returns -1 at
                                            // the end of the stream.
                                            while ((bufferLength = inputStream.read(buffer)) > 0) {
                                                fileOutput.write(buffer, 0, bufferLength);
                                            }
                                        } finally {
                                            fileOutput.close();
                                            inputStream.close();
                                        }
                                        // drop an incomplete download
                                        if (file_size >= 0 && fl.length() != file_size) {
                                            // For example, a declared length of 5000 with 3000
                                            // bytes written deletes the file.
                                            fl.delete();
                                        }
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // drop what a broken download left
                                        fl.delete();
                                    }
                                    // no video kept: let the next GetVideoAsync fetch the campaign again
                                    if (!fl.exists()) {
                                        starter.writeFile(starter.FolderPathDt, "lv.arp", "0");
                                    }
                                }
                            }
                        }
                        // Returns the raw reply whether or not a campaign was parsed or its video
                        // kept.
                        s = sb.toString();
                    } else {
                        s = "-1";
                    }
                } else {
                    s = "-1";
                }
            } else {
                s = "-1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception escaping the steps above yields "-1". Fields set before it keep their
            // values.
            s = "-1";
        }
        return s;
    }

    @Override
    protected void onPostExecute(String Result) {
        // Clears the in-progress marker written at the start of doInBackground. This runs on the
        // main thread once the result is ready.
        starter.writeFile(starter.FolderPathCh, "dling.arp", "");
    }

    /**
     * Downloads logoAdd into the campaign folder as imageNameInd + dateTimeUpd, unless that file
     * already exists. A missing folder is created and the image fetched without the existence
     * check. It relies on campid, logoAdd and dateTimeUpd from doInBackground, and with campid
     * still empty the folder is FolderPathCh itself.
     */
    public void LoadImage(String imageNameInd) {
        String FolderPath = starter.FolderPathCh + File.separator + campid;
        File folder = new File(FolderPath);

        if (!folder.exists()) {
            folder.mkdirs();
            starter.DownloadImage(this.AppContext, logoAdd, FolderPath, imageNameInd + dateTimeUpd);
        } else {
            File flLogo = new File(FolderPath, imageNameInd + dateTimeUpd);
            if (!flLogo.exists()) {
                starter.DownloadImage(this.AppContext, logoAdd, FolderPath, imageNameInd + dateTimeUpd);
            }
        }
    }

    /**
     * Works like LoadImage, but downloads from the given address and names the file imageNameInd +
     * dateTimeUpd + ImgName. For example, "b", "5" and "1.jpg" give b51.jpg.
     */
    public void LoadImageBanner(String imageNameInd, String Address, String ImgName) {
        String FolderPath = starter.FolderPathCh + File.separator + campid;
        File folder = new File(FolderPath);

        if (!folder.exists()) {
            folder.mkdirs();
            starter.DownloadImage(this.AppContext, Address, FolderPath, imageNameInd + dateTimeUpd + ImgName);
        } else {
            File flBanner = new File(FolderPath, imageNameInd + dateTimeUpd + ImgName);
            if (!flBanner.exists()) {
                starter.DownloadImage(this.AppContext, Address, FolderPath, imageNameInd + dateTimeUpd + ImgName);
            }
        }
    }

    /**
     * Resolves the cache root and the candidate path with getCanonicalPath, which removes . and ..
     * segments and follows symlinks. The candidate must then start with the root plus a separator,
     * so a sibling folder such as cache2 does not match cache. The root itself never matches,
     * because it lacks the trailing separator. An IOException while resolving counts as outside.
     */
    private static boolean isInCacheFolder(String relativePath) {
        try {
            String base = new File(starter.FolderPathCh + File.separator).getCanonicalPath();
            // A separator is added unless the canonical root already ends in one, as the
            // filesystem root / does.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            String target = new File(starter.FolderPathCh + File.separator + relativePath).getCanonicalPath();
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Same encoding as GetServerName.getPostDataString: URL-encoded key=value pairs joined with &,
     * in the order params.keys() yields them.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

}
