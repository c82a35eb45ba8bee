/*
 * Fills the category form through EjarehRunner step scripts on a Robolectric device. Two submitted
 * categories must reach category.txt, the catpic folder and the local db. A refused submit must
 * leave no progress dialog showing. A submit without a cropped picture must stay on addcatgory.
 */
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** addcatgory: a picture from the gallery, cropped, uploaded, then the form; stored on the backend and on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class AddCategoryTest {
    /**
     * Each test gets a fresh data folder, so category.txt and catpic written by one test never
     * reach another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void twoCategoriesReachTheBackendAndTheLocalDb() throws Exception {
        File data = tmp.getRoot();
        EjarehRunner app = new EjarehRunner();
        app.start(data);
        // btnpic runs the crop before btnsabt submits, and the waits give the screen time to load
        // and the upload time to finish.
        app.steps("wait:2000;click:btnsabtcat;wait:1000;photo:2.jpg;type:edtsub=Cars;click:btnpic;click:btnsabt;wait:1500");
        assertTrue(app.current instanceof product);
        assertTrue(ShadowToast.showedToast("آگهی شما با موفقیت ثبت شد"));
        // Two backs return to the screen with btnsabtcat, and this second category has no photo
        // step of its own.
        app.steps("back;back;wait:300;click:btnsabtcat;wait:1000;type:edtsub=Vans;click:btnpic;click:btnsabt;wait:1500");
        String store = Files.readString(new File(data, "category.txt").toPath());
        // The columns follow category.txt's header (id, name, subjectId, picture), so Cars is
        // stored top-level with subjectId 0 and an uploaded picture name.
        assertTrue(store.contains("\tCars\t0\tCatgory_Upload_") && store.contains("\tVans\t"));
        assertEquals(2, new File(data, "catpic").list().length);
        assertEquals(2, db._get_categoryadd(null).getSize());
    }

    @Test
    public void aFailedUploadHidesItsProgressDialog() throws Exception {
        EjarehRunner app = new EjarehRunner();
        app.start(tmp.getRoot());
        app.steps("wait:2000;click:btnsabtcat;wait:1000;photo:2.jpg;type:edtsub=Cars;click:btnpic");
        // This is set only after the picture step, so only the submit's request is refused.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        app.steps("click:btnsabt;wait:1500");
        assertEquals("ارتباط با اینترنت قطع می باشد.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitWithoutACroppedPictureAsksForOneFromTheGallery() throws Exception {
        EjarehRunner app = new EjarehRunner();
        app.start(tmp.getRoot());
        app.steps("wait:2000;click:btnsabtcat;wait:1000;type:edtsub=Cars;click:btnsabt;wait:1000");
        assertTrue(app.current instanceof addcatgory);
        assertEquals("از گالری استفاده نمایید", ShadowToast.getTextOfLatestToast());
    }
}
