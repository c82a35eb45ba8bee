package arp.com.adok;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckConnectService extends Service {

    String Identifier = "";
    String playerId = "";
    String[] pkgs;
    boolean IsAliveSend = true;
    boolean IsAlive = false;
    JSONArray mJSONArrayPkgs = null;

    BufferedReader bufferedReader;


    int counter = 0;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    Socket socket;

    private static Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {

            starter.CreateFolders(getApplicationContext());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            if (timer != null) timer.cancel();
            timer = new Timer();
            if (socket!=null) {
                socket.close();
                socket=null;
            }
            playerId = starter.readFile(starter.FolderPathDt, "pid.arp");
            starter.ServerIP = starter.readFile(starter.FolderPathDt, "sip.arp");
            if (starter.ServerIP.compareTo("") != 0) {
                timer.scheduleAtFixedRate(new mainTask(), 0, 60000);
            } else {
                starter.ConcurentUser = "4";
            }
        } catch (Exception ex) {
            starter.ConcurentUser = "4";
        }
        return START_NOT_STICKY;

    }

    public void Reconnect() {
    /* Establish a connection */
        try {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            InetAddress inetAddress=InetAddress.getByName(starter.ServerIP);
            socket = new Socket(inetAddress, 3020);
            JSONObject j = new JSONObject();
            String dui = starter.GetData("uniqieId");
            if (dui == "none") {
                dui = UUID.randomUUID().toString();
                starter.SetData("uniqieId", dui, true);
            }
            starter.apiKey = starter.readFile(starter.FolderPathDt, getPackageName() + ".arp");
            j.put("playerId", playerId);
            j.put("apiKey", starter.apiKey);
            j.put("kind", "Add");
            j.put("dui", dui);
            OutputStream out = socket.getOutputStream();
            PrintWriter output = new PrintWriter(out);
            output.println(j.toString());
            output.flush();
            bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            while (socket.isConnected()) {
                String str = bufferedReader.readLine();
                // end of stream: the server closed the connection
                if (str == null) {
                    break;
                }
                if (!str.isEmpty()) {
                    if (str.contains("Meskind")) {
                        JSONObject json = new JSONObject(str);
                        String mes = json.getString("Meskind");
                        if (mes.trim().contains("Add")) {
                            IsAlive = true;
                            String r = json.getString("result");
                            starter.ConcurentUser = r.trim();
                        } else {
                            IsAlive = true;
                        }
                    } else {
                        starter.ConcurentUser = "4";
                    }
                }
            }
        } catch (Exception ex) {
            starter.ConcurentUser = "4";
            IsAliveSend = true;
            IsAlive = false;
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
                IsAliveSend = true;
                IsAlive = false;
            } catch (IOException e) {
                starter.ConcurentUser = "4";
                IsAliveSend = true;
                IsAlive = false;
            }
        }

    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            starter.ConcurentUser = "4";
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private class mainTask extends TimerTask {
        public void run() {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                            .permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                if (counter > 30) {
                    counter = 0;
                    IsAliveSend = false;
                    IsAlive = false;
                    Reconnect();
                } else {
                    counter = counter + 1;
                    if (IsAlive) {
                        IsAliveSend = false;
                        IsAlive = false;
                    } else {
                        if (IsAliveSend) {
                            if (IsAlive == false) {
                                IsAliveSend = false;
                                Reconnect();
                            } else {
                                IsAliveSend = false;
                                IsAlive = false;
                            }
                        } else {
                            if (socket == null) {
                                IsAliveSend = false;
                                IsAlive = false;
                                Reconnect();
                            } else {
                                IsAliveSend = true;
                                IsAlive = false;
                                try {
                                    JSONObject j = new JSONObject();
                                    String dui = starter.GetData("uniqieId");
                                    if (dui == "none") {
                                        dui = UUID.randomUUID().toString();
                                        starter.SetData("uniqieId", dui, true);
                                    }
                                    j.put("dui", dui);
                                    j.put("playerId", playerId);
                                    starter.apiKey = starter.readFile(starter.FolderPathDt, getPackageName() + ".arp");
                                    j.put("apiKey", starter.apiKey);
                                    j.put("kind", "Alive");
                                    OutputStream out = socket.getOutputStream();
                                    PrintWriter output = new PrintWriter(out);
                                    output.println(j.toString());
                                    output.flush();
                                } catch (JSONException | IOException e) {
                                    starter.ConcurentUser = "4";
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                starter.ConcurentUser = "4";
            }

        }

    }
}
