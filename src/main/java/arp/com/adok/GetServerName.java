/*
 * Asks a fixed backend which server to use, then stores the server name, IP and app id in
 * starter's static fields and in .arp files. The request is a POST whose form body
 * getPostDataString builds from the API key. On HTTP 200 it reads one JSON line and writes
 * lstserv.arp, sip.arp and apid.arp, which GetVideoAsync reads later. If the locally stored player
 * files are incomplete, or the stored device id is "none", it then starts the HandleUser service
 * to register an anonymous user. Every exception is logged and swallowed, and the task always
 * returns null.
 */
package arp.com.adok;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServerName extends AsyncTask<String, Void, String> {

    /**
     * Used to read the package name and to start HandleUser. It is set once by the constructor.
     */
    Context AppContext = null;

    public GetServerName(Context appContext) {
        this.AppContext = appContext;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            URL url = new URL("http://www.ad-backend.example/GamesData/ADok/v1.3/getServer.php");
            // These are the form fields sent to getServer.php. id and pc are fixed values.
            JSONObject postDataParams = new JSONObject();
            postDataParams.put("apiKey", starter.apiKey);
            postDataParams.put("id", "0");
            postDataParams.put("pc", "spc");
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

            // getResponseCode sends the request. Any code other than 200 skips all storing, and
            // the task ends with nothing written.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(
                                conn.getInputStream()));

                StringBuffer sb = new StringBuffer("");
                // the response is a single line
                String line = in.readLine();
                if (line != null) {
                    sb.append(line);
                }
                in.close();

                // A missing Server, serverip or appId key throws JSONException, which is caught
                // below. Values read before the missing key stay assigned in starter, but no file
                // is written.
                String v = sb.toString().trim();
                JSONObject json = new JSONObject(v);
                starter.ServerName = json.getString("Server");
                starter.ServerIP = json.getString("serverip");
                starter.appId = json.getString("appId");
                starter.writeFile(starter.FolderPathDt, "sip.arp", starter.ServerIP);
                starter.writeFile(starter.FolderPathDt, "lstserv.arp", starter.ServerName);
                starter.writeFile(starter.FolderPathMe, "apid.arp", starter.appId);

                // Becomes true when any checked player file is empty (never written) or holds
                // "-1".
                boolean MustAdd = false;
                // The API key is stored under the package name plus .arp. GetVideoAsync reads it
                // back by the same name.
                starter.writeFile(starter.FolderPathDt, AppContext.getPackageName() + ".arp", starter.apiKey);
                String playerId = starter.readFile(starter.FolderPathDt, "pid.arp");
                if (playerId.compareTo("") == 0 || playerId.compareTo("-1") == 0) {
                    MustAdd = true;
                }
                String playerName = starter.readFile(starter.FolderPathDt, "nm.arp");
                if (playerName.compareTo("") == 0 || playerName.compareTo("-1") == 0) {
                    MustAdd = true;
                }
                String playerEmail = starter.readFile(starter.FolderPathDt, "em.arp");
                // This check sets nothing, so an empty or "-1" email alone never triggers
                // registration.
                if (playerEmail.compareTo("") != 0 && playerEmail.compareTo("-1") == 0) {
                }
                String playerPhoneNo = starter.readFile(starter.FolderPathDt, "ph.arp");
                if (playerPhoneNo.compareTo("") == 0 || playerPhoneNo.compareTo("-1") == 0) {
                    MustAdd = true;
                }
                String codeTaied = starter.readFile(starter.FolderPathDt, "ac.arp");
                if (codeTaied.compareTo("") == 0 || codeTaied.compareTo("-1") == 0) {
                    MustAdd = true;
                }
                String playerFields = starter.readFile(starter.FolderPathDt, "md.arp");
                if (playerFields.compareTo("") == 0 || playerFields.compareTo("-1") == 0) {
                    MustAdd = true;
                }

                // HandleUser registers the user and writes the pid, nm, em, ph, ac and md files,
                // so a later run finds them filled.
                if (MustAdd) {
                    Context mContext = AppContext.getApplicationContext();
                    Intent myService = new Intent(mContext, HandleUser.class);
                    AppContext.startService(myService);
                } else {
                    // Even with every player file present, registration still runs when mcimn.arp
                    // holds "none".
                    String imei = starter.readFile(starter.FolderPathDt, "mcimn.arp");
                    if (imei.compareTo("none") == 0 || imei.compareTo("none") == 0) {
                        Context mContext = AppContext.getApplicationContext();
                        Intent myService = new Intent(mContext, HandleUser.class);
                        AppContext.startService(myService);
                    }
                }
            }
        } catch (MalformedURLException e) {
            Log.i("adokPlugLog", "MalformedURLException: " + e.getMessage());
            e.printStackTrace();
        } catch (ProtocolException e) {
            Log.i("adokPlugLog", "ProtocolException: " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("adokPlugLog", "IOException: " + e.getMessage());
            e.printStackTrace();
        } catch (JSONException e) {
            Log.i("adokPlugLog", "JSONException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.i("adokPlugLog", "Exception: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an application/x-www-form-urlencoded body. Each key and value is URL-encoded in UTF-8
     * and written as key=value, joined with &, in the order params.keys() yields them. For
     * example, apiKey "a b" with id "0" gives apiKey=a+b&id=0. An empty object gives an empty
     * string.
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
