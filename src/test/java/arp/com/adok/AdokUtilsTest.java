package arp.com.adok;

import static org.junit.Assert.*;

import android.app.Application;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every ADokUtils job against the ADok server stand-in, as the example drives them (its asserts are the checks). */
@Config(sdk = 35)
public class AdokUtilsTest extends arp.com.adok.example.AdokExample {

    /** A crash report that cannot be sent keeps the crash's times for the next try. */
    @Test
    public void crashTimesKeptWhenUploadFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        starter.Crash(new RuntimeException("not sent"), app);
        new SendCrashReport("localhost:1", app).doInBackground();
        String lid = starter.readJson(starter.FolderPathLog, "Log.arp").getJSONObject(0).getString("0");
        assertEquals(1, starter.readJson(starter.FolderPathLog, lid + ".arp").length());
    }

    /** HandleUser's request to a slow server does not hold the main thread. */
    @Test
    public void handleUserDoesNotBlockMainThread() throws Exception {
        java.net.ServerSocket slow = new java.net.ServerSocket(0);
        new Thread(() -> { try (java.net.Socket s = slow.accept()) { Thread.sleep(2000); s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n-1".getBytes()); } catch (Exception e) { } }).start();
        starter.CreateFolders(RuntimeEnvironment.getApplication());
        starter.ServerName = "localhost:" + slow.getLocalPort();
        long t = System.currentTimeMillis();
        Robolectric.buildService(HandleUser.class).create().startCommand(0, 1);
        assertTrue(System.currentTimeMillis() - t < 1000);
        slow.close();
    }
}
