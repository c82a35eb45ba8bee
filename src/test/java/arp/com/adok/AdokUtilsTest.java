package arp.com.adok;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Every ADokUtils job against the ADok server stand-in, as the example drives them (its asserts are the checks). */
@Config(sdk = 35)
public class AdokUtilsTest extends arp.com.adok.example.AdokExample {

    @Test
    public void clientToldWhenServerCloses() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            CountDownLatch closed = new CountDownLatch(1);
            Client client = new Client("localhost", server.getLocalPort());
            client.setClientCallback(new Client.ClientCallback() {
                public void onMessage(String message) { }
                public void onConnect(Socket socket) { }
                public void onDisconnect(Socket socket, String message) { if (socket.isClosed()) closed.countDown(); }
                public void onConnectError(Socket socket, String message) { }
            });
            client.connect();
            server.accept().close();
            assertTrue(closed.await(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void checkConnectServiceTimerEndsWithIt() throws Exception {
        long timers = timerThreads();
        Robolectric.buildService(CheckConnectService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        for (int i = 0; i < 100 && timerThreads() > timers; i++) Thread.sleep(20);
        assertEquals(timers, timerThreads());
    }
}
