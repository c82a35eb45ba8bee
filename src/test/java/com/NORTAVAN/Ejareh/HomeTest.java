package com.NORTAVAN.Ejareh;

import static org.junit.Assert.*;

import com.NORTAVAN.Ejareh.host.EjarehRunner;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Start: splash, settings and categories from the backend, then home with its list, slider, update panel and APK download, menu and exit;
 *  the install reported on the first start only. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startShowsBackendCategoriesAndOffersTheNewerVersion() throws Exception {
        File data = tmp.getRoot();
        Files.writeString(new File(data, "category.txt").toPath(), "id\tname\tsubjectId\tpictute\tflags\n1\tCars\t0\tcars.jpg\t\n2\tVans\t1\tvans.jpg\t\n");
        Files.writeString(new File(data, "setting.txt").toPath(), "ver=99\n");
        Files.writeString(new File(data, "ejareh.apk").toPath(), "new version");
        EjarehRunner app = new EjarehRunner();
        app.start(data);
        app.steps("wait:3000");
        assertTrue(app.current instanceof home);
        assertEquals(2, home.mostCurrent._cashlistdivice.getSize());
        assertEquals(1, home.mostCurrent._sv._count); // only top-level categories are shown
        assertEquals(99, main._ver);
        app.steps("wait:1500"); // the slider timer (4 s) shows the next picture, a touch the one after
        assertEquals(1, home._showpicture);
        app.steps("click:slidertouch");
        assertEquals(2, home._showpicture);
        assertTrue(home.mostCurrent._pupdateback.getVisible());
        app.steps("click:btndownload;wait:1000");
        assertEquals("new version", Files.readString(new File(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), "ejareh.apk").toPath()));
        app.steps("click:pupdateback;click:pnladdprodslid");
        assertFalse(home.mostCurrent._pupdateback.getVisible());
        assertEquals("لطفا ثبت نام نمایید", ShadowToast.getTextOfLatestToast()); // adding needs a user
        app.steps("back");
        assertFalse(app.current.isFinishing());
        app.steps("back");
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void theFirstStartReportsTheInstallAndTheSecondDoesNot() throws Exception {
        EjarehRunner app = new EjarehRunner();
        app.start(tmp.getRoot());
        app.steps("wait:2000");
        app.start(tmp.getRoot()); // opened again on the same device
        app.steps("wait:2000");
        assertTrue(app.current instanceof home);
        assertEquals(2, Files.readAllLines(new File(tmp.getRoot(), "install.txt").toPath()).size()); // header and one install
        assertEquals("2", db._get_load(null, "open"));
    }
}
