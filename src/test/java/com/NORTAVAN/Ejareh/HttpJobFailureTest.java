/*
 * Starts the app with the proxy port pointing where nothing listens, so the start-up requests
 * fail. It checks that home still opens, after the connection toast, with no categories.
 */
package com.NORTAVAN.Ejareh;

import static org.junit.Assert.*;

import com.NORTAVAN.Ejareh.host.EjarehRunner;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A request that fails: main tells the user and still opens home, with an empty category list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class HttpJobFailureTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void withoutTheBackendHomeOpensEmptyAfterTheConnectionToast() throws Exception {
        EjarehRunner app = new EjarehRunner();
        app.start(tmp.getRoot());
        // This is set after start but before the wait, so the requests made during the wait are
        // refused.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        app.steps("wait:3000");
        assertTrue(app.current instanceof home);
        assertEquals("ارتباط با اینترنت قطع می باشد.", ShadowToast.getTextOfLatestToast());
        // The list is empty because no category reached the device.
        assertEquals(0, home.mostCurrent._cashlistdivice.getSize());
    }
}
