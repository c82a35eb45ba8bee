/*
 * Sends one form-encoded POST per task to a PHP page on a game server, picked by the page name
 * given at construction, and reports the outcome only through static fields of starter.
 * doInBackground reads the saved server host and builds a JSON bag of device and account fields,
 * page-specific fields and an MD5 value "md". It flattens that bag with getPostDataString and
 * reads only the first line of the reply. HandleResult then branches on a success flag and the
 * page name: on failure it writes per-page failure markers and done flags, and on success it
 * decrypts and parses the reply, passing register and login replies to HandleRegister and
 * HandleLogin. onCancelled writes the same failure markers, so code polling the starter flags is
 * released however the task ends.
 */
package arp.com.adok;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String parameters given to execute are never read, because the URL and form fields come from
 * the constructor fields. The String result is discarded by the empty onPostExecute.
 */
public class SendDataPost extends AsyncTask<String,Void,String> {

    /**
     * Host part of the request URL. It is reset at the start of each doInBackground run and then
     * taken from the saved host file.
     */
    String ServerName="";
    String PageName="";
    /**
     * Positional arguments for the chosen page. Each page reads fixed indexes, for example up to
     * Datas[4] for RegisterUser.php. A shorter array throws inside the try block and ends on the
     * failure path.
     */
    String[] Datas;
    Context AppContext;
    /**
     * Set from the request arguments in doInBackground before the reply is handled, then read by
     * HandleRegister and HandleLogin to choose between the two sets of saved files. Both steps run
     * in the same doInBackground call, so the order holds.
     */
    boolean IsActiveWithSms=false;
    /**
     * The page name must equal one of the case labels exactly, including ".php" and letter case.
     * Any other name still posts the common fields, but on success no starter field is written.
     */
    public SendDataPost(Context curContext,String _PageName,String... _Datas)
    {
        super ();
        AppContext=curContext;
        Datas=_Datas;
        PageName=_PageName;
    }

    @Override
    protected String doInBackground(String... urls) {
        String result="";
        HttpURLConnection conn = null;
        try {
            // On API levels above Froyo (8), this lifts all StrictMode thread-policy checks for
            // the worker thread that runs this method.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            ServerName="";

            // The host saved in lstserv.arp under starter.FolderPathDt becomes the server whenever
            // it is non-empty.
            String LastServer=starter.readFile(starter.FolderPathDt,"lstserv.arp");
            if (ServerName.compareTo("")!=0)
            {
                if (ServerName.compareTo(LastServer)!=0)
                {
                    starter.writeFile(starter.FolderPathDt,"lstserv.arp",ServerName);
                }
            }
            else if (LastServer.compareTo("")!=0)
            {
                ServerName=LastServer;
            }

            // With no saved host, no connection is opened and the failure path runs, so the page's
            // done flag is still set.
            if (ServerName.compareTo("")!=0) {
                // The page name is appended unchanged under the fixed GamesData/ADok path, over
                // plain http.
                URL url = new URL("http://" + ServerName + "/GamesData/ADok/" + PageName);
                // Used only as a key/value bag; getPostDataString turns it into the request body.
                JSONObject postDataParams = new JSONObject();

                // The API key comes from a file named after the package plus ".arp". The player ID
                // comes from pid.arp, which HandleRegister and HandleLogin write after a
                // successful reply when SMS mode is off.
                String apikey = starter.readFile(starter.FolderPathDt, AppContext.getPackageName() + ".arp");
                String playerId = starter.readFile(starter.FolderPathDt, "pid.arp");
                String imei = starter.GetDeviceId(AppContext);
                // Lower-casing with Locale.ENGLISH keeps these values, and the md built from them,
                // the same whatever the device locale is.
                String BRAND = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
                String MODEL = Build.MODEL.toLowerCase(Locale.ENGLISH);

                // These six fields go with every page, including GetDate.php and GetTime.php,
                // which add nothing else.
                postDataParams.put("apikey", apikey);
                postDataParams.put("pkgName", AppContext.getPackageName());
                postDataParams.put("playerId", playerId);
                postDataParams.put("imei", imei);
                postDataParams.put("BRAND", BRAND);
                postDataParams.put("MODEL", MODEL);

                String md="";
                String DataToSend="";

                // Adds the page's own fields. md is starter.md5 over a fixed tag joined with the
                // player ID, the package name or the device fields, so changing any tag text
                // changes the value sent.
                switch (PageName) {
                    case "GetLeagueData.php":
                        postDataParams.put("tp",Datas[0]);
                        // This md uses the package name rather than the player ID, and Datas[0] is
                        // sent unencrypted as "tp".
                        postDataParams.put("md", starter.md5("getleague**"+AppContext.getPackageName()));
                        break;
                    case "SyncWebData.php":
                        // The sync payload in Datas[0] is encrypted with CryptoHelper before it is
                        // posted.
                        DataToSend = CryptoHelper.encrypt(Datas[0]);
                        postDataParams.put("data", DataToSend);
                        postDataParams.put("md", starter.md5("dtSenddata" + playerId+ "**"));
                        // SyncResult runs here before the request and again from HandleResult once
                        // the reply or failure is known.
                        starter.SyncResult();
                        break;
                    case "GetWebData.php":
                        postDataParams.put("md", starter.md5("dtgetdata" + playerId+ "**"));
                        break;
                    case "GetWebDataLeader.php":
                        // Datas[0] is sent encrypted, while Datas[1] and Datas[2] go as plain
                        // "per" and "page" values. LeaderResult is called before the request and
                        // again from HandleResult.
                        postDataParams.put("data", CryptoHelper.encrypt(Datas[0]));
                        postDataParams.put("per",Datas[1]);

                        postDataParams.put("page",Datas[2]);

                        postDataParams.put("md", starter.md5("dtgetdatal" + playerId+ "**"));
                        starter.LeaderResult();
                        break;
                    case "GetWebMyDataLeader.php":
                        // Same as the leaderboard page but without a "page" field, so only
                        // Datas[0] and Datas[1] are needed.
                        postDataParams.put("data", CryptoHelper.encrypt(Datas[0]));
                        postDataParams.put("per",Datas[1]);
                        postDataParams.put("md", starter.md5("dtgetdatal" + playerId+ "**"));
                        starter.MyLeaderResult();
                        break;
                    case "RegisterUser.php":
                        // Five arguments are joined with ':' into one encrypted string. Datas[3]
                        // also sets SMS mode: exactly "1" means true, and anything else means
                        // false.
                        DataToSend = CryptoHelper.encrypt(Datas[0] + ":" + Datas[1] + ":" + Datas[2] + ":"+ Datas[3]+":"+Datas[4]);
                        postDataParams.put("data", DataToSend);
                        // This md depends only on the device fields, so it can be computed before
                        // any pid.arp exists.
                        md = starter.md5(imei + BRAND + MODEL );
                        postDataParams.put("md", md);
                        if ("1".equals(Datas[3])) IsActiveWithSms=true;
                        else IsActiveWithSms=false;
                        break;
                    case "getCodeTaied.php":
                        // The phone number comes from pht.arp, which HandleRegister and
                        // HandleLogin write only in SMS mode.
                        String phone = starter.readFile(starter.FolderPathDt, "pht.arp");
                        postDataParams.put("md", starter.md5("resendsms"+playerId));
                        postDataParams.put("phone", phone);
                        break;
                    case "forgetPassword.php":
                        md = starter.md5("forgetpass"+playerId);
                        postDataParams.put("md", md);
                        postDataParams.put("username", Datas[0]);
                        break;
                    case "LoginUserWithUserPass.php":
                        DataToSend = CryptoHelper.encrypt(Datas[0] + ":" + Datas[1]+ ":" + Datas[2]);
                        // For login, SMS mode comes from Datas[2], not Datas[3] as in
                        // registration. Datas[2] is also the third field of the encrypted payload.
                        if ("1".equals(Datas[2])) IsActiveWithSms=true;
                        else IsActiveWithSms=false;
                        postDataParams.put("data", DataToSend);
                        md = starter.md5(imei + BRAND + MODEL );
                        postDataParams.put("md", md);
                        break;
                    case "GetDate.php":
                        break;
                    case "GetTime.php":
                        break;
                    case "ChangePass.php":
                        md=starter.md5(playerId+"chngpass");
                        postDataParams.put("md", md);
                        // The player ID is sent inside the encrypted payload and is also the base
                        // of md.
                        DataToSend = CryptoHelper.encrypt(Datas[0] + ":" + Datas[1]+":"+playerId);
                        postDataParams.put("data", DataToSend);
                        break;
                    case "ChangeNickName.php":
                        md=starter.md5(playerId+"chngNickName");
                        postDataParams.put("md", md);
                        DataToSend = CryptoHelper.encrypt(Datas[0]+":"+playerId);
                        postDataParams.put("data", DataToSend);
                        break;
                    case "GetJoinLeagueData.php":
                        // The join-league and saved-league pages hash different tags with the
                        // package name and send the league ID as "lId".
                        md=starter.md5("getJoinLeague**"+AppContext.getPackageName());
                        postDataParams.put("md", md);
                        postDataParams.put("lId", Datas[0]);
                        break;
                    case "GetLeagueSavedData.php":
                        md=starter.md5("GetLeagueData**"+AppContext.getPackageName());
                        postDataParams.put("md", md);
                        postDataParams.put("lId", Datas[0]);
                        postDataParams.put("myCount", Datas[1]);
                        break;
                    case "SyncWebDataLeague.php":
                        // This reuses the same md tag as SyncWebData.php and adds the league ID as
                        // "lId".
                        md=starter.md5("dtSenddata"+ playerId+"**");
                        postDataParams.put("md", md);
                        DataToSend = CryptoHelper.encrypt(Datas[0]);
                        postDataParams.put("data", DataToSend);
                        postDataParams.put("lId", Datas[1]);
                        break;
                    case "GetWebDataLeaderLeague.php":
                        // The three league leaderboard and reward pages share one md tag and
                        // differ only in the fields that follow.
                        md=starter.md5("dtgetdatal"+ playerId+"**");
                        postDataParams.put("md", md);
                        postDataParams.put("leagueId", Datas[0]);
                        postDataParams.put("myCount", Datas[1]);
                        break;
                    case "GetWebDataReward.php":
                        md=starter.md5("dtgetdatal"+ playerId+"**");
                        postDataParams.put("md", md);
                        postDataParams.put("leagueId", Datas[0]);
                        break;
                    case "SetWebDataReward.php":
                        md=starter.md5("dtgetdatal"+ playerId+"**");
                        postDataParams.put("md", md);
                        postDataParams.put("rewardId", Datas[0]);
                        postDataParams.put("leagueId", Datas[1]);
                        postDataParams.put("myCount", Datas[2]);
                        break;
                }

                // Each timeout is 15000 ms, so a dead server delays the failure path by up to
                // about 15 s to connect and 15 s per read.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // setDoOutput(true) lets the connection carry the form body that is written next.
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is "key=value" pairs joined by '&', encoded in UTF-8 as produced by
                // getPostDataString.
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                // Closing the writer flushes and ends the body before getResponseCode waits for
                // the server's reply.
                writer.close();
                os.close();

                // Any status other than 200, such as 404 or 500, goes to the failure path without
                // reading the body.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The reader uses the platform default charset, which is UTF-8 on Android.
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is used
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();

                    // A trimmed reply of exactly "-1" is treated like a network failure. Any other
                    // trimmed text goes to HandleResult as a success payload.
                    if (sb.toString().trim().compareTo("-1") == 0)
                        result = HandleResult(0, "");
                    else
                        result = HandleResult(1, sb.toString().trim());
                } else {
                    result = HandleResult(0, "");
                }
            }
            else {
                result = HandleResult(0, "");
            }
        }
        catch (Exception e) {
            // Every exception lands here: a missing Datas index, a JSON error, an IO error or a
            // timeout. Each one ends as the page's failure markers.
            result = HandleResult(0, "");
        }
        finally {
            // Runs after success and after any exception, releasing the connection on both paths.
            if (conn != null) conn.disconnect();
        }
        // Returns whatever HandleResult returned, which the empty onPostExecute ignores.
        return result;
    }

    /**
     * tp 0 means failure and writes the page's failure markers, returning "none". tp 1 means
     * success with the trimmed reply. It decrypts or parses the reply per page and returns a
     * page-specific string, often "". Any other tp returns "".
     */
    public String HandleResult(int tp,String result)
    {
        String res="";

        try {

            switch (tp){
                case 0:
                    // Most pages get a failure value, such as "none", "0" or a negative code, and
                    // have their done flag set true so pollers stop waiting.
                    switch (PageName)
                    {
                        case "GetLeagueData.php":
                            starter.GetLeagueDataResult="none";
                            starter.IsGetLeagueData=true;
                            break;

                        case "GetJoinLeagueData.php":
                            starter.IsGetJoinLeagueData=true;
                            // The ...Beg flag is cleared on every outcome of this page, together
                            // with setting the done flag.
                            starter.IsGetJoinLeagueDataBeg=false;
                            break;

                        case "GetLeagueSavedData.php":
                            starter.LeagueSavedDataResult="none";
                            starter.IsGetLeagueSavedData=true;
                            starter.IsGetLeagueSavedDataBeg=false;
                            break;

                        case "SyncWebData.php":
                            starter.IsSynced=false;
                            starter.IsSyncedWeb=true;
                            starter.SyncResult();
                            break;

                        case "SyncWebDataLeague.php":
                            starter.IsSyncedLeague=false;
                            starter.IsSyncedWebLeague=true;
                            starter.SyncWebResult="0";
                            break;

                        case "GetWebData.php":
                            // Unlike most pages, failure here leaves IsGetLastData false, so
                            // GetLastData "-1" is the only failure signal.
                            starter.GetLastData="-1";
                            starter.IsGetLastData=false;
                            break;

                        case "GetWebDataLeader.php":
                            starter.IsLeaderCatched=false;
                            starter.LeaderData="none";
                            starter.IsLeaderCatchedDataRecieved=true;
                            starter.LeaderResult();
                            break;

                        case "GetWebMyDataLeader.php":
                            starter.IsMyLeaderCatched=false;
                            starter.MyLeaderData="none";
                            starter.IsMyLeaderCatchedDataRecieved=true;
                            starter.MyLeaderResult();
                            break;
                        case "GetWebDataLeaderLeague.php":
                            starter.IsLeaderLeagueCatched=false;
                            starter.LeagueLeaderJsonText="none";
                            starter.IsLeaderLeagueCatchedDataRecieved=true;
                            break;
                        case "SetWebDataReward.php":
                            starter.SetRewardRes="0";
                            starter.IsSetRewardCatchedDataRecieved=true;
                            break;

                        case "GetWebDataReward.php":
                            starter.RewardJsonText="none";
                            starter.IsRewardCatched=false;
                            starter.IsRewardCatchedDataRecieved=true;
                            break;

                        case "RegisterUser.php":
                            // Registration and the password and nickname changes report failure as
                            // "-4"; login, resend-code and forgot-password use "-3"; date and time
                            // use "-2".
                            starter.RsgisterResult="-4";
                            starter.IsRegister=true;
                            break;

                        case "LoginUserWithUserPass.php":
                            starter.LoginResult="-3";
                            starter.IsLogin=true;
                            break;
                        case "getCodeTaied.php":
                            starter.CodeTaieResult="-3";
                            starter.IsGetCodeTaied=true;
                            break;
                        case "forgetPassword.php":
                            starter.ForgetPasswordResult="-3";
                            starter.IsForgetPassword=true;
                            break;
                        case "GetDate.php":
                            starter.curDate="-2";
                            starter.IsGetDate=true;
                            break;
                        case "GetTime.php":
                            starter.curTime="-2";
                            starter.IsGetTime=true;
                            break;
                        case "ChangePass.php":
                            starter.ChangePassResult="-4";
                            starter.IsChangePass=true;
                            break;
                        case "ChangeNickName.php":
                            starter.ChangeNickNameResult="-4";
                            starter.IsChangeNickName=true;
                            break;
                    }
                    // Every failure returns "none", whatever the page.
                    return "none";
                case 1:

                    String Data="";
                    switch (PageName)
                    {
                        case "GetLeagueData.php":
                            // decrypt's bytes are turned into a String with the default charset
                            // and stored without any further check.
                            String Data1=new String(CryptoHelper.decrypt(result));
                            res=Data1;
                            starter.GetLeagueDataResult=res;
                            starter.IsGetLeagueData=true;
                            break;

                        case "GetJoinLeagueData.php":
                            String Data1JoinLeague=new String(CryptoHelper.decrypt(result));
                            starter.GetJoinLeagueDataResult=Data1JoinLeague;

                            // The "fail" test comes first. For example, "fail Expired" maps to
                            // "-2", "Already" to "-3", "Found" to "-4", and any other fail to "0".
                            // Text with "ok" and no "fail" maps to "1". Text with neither is kept
                            // as decrypted.
                            if (starter.GetJoinLeagueDataResult.contains("fail"))
                            {
                                if (starter.GetJoinLeagueDataResult.contains("Expired")) starter.GetJoinLeagueDataResult="-2";
                                else if (starter.GetJoinLeagueDataResult.contains("Already")) starter.GetJoinLeagueDataResult="-3";
                                else if (starter.GetJoinLeagueDataResult.contains("Found")) starter.GetJoinLeagueDataResult="-4";
                                else starter.GetJoinLeagueDataResult="0";
                            }else if (starter.GetJoinLeagueDataResult.contains("ok")) {starter.GetJoinLeagueDataResult="1";}

                            starter.IsGetJoinLeagueData=true;
                            starter.IsGetJoinLeagueDataBeg=false;
                            break;

                        case "GetLeagueSavedData.php":
                            String Data1LeagueSaved=new String(CryptoHelper.decrypt(result));
                            starter.LeagueSavedDataResult=Data1LeagueSaved;

                            // "NoDataFound" is tested before "appNotFound", and other fails give
                            // "0". On success, the JSON with its "ok_htg_" prefix removed goes to
                            // LeagueSavedDataJsonText, and the result becomes "1".
                            if (starter.LeagueSavedDataResult.contains("fail"))
                            {
                                if (starter.LeagueSavedDataResult.contains("NoDataFound")) starter.LeagueSavedDataResult="-2";
                                else if (starter.LeagueSavedDataResult.contains("appNotFound")) starter.LeagueSavedDataResult="-4";
                                else starter.LeagueSavedDataResult="0";
                            }else if (starter.LeagueSavedDataResult.contains("ok")) {starter.LeagueSavedDataJsonText=Data1LeagueSaved.replace("ok_htg_","");starter.LeagueSavedDataResult="1";}

                            starter.IsGetLeagueSavedData=true;
                            starter.IsGetLeagueSavedDataBeg=false;
                            break;

                        case "SyncWebData.php":

                            // Only an exact "1" counts as synced. Both branches set IsSyncedWeb
                            // true, so waiting ends either way, and res is "1" only on success.
                            if (result.compareTo("1")==0)
                            {
                                starter.IsSynced=true;
                                starter.IsSyncedWeb=true;
                                res="1";
                            }
                            else
                            {
                                starter.IsSynced=false;
                                starter.IsSyncedWeb=true;
                            }
                            starter.SyncResult();
                            break;

                        case "SyncWebDataLeague.php":

                            // Three outcomes: "1" means synced, "-2" is passed through as its own
                            // code, and any other text gives "0". The done flag is set in every
                            // case.
                            if (result.trim().compareTo("1")==0)
                            {
                                starter.IsSyncedLeague=true;
                                starter.IsSyncedWebLeague=true;
                                starter.SyncWebResult="1";
                            }
                            else if (result.trim().compareTo("-2")==0)
                            {
                                starter.IsSyncedLeague=false;
                                starter.IsSyncedWebLeague=true;
                                starter.SyncWebResult="-2";
                            }
                            else
                            {
                                starter.IsSyncedLeague=false;
                                starter.IsSyncedWebLeague=true;
                                starter.SyncWebResult="0";
                            }
                            break;

                        case "GetWebData.php":

                            // A reply of "none" means nothing is stored; GetLastData still becomes
                            // "1" and the load counts as done.
                            if (result.compareTo("none")!=0) {
                                Data1 = new String(CryptoHelper.decrypt(result));
                                // This drops everything from the last "_htg_" on. Text with no
                                // "_htg_" gives index -1, makes substring throw, and ends on the
                                // failure path through the outer catch.
                                Data1 = Data1.substring(0, Data1.lastIndexOf("_htg_"));

                                // records are separated by "_htg_", name and value by "_dot_"
                                String[] cmp = Data1.trim().split("_htg_");
                                for (int i = 0; i < cmp.length; i++) {
                                    if (cmp[i].trim() != "") {
                                        // Example: "score_dot_42_htg_level_dot_3_htg_" is cut to
                                        // "score_dot_42_htg_level_dot_3" and split into two
                                        // records. That gives SetData("score","42",false) and
                                        // SetData("level","3",false). A record without "_dot_" is
                                        // skipped, and only its first two parts are used.
                                        String[] recs = cmp[i].trim().split("_dot_");
                                        if (recs.length > 1) {
                                            String DataName = recs[0];
                                            String DataValue = recs[1];

                                            starter.SetData(DataName, DataValue, false);
                                        }
                                    }
                                }
                            }
                            starter.GetLastData="1";
                            starter.IsGetLastData=true;
                            break;

                        case "GetWebDataLeader.php":
                            Data1 = new String(CryptoHelper.decrypt(result));
                            starter.LeaderData = Data1;

                            // This keeps text up to and including the last "}]", since the +2
                            // covers both characters. For example, "3_htg_[{\"n\":\"a\"}]xx"
                            // becomes "3_htg_[{\"n\":\"a\"}]", so the page count is 3 and
                            // LeaderData is the JSON array.
                            starter.LeaderData=starter.LeaderData.substring(0,starter.LeaderData.lastIndexOf("}]")+2);

                            String[] dt=starter.LeaderData.split("_htg_");

                            // With no "_htg_" the split has one element, so dt[1] throws, and a
                            // non-numeric count throws in parseInt. Both go to the failure path.
                            starter.LeaderData=dt[1];
                            starter.LeaderPageCount=Integer.parseInt(dt[0]);


                            starter.IsLeaderCatched=true;
                            starter.IsLeaderCatchedDataRecieved=true;

                            // res holds the full decrypted text, not the trimmed LeaderData.
                            res=Data1;
                            starter.LeaderResult();
                            break;

                        case "GetWebMyDataLeader.php":
                            Data1 = new String(CryptoHelper.decrypt(result));
                            starter.MyLeaderData = Data1;

                            // This reply has no page-count prefix; it is only cut after its last
                            // "}]".
                            starter.MyLeaderData=starter.MyLeaderData.substring(0,starter.MyLeaderData.lastIndexOf("}]")+2);

                            starter.IsMyLeaderCatched=true;
                            starter.IsMyLeaderCatchedDataRecieved=true;

                            starter.MyLeaderResult();
                            break;

                        case "GetWebDataLeaderLeague.php":

                            // A "-1" reply is handled as failure by recursing with tp 0, whose
                            // "none" return is not kept here.
                            if(result.compareTo("-1")!=0) {
                                Data1 = new String(CryptoHelper.decrypt(result));
                                starter.LeagueLeaderJsonText=Data1;

                                starter.IsLeaderLeagueCatched=true;
                                starter.IsLeaderLeagueCatchedDataRecieved=true;
                            }else
                            {
                                HandleResult(0,"");
                            }
                            break;

                        case "SetWebDataReward.php":
                            // "-1" and any unrecognised reply give "0", while "-2" and "1" are
                            // passed through. The done flag is set in every case.
                            starter.SetRewardRes="0";
                            if(result.compareTo("-1")==0) starter.SetRewardRes="0";
                            else if (result.compareTo("-2")==0) starter.SetRewardRes="-2";
                            else if (result.compareTo("1")==0) starter.SetRewardRes="1";
                            starter.IsSetRewardCatchedDataRecieved=true;
                            break;

                        case "GetWebDataReward.php":
                            Data1 = new String(CryptoHelper.decrypt(result));
                            starter.RewardJsonText=Data1;
                            starter.IsRewardCatched=true;
                            starter.IsRewardCatchedDataRecieved=true;
                            break;

                         case "RegisterUser.php":
                            Data1 = new String(CryptoHelper.decrypt(result));
                            // This cuts any bytes after the last "}". With no "}", the text
                            // becomes empty, so JSON parsing fails and the failure path runs.
                            Data1=Data1.substring(0,Data1.lastIndexOf("}")+1);
                            res=HandleRegister(Data1);
                            break;
                        case "getCodeTaied.php":
                            JSONObject json;

                            Data1 = new String(CryptoHelper.decrypt(result));
                            Data1=Data1.substring(0,Data1.lastIndexOf("}")+1);

                            try {
                                json = new JSONObject(Data1);
                            } catch (JSONException e) {
                                // Returns "none" after writing this page's failure markers.
                                return HandleResult(0, "");
                            }

                            try {
                                starter.CodeTaied = json.getString("cTaied");
                                // cTaied -2 and -4 are passed through, and every other number
                                // gives "1". A non-numeric value throws NumberFormatException,
                                // which these catches miss, so the outer catch handles it and the
                                // method returns "".
                                int ct = Integer.parseInt(starter.CodeTaied);
                                if (ct==-2){
                                    starter.CodeTaieResult="-2";
                                }else if (ct==-4){
                                    starter.CodeTaieResult="-4";
                                }else{
                                    starter.CodeTaieResult="1";
                                }
                                starter.IsGetCodeTaied=true;
                                return  Data1;
                            } catch (JSONException e) {
                                return HandleResult(0, "");
                            }

                        case "forgetPassword.php":

                            JSONObject json2;
                            Data1 = new String(CryptoHelper.decrypt(result));
                            Data1=Data1.substring(0,Data1.lastIndexOf("}")+1);

                            try {
                                json2 = new JSONObject(Data1);
                            } catch (JSONException e) {
                                return HandleResult(0, "");
                            }

                            try {
                                starter.CodeTaied = json2.getString("cTaied");
                                int ct2 = Integer.parseInt(starter.CodeTaied);
                                // For forgot-password, -3 and -2 are passed through, and every
                                // other number gives "1". The parsing and error handling are the
                                // same as for the resend-code page.
                                if (ct2==-3){
                                    starter.ForgetPasswordResult="-3";
                                }else if (ct2==-2){
                                    starter.ForgetPasswordResult="-2";
                                }else{
                                    starter.ForgetPasswordResult="1";
                                }
                                starter.IsForgetPassword=true;
                                return  Data1;
                            } catch (JSONException e) {
                                return HandleResult(0, "");
                            }


                        case "LoginUserWithUserPass.php":
                            Data1 = new String(CryptoHelper.decrypt(result));
                            Data1=Data1.substring(0,Data1.lastIndexOf("}")+1);

                            res=HandleLogin(Data1);
                            break;
                        case "GetDate.php":
                            res=result;
                            // The reply was already trimmed in doInBackground. "-1" sets curDate
                            // to "-2" and still sets the done flag.
                            if (res.compareTo("-1")==0) {
                                starter.curDate="-2";
                                starter.IsGetDate=true;
                                res=starter.curDate;
                            }
                            else {
                                Data=result.trim();

                                // replace removes every "ok:", not just a leading one. A reply
                                // such as "ok:X" stores "X", while a reply without "ok:" goes to
                                // the failure path and res becomes "none".
                                if (Data.contains("ok:")) {
                                    Data=Data.replace("ok:","");
                                    starter.curDate=Data;
                                    starter.IsGetDate=true;
                                    res=starter.curDate;
                                }else {
                                    res=HandleResult(0,"");
                                }
                            }
                            break;
                        case "GetTime.php":
                            res=result;
                            // This works the same way as GetDate.php but stores the value in
                            // curTime.
                            if (res.compareTo("-1")==0) {
                                starter.curTime="-2";
                                starter.IsGetTime=true;
                                res=starter.curTime;
                            }
                            else {
                                Data=result;

                                if (Data.contains("ok:")) {
                                    Data=Data.replace("ok:","");
                                    starter.curTime=Data;
                                    starter.IsGetTime=true;
                                    res=starter.curTime;
                                }else {
                                    res=HandleResult(0,"");
                                }
                            }
                            break;
                        case "ChangePass.php":
                            JSONObject json3;

                            Data1 = new String(CryptoHelper.decrypt(result));
                            Data1=Data1.substring(0,Data1.lastIndexOf("}")+1);

                            try {
                                json3 = new JSONObject(Data1);
                            } catch (JSONException e) {
                                return HandleResult(0, "");
                            }
                            try {
                                // The server's "result" value is stored as it is, with no mapping
                                // to local codes.
                                starter.ChangePassResult = json3.getString("result");
                                starter.IsChangePass=true;
                                return  Data1;
                            } catch (JSONException e) {
                                return HandleResult(0, "");
                            }
                        case "ChangeNickName.php":
                            JSONObject json4;

                            Data1 = new String(CryptoHelper.decrypt(result));
                            Data1=Data1.substring(0,Data1.lastIndexOf("}")+1);

                            try {
                                json4 = new JSONObject(Data1);
                            } catch (JSONException e) {
                                return HandleResult(0, "");
                            }
                            try {
                                // This works the same way as ChangePass.php: the "result" string
                                // is stored as it is, and parse errors fall back to the failure
                                // markers.
                                starter.ChangeNickNameResult = json4.getString("result");
                                starter.IsChangeNickName=true;
                                return  Data1;
                            } catch (JSONException e) {
                                return HandleResult(0, "");
                            }
                    }
                    // Cases that break out, rather than return, end by returning res, which is ""
                    // unless the case assigned it.
                    break;
            }
        }catch (Exception e)
        {
            // This writes the failure markers, but their "none" is not kept; the method returns
            // whatever res held when the exception was thrown.
            HandleResult(0,"");
        }
        return res;
    }

    /**
     * Reads the player fields into starter and maps cTaied: -2 gives "-2", -3 and -4 give "-3",
     * and any other number gives "1". Only "1" saves the player data to files. The method returns
     * the JSON text, or "none" when parsing fails.
     */
    public String HandleRegister(String Data)
    {
        JSONObject json;

        try {
            json = new JSONObject(Data);
        } catch (JSONException e) {
            Data=HandleResult(0,"");
            return Data;
        }

        try {
            String playerId = json.getString("pid");
            starter.playerName = json.getString("plname");
            starter.playerEmail = json.getString("plemail");
            starter.playerPhoneNo = json.getString("plphone");
            starter.CodeTaied = json.getString("cTaied");
            starter.playerUserName = json.getString("username");

            // A non-numeric cTaied throws NumberFormatException, which is not caught here and goes
            // to HandleResult's outer catch.
            int ct=Integer.parseInt(starter.CodeTaied);
            if (ct==-2)
            {
                starter.RsgisterResult="-2";
            }
            else if (ct==-3)
            {
                starter.RsgisterResult="-3";
            }else if (ct==-4)
            {
                starter.RsgisterResult="-3";
            }
            else
            {
                starter.RsgisterResult="1";
                // SMS mode writes the files ending in "t" (pidt.arp, pht.arp and so on), and
                // pht.arp is later read by the resend-code page. Otherwise it writes pid.arp and
                // its matching files, which doInBackground reads for the player ID.
                if(IsActiveWithSms){
                    starter.writeFile(starter.FolderPathDt,"pidt.arp",playerId);  //ID
                    starter.writeFile(starter.FolderPathDt,"nmt.arp",starter.playerName); //Name
                    starter.writeFile(starter.FolderPathDt,"emt.arp",starter.playerEmail); //Email
                    starter.writeFile(starter.FolderPathDt,"pht.arp",starter.playerPhoneNo); //Phone
                    starter.writeFile(starter.FolderPathDt,"act.arp",starter.CodeTaied); //Active
                    starter.writeFile(starter.FolderPathDt,"unt.arp",starter.playerUserName); //UserName
                    // This file holds the player ID, name, phone and email joined without
                    // separators.
                    starter.writeFile(starter.FolderPathDt,"mdt.arp",playerId+starter.playerName+starter.playerPhoneNo+starter.playerEmail);
                }else{
                    starter.writeFile(starter.FolderPathDt,"pid.arp",playerId);  //ID
                    starter.writeFile(starter.FolderPathDt,"nm.arp",starter.playerName); //Name
                    starter.writeFile(starter.FolderPathDt,"em.arp",starter.playerEmail); //Email
                    starter.writeFile(starter.FolderPathDt,"ph.arp",starter.playerPhoneNo); //Phone
                    starter.writeFile(starter.FolderPathDt,"ac.arp",starter.CodeTaied); //Active
                    starter.writeFile(starter.FolderPathDt,"un.arp",starter.playerUserName); //UserName
                    starter.writeFile(starter.FolderPathDt,"md.arp",playerId+starter.playerName+starter.playerPhoneNo+starter.playerEmail);
                }
            }
            // IsRegister is set for every reply that parses, including error codes; RsgisterResult
            // tells which outcome occurred.
            starter.IsRegister=true;

            return  Data;
        } catch (JSONException e) {
            Data=HandleResult(0,"");
            return  Data;
        }
    }

    /**
     * This works like HandleRegister but reads no username and saves no username file. It maps
     * cTaied differently: -2 gives "-3", -3 and -4 give "-2", and any other number gives "1".
     */
    public String HandleLogin(String Data)
    {

        JSONObject json;

        try {
            json = new JSONObject(Data);
        } catch (JSONException e) {
            Data=HandleResult(0,"");
            return Data;
        }

        try {
            String playerId = json.getString("pid");
            starter.playerName = json.getString("plname");
            starter.playerEmail = json.getString("plemail");
            starter.playerPhoneNo = json.getString("plphone");
            // Parsing and printing normalise the code, so "01" becomes "1". Text that is not an
            // integer, including text with spaces, throws and goes to HandleResult's outer catch.
            starter.CodeTaied=String.valueOf(Integer.parseInt(json.getString("cTaied")));

            int ct=Integer.parseInt(starter.CodeTaied);
            if (ct==-2)
            {
                starter.LoginResult="-3";
            }
            else if (ct==-3)
            {
                starter.LoginResult="-2";
            }
            else if (ct==-4)
            {
                starter.LoginResult="-2";
            }
            else
            {
                starter.LoginResult="1";
                if(IsActiveWithSms){
                    starter.writeFile(starter.FolderPathDt,"pidt.arp",playerId);  //ID
                    starter.writeFile(starter.FolderPathDt,"nmt.arp",starter.playerName); //Name
                    starter.writeFile(starter.FolderPathDt,"emt.arp",starter.playerEmail); //Email
                    starter.writeFile(starter.FolderPathDt,"pht.arp",starter.playerPhoneNo); //Phone
                    starter.writeFile(starter.FolderPathDt,"act.arp",starter.CodeTaied); //Active
                    starter.writeFile(starter.FolderPathDt,"mdt.arp",playerId+starter.playerName+starter.playerPhoneNo+starter.playerEmail);
                }else{
                    starter.writeFile(starter.FolderPathDt,"pid.arp",playerId);  //ID
                    starter.writeFile(starter.FolderPathDt,"nm.arp",starter.playerName); //Name
                    starter.writeFile(starter.FolderPathDt,"em.arp",starter.playerEmail); //Email
                    starter.writeFile(starter.FolderPathDt,"ph.arp",starter.playerPhoneNo); //Phone
                    starter.writeFile(starter.FolderPathDt,"ac.arp",starter.CodeTaied); //Active
                    starter.writeFile(starter.FolderPathDt,"md.arp",playerId+starter.playerName+starter.playerPhoneNo+starter.playerEmail);
                }
            }

            // IsLogin is set for every reply that parses; LoginResult carries the outcome.
            starter.IsLogin=true;

            return  Data;

        } catch (JSONException e) {
            Data=HandleResult(0,"");
            return Data;
        }
    }

    /**
     * Left empty because every result is delivered through starter's static fields.
     */
    @Override
    protected void onPostExecute(String result) {
    }

    /**
     * Each key and value is URL-encoded in UTF-8 and joined as key=value pairs with '&'. For
     * example, {apikey:"a b"} gives "apikey=a+b", and an empty object gives "". Values are turned
     * into text with toString.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The first pair gets no separator, so the body never starts with '&'.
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

    /**
     * Runs instead of onPostExecute after the task is cancelled. It writes the same failure
     * markers and done flags as HandleResult with tp 0 for every page, so pollers are released.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        switch (PageName) {
            case "GetLeagueData.php":
                starter.GetLeagueDataResult = "none";
                starter.IsGetLeagueData = true;
                break;
            case "SyncWebData.php":
                starter.IsSynced = false;
                starter.IsSyncedWeb = true;
                starter.SyncResult();
                break;
            case "GetWebDataLeader.php":
                starter.IsLeaderCatched = false;
                starter.LeaderData = "none";
                starter.IsLeaderCatchedDataRecieved = true;
                starter.LeaderResult();
                break;
            case "GetWebMyDataLeader.php":
                starter.IsMyLeaderCatched = false;
                starter.MyLeaderData = "none";
                starter.IsMyLeaderCatchedDataRecieved = true;
                starter.MyLeaderResult();
                break;
            case "GetWebData.php":
                starter.GetLastData = "-1";
                starter.IsGetLastData = false;
                break;
            case "RegisterUser.php":
                starter.RsgisterResult = "-4";
                starter.IsRegister = true;
                break;
            case "getCodeTaied.php":
                starter.CodeTaieResult = "-3";
                starter.IsGetCodeTaied = true;
                break;
            case "forgetPassword.php":
                starter.ForgetPasswordResult = "-3";
                starter.IsForgetPassword = true;
                break;
            case "LoginUserWithUserPass.php":
                starter.LoginResult = "-3";
                starter.IsLogin = true;
                break;
            case "GetDate.php":
                starter.curDate = "-2";
                starter.IsGetDate = true;
                break;
            case "GetTime.php":
                starter.curTime = "-2";
                starter.IsGetTime = true;
                break;
            case "ChangePass.php":
                starter.ChangePassResult="-4";
                starter.IsChangePass=true;
                break;
            case "ChangeNickName.php":
                starter.ChangeNickNameResult="-4";
                starter.IsChangeNickName=true;
                break;
            case "GetJoinLeagueData.php":
                starter.IsGetJoinLeagueData=true;
                starter.IsGetJoinLeagueDataBeg=false;
                break;

            case "GetLeagueSavedData.php":
                starter.LeagueSavedDataResult="none";
                starter.IsGetLeagueSavedData=true;
                starter.IsGetLeagueSavedDataBeg=false;
                break;

            case "SyncWebDataLeague.php":
                starter.IsSyncedLeague=false;
                starter.IsSyncedWebLeague=true;
                starter.SyncWebResult="0";
                break;

            case "GetWebDataLeaderLeague.php":
                starter.IsLeaderLeagueCatched=false;
                starter.LeagueLeaderJsonText="none";
                starter.IsLeaderLeagueCatchedDataRecieved=true;
                break;
            case "GetWebDataReward.php":
                starter.RewardJsonText="none";
                starter.IsRewardCatched=false;
                starter.IsRewardCatchedDataRecieved=true;
                break;
            case "SetWebDataReward.php":
                starter.SetRewardRes="0";
                starter.IsSetRewardCatchedDataRecieved=true;
                break;
        }
    }
}
