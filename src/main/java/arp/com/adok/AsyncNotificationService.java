package arp.com.adok;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncNotificationService extends AsyncTask<JobParameters, Void, Void>
{
    private final JobService jobService;

    String Identifier = "";
    String androidPkgName = "";
    String playerId = "";
    String playerPhoneNo = "";
    String[] pkgs;
    boolean IsAliveSend = true;
    boolean IsAlive = false;
    JSONArray mJSONArrayPkgs = null;
    int counter = 0;
    private OutputStream socketOutput;
    private BufferedReader socketInput;
    Socket socket;    private Timer timer, watchdogTimer;
    Client client;
    String ValNsc = "";
    Context context = null;

    public AsyncNotificationService(JobService service, Context _context) {
        jobService = service;
        context = _context;
    }



    AsyncNotificationService task = null;

    @Override
    protected Void doInBackground(JobParameters... jobParameters1) {
        task = this;
        final JobParameters jobParameters = jobParameters1[0];
        try {
            final long startTime = System.currentTimeMillis();
            starter.CreateFolders(context);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            timer = new Timer();
            watchdogTimer = new Timer();
            watchdogTimer.scheduleAtFixedRate (new TimerTask() {
                @Override
                public void run() {
                    long now=System.currentTimeMillis();
                    long minutes=((now-startTime)/1000/60);
                    if (minutes>3)
                    {
                        jobService.jobFinished(jobParameters, false);
                        task.cancel(true);
                    }
                }
            }, 0, 1*60*1000);
            String pkg = context.getPackageName();
            Identifier = pkg;
            androidPkgName = pkg;
            playerId = starter.readFile(starter.FolderPathDt, "pid.arp");
            playerPhoneNo = starter.readFile(starter.FolderPathDt, "ph.arp");
            starter.ServerIP = starter.readFile(starter.FolderPathDt, "sip.arp");
            ValNsc = starter.readFile(starter.FolderPathDt, "nsc.arp");
            if (starter.ServerIP.compareTo("") != 0) {
                client = new Client(starter.ServerIP, 3010);
                client.setClientCallback(new Client.ClientCallback() {
                    @Override
                    public void onMessage(String message) {
                        // do some work on recieving messages
                        try {
                            JSONObject json = new JSONObject(message);
                            String kind = json.getString("Meskind");
                            if (kind.compareTo("Alive") != 0) {
                                String id = json.getString("id");
                                String pkgNameAndroid = json.getString("pkgNameAndroid");
                                JSONObject j = new JSONObject();
                                j.put("pkgName", pkgNameAndroid);
                                j.put("playerId", playerId);
                                j.put("phoneNo", playerPhoneNo);
                                j.put("kind", "Deliver");
                                j.put("nid", id);
                                client.send(j.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setNotif(message);

                    }

                    @Override
                    public void onConnect(Socket socket) {
                        // connection established, use socket to get addr, port etc
                        pkgs = starter.GetInstalledApps(context);
                        mJSONArrayPkgs = new JSONArray(Arrays.asList(pkgs));
                        JSONObject j = new JSONObject();
                        try {
                            j.put("pkgName", Identifier);
                            j.put("playerId", playerId);
                            j.put("phoneNo", playerPhoneNo);
                            j.put("pkgs", mJSONArrayPkgs);
                            j.put("kind", "add");
                        } catch (JSONException e) {
                        }
                        client.send(j.toString());
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                JSONObject j = new JSONObject();
                                try {
                                    j.put("pkgName", Identifier);
                                    j.put("playerId", playerId);
                                    j.put("phoneNo", playerPhoneNo);
                                    j.put("pkgs", mJSONArrayPkgs);
                                    j.put("kind", "Alive");
                                    client.send(j.toString());
                                } catch (JSONException e) {
                                    jobService.jobFinished(jobParameters, false);
                                    cancel();
                                }
                            }
                        }, 0, 60000);
                    }

                    @Override
                    public void onDisconnect(Socket socket, String message) {
                        timer.cancel();
                        String tt = String.valueOf(System.currentTimeMillis());
                        starter.writeFile(starter.FolderPathDt, "lsttm.arp", tt);
                        starter.CreateSchedulesNoStart(context);
                        jobService.jobFinished(jobParameters, false);
                        task.cancel(true);
                    }

                    @Override
                    public void onConnectError(Socket socket, String message) {
                        String tt = String.valueOf(System.currentTimeMillis());
                        starter.writeFile(starter.FolderPathDt, "lsttm.arp", tt);
                        starter.CreateSchedulesNoStart(context);
                        jobService.jobFinished(jobParameters, false);
                        task.cancel(true);
                    }
                });
                // don't forget the connect :)
                client.connect();
            }
        } catch (Exception e1) {
            jobService.jobFinished(jobParameters, false);
            task.cancel(true);
        }
        SystemClock.sleep(240000);
        jobService.jobFinished(jobParameters, false);
        if (watchdogTimer != null) watchdogTimer.cancel();
        if (timer != null) timer.cancel();
        if (client != null) client.disconnect();
        task.cancel(true);
        return null;
    }


    public void setNotif(String data) {

        try {
            JSONObject json = new JSONObject(data);
            String Meskind = json.getString("Meskind");
            if (Meskind.compareTo("Alive") == 0) {
                String tt = String.valueOf(System.currentTimeMillis());
                starter.writeFile(starter.FolderPathDt, "lsttm.arp", tt);
            }
            else
            {
                String tt = String.valueOf(System.currentTimeMillis());
                starter.writeFile(starter.FolderPathDt, "lsttm.arp", tt);
                String id = json.getString("id");
                String pkgNameAndroid = json.getString("pkgNameAndroid");
                json.getString("devEnvId");
                String Myval = ":" + id + ":";
                boolean canNotify = false;
                if (id.compareTo("") != 0) {
                    if (ValNsc.contains(Myval) != true) {
                        ValNsc = ValNsc + Myval;
                        starter.writeFile(starter.FolderPathDt, "nsc.arp", ValNsc);
                        canNotify = true;
                    }
                }
                String notiesFile = "n" + pkgNameAndroid + ".arp";
                if (canNotify && isInFolder(starter.FolderPathDt, notiesFile)) {
                    String allNoties = starter.readFile(starter.FolderPathDt, notiesFile);
                    if (!allNoties.contains(data)) {
                        allNoties = allNoties + data + "_htg_";
                        starter.writeFile(starter.FolderPathDt, notiesFile, allNoties);
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(pkgNameAndroid, "arp.com.adok.adokshownotification"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                boolean canAdd = false;
                Myval = ":" + id + ":";
                if (id.compareTo("") != 0) {
                    String vald = starter.readFile(starter.FolderPathDt, "dlna.arp");
                    if (vald.contains(Myval) != true) {
                        vald = vald + Myval;
                        starter.writeFile(starter.FolderPathDt, "dlna.arp", vald);
                        canAdd = true;
                    }
                }

                if (canAdd) {
                    String vdln = starter.readFile(starter.FolderPathDt, "dln.arp");
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    String date = df.format(c.getTime());
                    SimpleDateFormat df1 = new SimpleDateFormat("HHmm", Locale.US);
                    String time = df1.format(c.getTime());
                    vdln = vdln + id + ":" + date + ":" + time + "#";
                    starter.writeFile(starter.FolderPathDt, "dln.arp", vdln);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInFolder(String folder, String name) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }


}
