// The B4A host's part for the ADok SDK: creates ADokUtils in an activity, initializes it against the ADok server
// stand-in (started in-process, reached through the http.proxyHost/http.proxyPort setting) and calls its jobs,
// printing each event the SDK raises. It fails when a job does not give the expected result. The device has an
// ANDROID_ID as a real one has; the services and jobs the SDK starts or schedules are run as Android would.
package arp.com.adok.example;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import arp.com.adok.starter;
import com.nortavan.ADokUtilsPlug.ADokUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = AdokExample.DeviceSleep.class)
public class AdokExample implements BA.SubDelegator {
    /** SystemClock.sleep lasts its time on the device clock, which the example moves on (idleFor), as a device's would pass. */
    @org.robolectric.annotation.Implements(android.os.SystemClock.class)
    public static class DeviceSleep extends org.robolectric.shadows.ShadowPausedSystemClock {
        /**
         * Unlike the ShadowPausedSystemClock it extends, which moves the paused device clock on by
         * ms at once and returns, this sleep leaves the clock alone and waits in real time,
         * checking every 10 ms, until uptimeMillis has passed its target. It returns only after
         * something else moves the clock on, such as the example's idleFor call.
         */
        @org.robolectric.annotation.Implementation
        protected static void sleep(long ms) {
            for (long end = android.os.SystemClock.uptimeMillis() + ms; android.os.SystemClock.uptimeMillis() < end; ) try { Thread.sleep(10); } catch (InterruptedException e) { /* as Android's, sleeps on */ }
        }
    }

    /** The live java.util.Timer threads. */
    protected static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private final HashMap<String, Object[]> events = new HashMap<String, Object[]>();

    /** The host module's subs: every event the SDK raises lands here. */
    public Object callSub(String sub, Object sender, Object[] args) {
        System.out.println("event " + sub + " " + Arrays.toString(args));
        events.put(sub, args);
        return null;
    }

    /** Lets the SDK's background requests answer, then returns the arguments of the awaited event. */
    private Object[] await(String event) throws Exception {
        for (int i = 0; i < 500 && !events.containsKey(event); i++) { Thread.sleep(20); Shadows.shadowOf(Looper.getMainLooper()).idle(); }
        Object[] args = events.remove(event);
        assertNotNull("no " + event, args);
        return args;
    }

    /** As Android would, runs the services the SDK started. */
    private void runStartedServices(Activity act) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent started;
        while ((started = Shadows.shadowOf(act.getApplication()).getNextStartedService()) != null) {
            System.out.println("service " + started.getComponent().getShortClassName());
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class), started).create().startCommand(0, 1);
        }
    }

    /** As Android would, runs the jobs the SDK scheduled to start now (those without a delay). */
    private void runDueJobs(Activity act) throws Exception {
        android.app.job.JobScheduler js = (android.app.job.JobScheduler) act.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        for (android.app.job.JobInfo job : js.getAllPendingJobs()) if (job.getMinLatencyMillis() == 0) {
            js.cancel(job.getId());
            System.out.println("job " + job.getService().getShortClassName());
            Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(android.app.job.JobService.class)).create().get()
                    .onStartJob(new android.app.job.JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        }
    }

    /** Waits for the next activity the SDK starts and creates it, as Android would. */
    private Activity startedActivity(Activity act) throws Exception {
        android.content.Intent started = null;
        for (int i = 0; i < 500 && (started = Shadows.shadowOf(act.getApplication()).getNextStartedActivity()) == null; i++) { Thread.sleep(20); Shadows.shadowOf(Looper.getMainLooper()).idle(); }
        assertNotNull("an activity starts", started);
        System.out.println("activity " + started.getComponent().getShortClassName());
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    /** The host's Initialize (an app start); then the service the SDK starts once it has its server (HandleUser, when the device has no player). */
    private void initialize(BA ba, Activity act) throws Exception {
        System.out.println("Initialize: " + ADokUtils.Initialize(ba, "example-key", "portrait", true, "example", act));
        java.util.concurrent.FutureTask<Object> sdkTasks = new java.util.concurrent.FutureTask<Object>(() -> null);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(sdkTasks); // after GetServerName and GetVideoAsync
        sdkTasks.get();
        runStartedServices(act);
    }

    @Test
    public void run() throws Exception {
        String data = System.getProperty("adok.data", "");
        File dir = data.isEmpty() || data.startsWith("${") ? Files.createTempDirectory("adok").toFile() : new File(data);
        com.sun.net.httpserver.HttpServer server = adokserver.AdokServer.start(0, dir);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        android.provider.Settings.Secure.putString(act.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1e7c9b3d2f4e60");
        BA ba = new BA(new BA(act, null, null, act.getPackageName(), "host"), this, null, "host");
        Files.writeString(new File(dir, "notification.txt").toPath(), "id\tpkgNameAndroid\tdevEnvId\tdialogTitle\tdialogMessage\tbtnYesText\tbtnNoText\tdialogActionType\tdialogActionUrl\n"
                + "1\t" + act.getPackageName() + "\t0\tWeekly league\tThe weekly league has started\tOpen\tLater\t1\t\n"); // the panel's notification

        initialize(ba, act);
        System.out.println("server: " + starter.readFile(starter.FolderPathDt, "lstserv.arp"));
        for (int i = 0; i < 200 && starter.readFile(starter.FolderPathDt, "pid.arp").isEmpty(); i++) Thread.sleep(20); // HandleUser answers in the background
        System.out.println("anonymous player: " + starter.readFile(starter.FolderPathDt, "pid.arp"));
        ADokUtils adok = new ADokUtils();

        long timers = timerThreads();
        runDueJobs(act); // NotificationJS: the server's notification arrives and adokshownotification shows it
        startedActivity(act); // adokshownotification
        startedActivity(act); // ShowAlertActivity
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("notification shown: " + Shadows.shadowOf(alert).getTitle() + " / " + Shadows.shadowOf(alert).getMessage());
        assertEquals("The weekly league has started", String.valueOf(Shadows.shadowOf(alert).getMessage()));
        File logs = new File(dir, "logs.txt");
        for (int i = 0; i < 200 && !(logs.exists() && Files.readString(logs.toPath()).contains("Deliver")); i++) Thread.sleep(20);
        assertTrue("delivery recorded", logs.exists() && Files.readString(logs.toPath()).contains("Deliver"));
        System.out.println("server has the delivery: " + Files.readAllLines(logs.toPath()).stream().filter(l -> l.startsWith("Deliver")).reduce((a, b) -> b).get());
        for (int i = 0; i < 200 && !Files.readString(logs.toPath()).contains("Alive"); i++) Thread.sleep(20);
        assertTrue("keep-alive sent", Files.readString(logs.toPath()).contains("Alive"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4)); // the job's time passes: it ends
        for (int i = 0; i < 200 && !Files.readString(logs.toPath()).contains("Closed"); i++) Thread.sleep(20);
        assertTrue("connection closed at the job's end", Files.readString(logs.toPath()).contains("Closed"));
        for (int i = 0; i < 100 && timerThreads() > timers; i++) Thread.sleep(20);
        assertEquals("the job's timers end with it", timers, timerThreads());

        adok.RegisterPlayer(ba, "Ali", "ali", "secret", "09120000001", false, "adok");
        assertEquals("Registered", await("adok_onregisterplayerend")[0]);
        adok.RegisterPlayer(ba, "Reza", "ali", "other", "09120000002", false, "adok");
        assertEquals("UserNameExists", await("adok_onregisterplayerend")[0]);
        adok.LoginUser(ba, "ali", "wrong", false, "adok");
        assertEquals("Failed", await("adok_onloginend")[0]);
        adok.LoginUser(ba, "ali", "secret", false, "adok");
        assertEquals("Logined", await("adok_onloginend")[0]);
        System.out.println("CheckLogin: " + adok.CheckLogin() + ", user " + adok.GetUserName() + ", id " + adok.GetUserId() + ", nick " + adok.GetNickName());
        assertTrue(adok.CheckLogin());
        initialize(ba, act); // the app starts again: the logged-in player stays
        System.out.println("after a restart, CheckLogin: " + adok.CheckLogin() + ", user " + adok.GetUserName());
        assertTrue(adok.CheckLogin());
        assertEquals("ali", adok.GetUserName());

        ADokUtils.SetData("score", "42");
        Thread.sleep(500);
        ADokUtils.GetLeaderBoard(ba, "adok", ADokUtils.TimePeriod.all, new String[]{"score"});
        assertEquals("Ok", await("adok_onleaderboardget")[0]);
        System.out.println("leaderboard: " + ADokUtils.LeaderResult());
        assertTrue(ADokUtils.LeaderResult().contains("\"nickname\":\"Ali\",\"value\":\"42\""));
        adok.GetMyLeaderBoard(ba, ADokUtils.TimePeriod.week, new String[]{"score"}, "adok");
        await("adok_onmyleaderboardget");
        System.out.println("my rank: " + ADokUtils.MyLeaderResult());
        assertTrue(ADokUtils.MyLeaderResult().contains("\"rank\":1"));

        adok.GetLeague(ba, "adok", "0");
        System.out.println("leagues: " + Arrays.toString(await("adok_ongetleague")));
        adok.JoinLeagues(ba, "adok", "1");
        assertEquals("Joined", await("adok_onjoinleagues")[0]);
        adok.JoinLeagues(ba, "adok", "1");
        assertEquals("AlreadyJoined", await("adok_onjoinleagues")[0]);
        adok.SetDataLeague(ba, "adok", "points", "7", "1");
        assertEquals("Synced", await("adok_onsetdataleague")[0]);
        System.out.println("GetDataLeague: " + adok.GetDataLeague("points", "1"));
        adok.GetLeagueDatas(ba, "adok", "1", "10");
        assertTrue(String.valueOf(await("adok_ongetleaguedatas")[1]).contains("\"points\":\"7\""));
        adok.GetLeagueLeaderBoard(ba, "adok", "1", "10");
        assertTrue(String.valueOf(await("adok_ongetleagueleaderboard")[1]).contains("\"value\":\"7\""));
        adok.GetMyRewards(ba, "adok", "1");
        assertTrue(String.valueOf(await("adok_ongetmyrewards")[1]).contains("\"rewardId\":\"101\""));
        adok.SetReward(ba, "adok", "101", "1", "7");
        assertEquals("Ok", await("adok_onsetreward")[0]);
        adok.SetReward(ba, "adok", "101", "1", "7");
        assertEquals("AlreadyTaken", await("adok_onsetreward")[0]);

        adok.SyncDataFromServer(ba, "adok");
        assertEquals("Synced", await("adok_onsyncdatafromserver")[0]);
        assertEquals("42", ADokUtils.GetData("score"));
        adok.GetDate(ba, "adok");
        await("adok_ongetdate");
        adok.GetTime(ba, "adok");
        await("adok_ongettime");
        adok.ChangeNickName(ba, "adok", "Ali2");
        assertEquals("Changed", await("adok_onchangenickname")[0]);
        adok.ChangePassword(ba, "adok", "secret", "secret2", "secret2");
        assertEquals("Changed", await("adok_onchangepassword")[0]);
        adok.ForgetPasswordPlayer(ba, "nobody", "adok");
        assertEquals("UserNotFound", await("adok_onforgetpasswordend")[0]);
        adok.RegisterPlayer(ba, "Sara", "sara", "pw", "09120000003", true, "adok"); // activated by the SMS code
        assertEquals("Registered", await("adok_onregisterplayerend")[0]);
        java.util.List<String> sms = Files.readAllLines(new File(dir, "sms.txt").toPath());
        assertFalse(adok.CheckCodeTaied("00000"));
        assertTrue(adok.CheckCodeTaied(sms.get(sms.size() - 1).split("\t")[1]));
        assertEquals("sara", adok.GetUserName());
        adok.ResendCodeTaied(ba, "adok");
        assertEquals("Sent", await("adok_onresendcodetaieend")[0]);
        adok.ShowAdv(ba, "adok");
        Activity win = startedActivity(act); // MainWin
        java.lang.reflect.Field close = win.getClass().getDeclaredField("btnClose01");
        close.setAccessible(true);
        ((android.view.View) close.get(win)).performClick();
        System.out.println("ShowAdv: " + Arrays.toString(await("adok_onvideoviewend")));
        System.out.println("IsInternetAvilable: " + ADokUtils.IsInternetAvilable(ba) + ", IsAppInstalled(own): "
                + ADokUtils.IsAppInstalled(ba, act.getPackageName()) + ", CheckFileAcessPermision: " + ADokUtils.CheckFileAcessPermision());
        ADokUtils.Crash(ba, new RuntimeException("example crash")); // logged, then sent by the crash report service
        runStartedServices(act);
        for (int i = 0; i < 200 && !Files.readString(logs.toPath()).contains("CrashReport.php"); i++) { Thread.sleep(20); Shadows.shadowOf(Looper.getMainLooper()).idle(); }
        assertTrue("crash report sent", Files.readString(logs.toPath()).contains("CrashReport.php"));
        System.out.println("crash report reached the server");
        server.stop(0);
    }
}
