/*
 * Posts usage data passed in by the caller, together with player and device identifiers, to a sync
 * endpoint on the given server, running on a background thread. The flag file stsync.arp is set to
 * "1" before the request and back to "0" on every path that reaches a response or an exception. A
 * later run that finds "1" does nothing and returns "-1". The start time is written to dlingw.arp,
 * and onPostExecute clears it afterwards. If the reply is not "1", the HTTP status is not OK, or
 * an exception occurs, the vidAdv, insPkgs, usageDuration and notiLog strings are passed back to
 * starter.addJsonArrayToJsonArray so they stay on the device.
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

import org.json.JSONObject;

class SendDataToServer extends AsyncTask<String, Void, String> {

    /**
     * Payload strings supplied by the caller. Four of them are handed back to starter on failure,
     * so their content must be something addJsonArrayToJsonArray accepts.
     */
    Context AppContext;String ServerName;String vidAdv="";String insPkgs="";String notificationDelivery="";String usageDuration="";String installData="";String notiLog="";
    public SendDataToServer(String Server, Context curContext,String VidAdv,String InsPkgs,String NotificationDelivery,String UsageDuration,String InstallData,String NotiLog){
        AppContext=curContext;
        ServerName=Server;
        vidAdv = VidAdv;insPkgs = InsPkgs;notificationDelivery = NotificationDelivery;usageDuration = UsageDuration;installData = InstallData;notiLog = NotiLog;
    }

    @Override
    protected String doInBackground(String... urls) {
        String rslt="";
        HttpURLConnection conn = null;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            String chk=starter.readFile(starter.FolderPathDt,"stsync.arp");
            // Proceeds only when the flag is empty, "0" or "none". A value of "1" means another
            // sync has marked itself active, so this run returns "-1" and sends nothing.
            if(chk.compareTo("")==0||chk.compareTo("0")==0||chk.compareTo("none")==0) {
                starter.writeFile(starter.FolderPathDt, "stsync.arp", "1");//Synchronous connection is established

                // Start time in epoch milliseconds, for example "1700000000000". It stays in
                // dlingw.arp until onPostExecute empties it.
                String timeStart = String.valueOf(System.currentTimeMillis());
                starter.writeFile(starter.FolderPathCh, "dlingw.arp", timeStart);//downloading starts time

                URL url = new URL("http://"+ServerName+"/GamesData/ADok/v1.3/SyncWeb.php");
                JSONObject postDataParams = new JSONObject();

                String playerId = starter.readFile(starter.FolderPathDt, "pid.arp");
                // The value read here is discarded.
                starter.readFile(starter.FolderPathDt, AppContext.getPackageName() + ".arp");

                //vidadv
                postDataParams.put("vidAdv", vidAdv);
                //insPkgs
                postDataParams.put("insPkgs", insPkgs);
                //usageDuration json
                postDataParams.put("usageDuration", usageDuration);
                //installData json
                postDataParams.put("installData", installData);
                //notilog
                postDataParams.put("notiLog", notiLog);
                //playerId
                postDataParams.put("playerId", playerId);
                //mytag
                starter.MyTag=starter.readFile(starter.FolderPathMe,"mtg.arp");
                postDataParams.put("mytag", starter.MyTag);
                //imei
                String imei = starter.GetDeviceId(AppContext);
                postDataParams.put("imei", imei);
                //devEnv
                postDataParams.put("devEnv", "1");
                //appId
                starter.appId=starter.readFile(starter.FolderPathMe,"apid.arp");
                postDataParams.put("appId", starter.appId);
                String DeviceSoftwareVersion = Build.VERSION.RELEASE;
                postDataParams.put("DeviceSoftwareVersion", DeviceSoftwareVersion);
                // Uses the same md formula as SendCrashReport, so playerId "7" hashes "dtSend7**".
                postDataParams.put("md",starter.md5("dtSend"+playerId+"**"));

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // The body is written and closed before getResponseCode sends the request.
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
                    // An OK status with any reply other than "1" still counts as not accepted, so
                    // the four strings are handed back for a later attempt. The flag is reset in
                    // both branches.
                    if(sb.toString().trim().compareTo("1")!=0)
                    {
                        starter.addJsonArrayToJsonArray(starter.FolderPathDt, "vidadv.arp", vidAdv);
                        starter.addJsonArrayToJsonArray(starter.FolderPathDt, "vidadvi.arp", insPkgs);
                        starter.addJsonArrayToJsonArray(starter.FolderPathDt, "tmn.arp", usageDuration);
                        starter.addJsonArrayToJsonArray(starter.FolderPathMe, "notilog.arp", notiLog);
                    }
                    starter.writeFile(starter.FolderPathDt, "stsync.arp", "0");//Synchronous connection is disconnected
                    rslt=sb.toString();
                }
                else
                {
                    // On a non-OK status the same data is handed back, and the result carries the
                    // code, for example "false : 500".
                    starter.addJsonArrayToJsonArray(starter.FolderPathDt, "vidadv.arp", vidAdv);
                    starter.addJsonArrayToJsonArray(starter.FolderPathDt, "vidadvi.arp", insPkgs);
                    starter.addJsonArrayToJsonArray(starter.FolderPathDt, "tmn.arp", usageDuration);
                    starter.addJsonArrayToJsonArray(starter.FolderPathMe, "notilog.arp",  notiLog);
                    starter.writeFile(starter.FolderPathDt, "stsync.arp", "0");//Synchronous connection is disconnected
                    rslt = "false : "+responseCode;
                }
            }
            else{rslt="-1";}
        }
        catch(Exception e){
            // This path also runs when the failure happens before any request, such as a malformed
            // server name. The data is handed back and the flag reset, so the next run is not
            // blocked.
            starter.addJsonArrayToJsonArray(starter.FolderPathDt, "vidadv.arp", vidAdv);
            starter.addJsonArrayToJsonArray(starter.FolderPathDt, "vidadvi.arp", insPkgs);
            starter.addJsonArrayToJsonArray(starter.FolderPathDt, "tmn.arp", usageDuration);
            starter.addJsonArrayToJsonArray(starter.FolderPathMe, "notilog.arp",  notiLog);
            starter.writeFile(starter.FolderPathDt, "stsync.arp", "0");//Synchronous connection is disconnected
            rslt= "Exception: " + e.getMessage();
        }
        finally {
            if (conn != null) conn.disconnect();
        }
        return rslt;
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread after doInBackground returns, whatever the result. AsyncTask
        // calls onCancelled instead when the task is cancelled, so the start time is not cleared
        // in that case.
        starter.writeFile(starter.FolderPathCh, "dlingw.arp", "");//downloading finished, clear the start time
    }

    /**
     * Same encoding as in SendCrashReport: URL-encoded key=value pairs joined by "&", with values
     * sent as their toString text.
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
