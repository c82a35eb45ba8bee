/*
 * Runs ADokUtils jobs under Robolectric on SDK 35, inheriting from AdokExample. Most tests call
 * starter.CreateFolders before files under starter's folder paths are written or read, and showAdv
 * stores a campaign and opens MainWin from the intent starter.ShowAdv starts. Network tests use
 * local sockets or an HttpServer on an ephemeral port. The timer tests compare the count from
 * timerThreads before and after, polling up to 100 times 20 ms, about two seconds, for extra timer
 * threads to end.
 */
package arp.com.adok;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Every ADokUtils job against the ADok server stand-in, as the example drives them (its asserts are the checks). */
@Config(sdk = 35)
public class AdokUtilsTest extends arp.com.adok.example.AdokExample {

    /** A notification's SMS action (type 10) on a device with no app for the SMS type: the alert closes, no crash. */
    @Test
    public void smsNotificationWithoutSmsAppCloses() {
        Context ctx = RuntimeEnvironment.getApplication();
        starter.CreateFolders(ctx);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // installed activity resolves, which is how the missing SMS app is simulated.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent(ctx, ShowAlertActivity.class).putExtra("NotiId", "2").putExtra("dialogTitle", "Offer")
                .putExtra("dialogMessage", "Text us").putExtra("btnYesText", "Send").putExtra("btnNoText", "Later")
                .putExtra("dialogActionType", "10").putExtra("dialogActionUrl", "09120000001_dot_hello");
        Activity alert = Robolectric.buildActivity(ShowAlertActivity.class, intent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before checking that the alert
        // finished.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alert.isFinishing());
    }

    /** The advert video breaks off mid-download: the next request downloads it whole. */
    @Test
    public void brokenVideoDownloadIsFetchedAgain() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        starter.CreateFolders(ctx);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Only the first video request is cut; the handler clears this flag, so the second request
        // gets the whole body.
        boolean[] cut = {true};
        String json = "{\"campId\":\"7\",\"datetimeUpd\":\"1\",\"vidAddress\":\"http://localhost:" + server.getAddress().getPort() + "/v.mp4\"";
        // Every other campaign field is set to -1, leaving campId 7 and datetimeUpd 1 to match the
        // 7/vid_1 file the test reads at the end.
        for (String k : "picAdd name description btnText btnKind tablighKindId canSkip ghalebId img1 img2 img3 img4 cafebazarLinkAnd playstoreLinkAnd intentAnd linkAnd phonenoAnd smsAnd androidPkgName vidOrientation".split(" "))
            json += ",\"" + k + "\":\"-1\"";
        byte[] page = (json + "}").getBytes(), video = "whole video".getBytes();
        server.createContext("/", ex -> {
            byte[] b = ex.getRequestURI().getPath().endsWith(".mp4") ? video : page;
            // A length of 0 makes HttpServer use chunked encoding, so the cut response carries no
            // declared length the client could check.
            ex.sendResponseHeaders(200, b == video && cut[0] ? 0 : b.length);
            ex.getResponseBody().write(b, 0, b == video && cut[0] ? 5 : b.length);
            // After 5 bytes are flushed, throwing from the handler stops the exchange without its
            // normal close, so the client sees a broken download.
            if (b == video && cut[0]) { ex.getResponseBody().flush(); cut[0] = false; throw new IOException("connection lost"); }
            ex.close();
        });
        server.start();
        // The server's host:port goes into lstserv.arp under FolderPathDt, where the test relies
        // on GetVideoAsync finding it.
        starter.writeFile(starter.FolderPathDt, "lstserv.arp", "localhost:" + server.getAddress().getPort());
        new GetVideoAsync(ctx).doInBackground();
        new GetVideoAsync(ctx).doInBackground();
        server.stop(0);
        assertEquals("whole video", Files.readString(new File(starter.FolderPathCh + File.separator + "7", "vid_1").toPath()));
    }

    @Test
    public void clientToldWhenServerCloses() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            CountDownLatch closed = new CountDownLatch(1);
            Client client = new Client("localhost", server.getLocalPort());
            client.setClientCallback(new Client.ClientCallback() {
                public void onMessage(String message) { }
                public void onConnect(Socket socket) { }
                // Counts down only when the reported socket is already closed, so the client must
                // have closed its own socket when it reports the disconnect.
                public void onDisconnect(Socket socket, String message) { if (socket.isClosed()) closed.countDown(); }
                public void onConnectError(Socket socket, String message) { }
            });
            client.connect();
            // Accepting and closing at once ends the connection from the server side; the latch
            // then gets 5 seconds.
            server.accept().close();
            assertTrue(closed.await(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void checkConnectServiceTimerEndsWithIt() throws Exception {
        long timers = timerThreads();
        // Two start commands before destroy check that a repeated start leaves no timer running
        // after destroy.
        Robolectric.buildService(CheckConnectService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        for (int i = 0; i < 100 && timerThreads() > timers; i++) Thread.sleep(20);
        assertTrue(timerThreads() <= timers);
    }

    // ---- the advert (MainWin) for a campaign of a given layout and banners ----

    /** MainWin as starter.ShowAdv starts it for a campaign stored as GetVideoAsync keeps it (its video cached); banners = img1#img2#img3#img4. */
    private static MainWin showAdv(String layout, String banners) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        starter.AppContext = app;
        starter.CreateFolders(app);
        new File(starter.FolderPathCh + "/7").mkdirs();
        new File(starter.FolderPathCh + "/7", "vid_1").createNewFile();
        // The record is 23 #-separated fields: layout is the eleventh, the four banners fill the
        // next four, and the video URL is the eighth.
        starter.writeFile(starter.FolderPathCh, "lvdlast.arp", "7#-1#Game#An advert#Install#1#1#http://localhost/vid7.mp4#1#1#" + layout + "#" + banners + "#-1#-1#-1#-1#-1#-1#org.example.game#pr");
        starter.ShowAdv();
        // getNextStartedActivity returns the intent ShowAdv started, so MainWin is built with
        // exactly the extras it was given.
        return Robolectric.buildActivity(MainWin.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Object field(MainWin win, String name) throws Exception {
        // Reads MainWin's private views by reflection, since the tests have no other access to
        // them.
        java.lang.reflect.Field f = MainWin.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(win);
    }

    @Test
    public void advertWithOnlyALaterBannerOpens() throws Exception {
        // Only the second of four banners is set, and it points at a file that does not exist.
        assertFalse(showAdv("3", "#file:/none/img2.png##").isFinishing());
    }

    @Test
    public void sliderLayoutWithoutBannersRuns() throws Exception {
        MainWin win = showAdv("1", "###");
        // Waits for the timer thread to tick, then idle runs whatever that tick posted to the main
        // looper.
        Thread.sleep(200); // the banner timer's first tick
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(win.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void advertViewsAreScreenFractionsAtAnyDensity() throws Exception {
        MainWin win = showAdv("1", "file:/none/img1.png###");
        // With a 720-pixel screen width, the skip button must be 144 pixels wide; the int cast
        // truncates the same way at xhdpi or any density.
        assertEquals((int) (0.2 * win.getResources().getDisplayMetrics().widthPixels), ((View) field(win, "btnSkip")).getLayoutParams().width);
    }

    @Test
    public void playbackErrorStopsTheBannerTimer() throws Exception {
        long timers = timerThreads();
        MainWin win = showAdv("2", "file:/none/img1.png###");
        // Calls the VideoView's registered error listener directly with what 1, which MediaPlayer
        // defines as an unknown error, and no player.
        Shadows.shadowOf((VideoView) field(win, "vidView")).getOnErrorListener().onError(null, 1, 0);
        assertTrue(win.isFinishing());
        for (int i = 0; i < 100 && timerThreads() > timers; i++) Thread.sleep(20);
        assertTrue(timerThreads() <= timers);
    }

    /** A crash report that cannot be sent keeps the crash's times for the next try. */
    @Test
    public void crashTimesKeptWhenUploadFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        starter.Crash(new RuntimeException("not sent"), app);
        // Port 1 on localhost normally refuses connections, so the upload fails.
        new SendCrashReport("localhost:1", app).doInBackground();
        // The first entry of Log.arp holds under key 0 the id naming the crash's own file, which
        // must still hold one entry.
        String lid = starter.readJson(starter.FolderPathLog, "Log.arp").getJSONObject(0).getString("0");
        assertEquals(1, starter.readJson(starter.FolderPathLog, lid + ".arp").length());
    }

    /** HandleUser's request to a slow server does not hold the main thread. */
    @Test
    public void handleUserDoesNotBlockMainThread() throws Exception {
        ServerSocket slow = new ServerSocket(0);
        // The server waits 2 seconds before replying -1; any error in this thread is ignored.
        new Thread(() -> { try (Socket s = slow.accept()) { Thread.sleep(2000); s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n-1".getBytes()); } catch (Exception e) { } }).start();
        starter.CreateFolders(RuntimeEnvironment.getApplication());
        starter.ServerName = "localhost:" + slow.getLocalPort();
        long start = System.currentTimeMillis();
        Robolectric.buildService(HandleUser.class).create().startCommand(0, 1);
        // The 1-second bound is half the server's delay, so a request made on the calling thread
        // would fail this.
        assertTrue(System.currentTimeMillis() - start < 1000);
        slow.close();
    }
}
