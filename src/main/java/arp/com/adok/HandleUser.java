/*
 * Registers an anonymous user with the server on a background thread and stores the returned
 * player details. Each start launches a new thread running AddAnonymousUser. That method sends the
 * device id, brand and model, with an MD5 check value, to AddUser.php and reads a JSON reply. Only
 * a player id not containing "none" causes the device id and player fields to be written to the
 * .arp files that GetServerName checks, and the service then stops itself.
 */
package arp.com.adok;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleUser extends Service {
    public HandleUser() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Lifts StrictMode checks for the calling thread. The request itself runs on the thread
        // started below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                AddAnonymousUser();
            }
        }).start();

        // With START_NOT_STICKY, a killed process does not restart this service until it is
        // started again explicitly.
        return START_NOT_STICKY;
    }

    public void AddAnonymousUser() {
        String imei = starter.GetDeviceId(getApplicationContext());
        String BRAND = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        String MODEL = Build.MODEL.toLowerCase(Locale.ENGLISH);

        // The check value md5(imei + brand + model) is sent as h.
        String md = starter.md5(imei + BRAND + MODEL);

        String answer = starter.getResponseText("http://" + starter.ServerName + "/GamesData/ADok/AddUser.php?imei=" + imei + "&BRAND=" + BRAND + "&MODEL=" + MODEL + "&phoneno=none&email=none&Name=none" + "&h=" + md);
        String code = "";

        starter.playerId = "none";
        try {
            JSONObject json = new JSONObject(answer);
            starter.playerId = json.getString("pid");
            starter.playerName = json.getString("plname");
            starter.playerEmail= json.getString("plemail");
            starter.playerPhoneNo = json.getString("plphone");
            // A successful parse sets ac.arp to this fixed code, so GetServerName's check on that
            // file passes.
            code = "123456789";
        } catch (JSONException e) {
            starter.playerId = "none";
            e.printStackTrace();
        }

        // After a failed parse playerId is "none", so nothing is stored and GetServerName starts
        // this service again on its next run.
        if (!starter.playerId.contains("none")) {
            starter.writeFile(starter.FolderPathDt, "mcimn.arp", imei);
            starter.writeFile(starter.FolderPathDt, "pid.arp", starter.playerId);
            starter.writeFile(starter.FolderPathDt, "nm.arp", starter.playerName);
            starter.writeFile(starter.FolderPathDt, "un.arp", starter.playerName);
            starter.writeFile(starter.FolderPathDt, "em.arp", starter.playerEmail);
            starter.writeFile(starter.FolderPathDt, "ph.arp", starter.playerPhoneNo);
            starter.writeFile(starter.FolderPathDt, "ac.arp", code);
            starter.writeFile(starter.FolderPathDt, "md.arp", starter.playerId + starter.playerName + starter.playerPhoneNo + starter.playerEmail);
        }
        // Called from the worker thread after either outcome.
        stopSelf();
    }
}
