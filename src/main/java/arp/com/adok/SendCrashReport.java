/*
 * Gathers crash records stored on the device and posts them, with device and player details, as a
 * form-encoded body to a crash-report endpoint on the given server, running on a background
 * thread. doInBackground chooses the log folder under external storage or app-private storage,
 * depending on the starter permission check. It then reads the index file Log.arp and, for each
 * entry, reads that entry's timestamp file and its "snd" marker file. Timestamps from every entry
 * go into one list, while only entries whose marker is empty or "none" add their message and stack
 * trace to the error list. When the server answers exactly "1", each entry's timestamp file is
 * emptied and its marker is set to "1". The result is "-1" when there is nothing to send;
 * otherwise it is the first response line, "notOk" or an exception message, and onPostExecute
 * ignores it.
 */
package arp.com.adok;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendCrashReport extends AsyncTask<String, Void, String> {

    Context AppContext;
    String ServerName;
    public SendCrashReport(String Server, Context curContext){
        AppContext=curContext;
        ServerName=Server;
    }

    @Override
    protected String doInBackground(String... strings) {
        String rslt="";
        HttpURLConnection conn = null;
        try {
            // Relaxes this thread's StrictMode policy on API levels above Froyo, so the disk and
            // network calls below are not flagged by a stricter policy.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            // Returns "-1" without touching any file when starter reports no connectivity.
            if(!starter.isInternetAvailable(AppContext)){rslt = "-1";}
            else
            {
                String RootPath = "";
                if (starter.CheckFileAccessPermission(AppContext)) {
                    RootPath = Environment.getExternalStorageDirectory().getPath();
                } else {
                    RootPath = AppContext.getFilesDir().getPath();
                }

                // For example, with root /storage/emulated/0 and package com.example.game, this
                // gives /storage/emulated/0/ADoK/log/com.example.game.
                String FolderPathLog = RootPath + File.separator + "ADoK" + File.separator + "log" + File.separator + AppContext.getPackageName();
                File folderLog = new File(FolderPathLog);

                // A missing folder means nothing has been logged here yet, so the folder is
                // created for later writers and the task reports "-1".
                if (!folderLog.exists()) {
                    rslt="-1";
                    folderLog.mkdirs();
                } else {
                    // Each index entry must have keys "0" to "6". A missing key makes
                    // JSONObject.get throw, and a non-numeric "0" makes parseLong throw. Either
                    // way the outer catch ends the run with no request sent.
                    JSONArray jes = starter.readJson(FolderPathLog, "Log.arp");
                    if(jes.length()<=0){rslt="-1";}
                    else {
                        JSONArray jesRes=new JSONArray();
                        JSONArray jesResErr=new JSONArray();

                        for (int i = 0; i < jes.length(); i++) {
                            JSONObject jn = jes.getJSONObject(i);
                            Long lid = Long.parseLong(jn.get("0").toString().trim());
                            String ver = jn.get("1").toString().trim();
                            String appVer = jn.get("2").toString().trim();
                            String appVersionCode = jn.get("3").toString().trim();
                            String Message = jn.get("4").toString().trim();
                            String StackTrace = jn.get("5").toString().trim();
                            // Key "6" is read only so that its absence throws; its value is
                            // discarded.
                            jn.get("6").toString().trim();
                            // Each entry's occurrence records are read from its own file, named
                            // after the id, for example 42.arp. Their "1" and "2" values are
                            // copied out as date and time under keys "2" and "3", with the id
                            // under "0".
                            JSONArray jesDt = starter.readJson(FolderPathLog, lid + ".arp");
                            if (jesDt.length() > 0) {
                                for (int j = 0; j < jesDt.length(); j++) {
                                    JSONObject jnscr = jesDt.getJSONObject(j);
                                    String date=jnscr.get("1").toString().trim();
                                    String time=jnscr.get("2").toString().trim();
                                    JSONObject jns=new JSONObject();
                                    jns.put("0",lid);
                                    jns.put("2",date);
                                    jns.put("3",time);
                                    jesRes.put(jns);
                                }
                            }

                            // An empty or "none" marker means the server has not accepted this
                            // entry's details yet. For example, id 42 with marker "1" adds only
                            // its timestamps from 42.arp and no error object.
                            String jesSend=starter.readFile(FolderPathLog, "snd" + lid + ".arp");
                            if (jesSend.compareTo("") == 0||jesSend.compareTo("none") == 0) {
                                JSONObject jnscr = new JSONObject();
                                jnscr.put("0", lid);
                                jnscr.put("1", ver);
                                jnscr.put("2", appVer);
                                jnscr.put("3", appVersionCode);
                                jnscr.put("4", Message);
                                jnscr.put("5", StackTrace);
                                jesResErr.put(jnscr);
                            }
                        }

                        Log.i("adokPlugLog","jesResErr: "+jesResErr.length() +" "+jesRes.length());

                        // No request is made when there are neither unsent errors nor timestamps.
                        if(jesResErr.length()<=0&&jesRes.length()<=0)
                        {
                            rslt="-1";
                        }
                        else
                        {
                            JSONObject postDataParams = new JSONObject();
                            String playerId = starter.readFile(starter.FolderPathDt, "pid.arp");
                            // Reading MyTag and appId into starter's static fields also refreshes
                            // the values that SendDataToServer reads and sends.
                            starter.MyTag = starter.readFile(starter.FolderPathMe, "mtg.arp");
                            String imei = starter.GetDeviceId(AppContext);
                            starter.appId = starter.readFile(starter.FolderPathMe, "apid.arp");
                            String brand = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
                            String model = Build.MODEL.toLowerCase(Locale.ENGLISH);
                            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
                            String NetworkOperatorName = telephonyManager.getNetworkOperatorName();
                            String SimOperatorName = telephonyManager.getSimOperatorName();
                            String DeviceSoftwareVersion = Build.VERSION.RELEASE;
                            Build.VERSION.CODENAME.toString();
                            String sdkver = String.valueOf(Build.VERSION.SDK_INT);

                            // Each list is wrapped as {"v":[...]}, so the form value becomes that
                            // object's JSON text once getPostDataString calls toString on it.
                            JSONObject jresErr=new JSONObject();jresErr.put("v",jesResErr);
                            JSONObject jresDt=new JSONObject();jresDt.put("v",jesRes);

                            Log.i("adokPlugLog","jesResErr: "+jesResErr.toString());
                            Log.i("adokPlugLog","jesRes: "+jesRes.toString());

                            postDataParams.put("imei", imei);
                            postDataParams.put("devEnv", "1");
                            postDataParams.put("mytag", starter.MyTag);
                            postDataParams.put("appId", starter.appId);
                            postDataParams.put("playerId", playerId);
                            postDataParams.put("brand", brand);
                            postDataParams.put("model", model);
                            postDataParams.put("NetworkOperatorName", NetworkOperatorName);
                            postDataParams.put("SimOperatorName", SimOperatorName);
                            postDataParams.put("DeviceSoftwareVersion", DeviceSoftwareVersion);
                            postDataParams.put("sdkver", sdkver);
                            postDataParams.put("error", jresErr);
                            postDataParams.put("dtTime", jresDt);
                            // Hashes the player id between a fixed prefix and suffix. For example,
                            // playerId "7" gives md5 of "dtSend7**".
                            postDataParams.put("md",starter.md5("dtSend"+playerId+"**"));

                            Log.i("adokPlugLog","doInBackground: jresErr:"+ jresErr.toString()+" --- jresDt: "+jresDt.toString() );

                            // Plain HTTP POST with 15-second connect and read timeouts.
                            conn = (HttpURLConnection) (new URL("http://"+ServerName+"/GamesData/ADok/v1.3/CrashReport.php")).openConnection();
                            conn.setReadTimeout(15000);
                            conn.setConnectTimeout(15000);
                            conn.setRequestMethod("POST");
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
                            // The body is written and closed before getResponseCode, which sends
                            // the request and waits for the status.
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                            writer.write(this.getPostDataString(postDataParams));
                            writer.flush();
                            writer.close();
                            os.close();
                            int responseCode = conn.getResponseCode();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                StringBuffer sb = new StringBuffer("");
                                String line = "";
                                // The break keeps only the first response line.
                                while ((line = in.readLine()) != null) {
                                    sb.append(line);
                                    break;
                                }
                                in.close();

                                Log.i("adokPlugLog","Send Crash Report Result "+sb.toString().trim());
                                // Only a reply of exactly "1" after trimming counts as accepted.
                                // Any other reply leaves every file unchanged, so the same data is
                                // collected again on the next run.
                                if(sb.toString().trim().compareTo("1")==0)
                                {
                                    // Walks the whole index rather than only the entries that were
                                    // sent, so every listed id has its timestamps emptied and its
                                    // marker set to "1".
                                    for (int i = 0; i < jes.length(); i++) {
                                        JSONObject jn = jes.getJSONObject(i);
                                        Long lid = Long.parseLong(jn.get("0").toString().trim());
                                        starter.writeFile(FolderPathLog, lid + ".arp", "");
                                        starter.writeFile(FolderPathLog, "snd" + lid + ".arp", "1");
                                    }
                                }

                                // Returns the first line untrimmed, even when it was not "1".
                                rslt=sb.toString();
                            }
                            else
                            {
                                rslt ="notOk";
                            }
                        }

                    }
                }

            }
        }
        catch(Exception e){
            // Any parse, JSON or I/O failure ends here, and no log file is rewritten.
            rslt= "Exception: " + e.getMessage();
        }
        finally {
            if (conn != null) conn.disconnect();
        }
        return rslt;
    }

    @Override
    protected void onPostExecute(String result) {
    }

    /**
     * Joins every key and value as URL-encoded key=value pairs separated by "&". Values go through
     * toString, so nested JSON objects are sent as their JSON text. Pair order follows
     * JSONObject's key iteration, not insertion order. For example, {"a":"x y"} gives "a=x+y".
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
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
