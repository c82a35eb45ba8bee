package arp.com.adok;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;
import java.io.File;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Every ADokUtils job against the ADok server stand-in, as the example drives them (its asserts are the checks). */
@Config(sdk = 35)
public class AdokUtilsTest extends arp.com.adok.example.AdokExample {

    // ---- the advert (MainWin) for a campaign of a given layout and banners ----

    /** MainWin as starter.ShowAdv starts it for a campaign stored as GetVideoAsync keeps it (its video cached); banners = img1#img2#img3#img4. */
    private static MainWin showAdv(String layout, String banners) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        starter.AppContext = app;
        starter.CreateFolders(app);
        new File(starter.FolderPathCh + "/7").mkdirs();
        new File(starter.FolderPathCh + "/7", "vid_1").createNewFile();
        starter.writeFile(starter.FolderPathCh, "lvdlast.arp", "7#-1#Game#An advert#Install#1#1#http://localhost/vid7.mp4#1#1#" + layout + "#" + banners + "#-1#-1#-1#-1#-1#-1#org.example.game#pr");
        starter.ShowAdv();
        return Robolectric.buildActivity(MainWin.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Object field(MainWin win, String name) throws Exception {
        java.lang.reflect.Field f = MainWin.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(win);
    }

    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void advertWithOnlyALaterBannerOpens() throws Exception {
        assertFalse(showAdv("3", "#file:/none/img2.png##").isFinishing());
    }

    @Test
    public void sliderLayoutWithoutBannersRuns() throws Exception {
        MainWin win = showAdv("1", "###");
        Thread.sleep(200); // the banner timer's first tick
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(win.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void advertViewsAreScreenFractionsAtAnyDensity() throws Exception {
        MainWin win = showAdv("1", "file:/none/img1.png###");
        assertEquals((int) (0.2 * win.getResources().getDisplayMetrics().widthPixels), ((View) field(win, "btnSkip")).getLayoutParams().width);
    }

    @Test
    public void playbackErrorStopsTheBannerTimer() throws Exception {
        Set<Thread> before = timerThreads();
        MainWin win = showAdv("2", "file:/none/img1.png###");
        Shadows.shadowOf((VideoView) field(win, "vidView")).getOnErrorListener().onError(null, 1, 0);
        assertTrue(win.isFinishing());
        Set<Thread> left = timerThreads();
        left.removeAll(before);
        for (int i = 0; i < 50 && !left.isEmpty(); i++) { Thread.sleep(20); left.removeIf(t -> !t.isAlive()); }
        assertEquals(Set.of(), left);
    }
}
