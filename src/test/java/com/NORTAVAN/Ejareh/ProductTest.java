package com.NORTAVAN.Ejareh;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.NORTAVAN.Ejareh.host.EjarehRunner;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Sign up with the SMS code (sent again after the countdown), add products through addproduct, list and sort them, open one with
 *  its map and contact it; my city and deleting my product from "my items"; the opinion panel on the third start; help again. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class ProductTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Whether the i-th item shown in the product list has a text containing name. */
    static boolean item(int i, String name) {
        ArrayList<View> out = new ArrayList<View>();
        ((ViewGroup) product.mostCurrent._lv._panel.getObject()).getChildAt(i).findViewsWithText(out, name, View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    @Test
    public void addedProductsAreListedAndSortedByPrice() throws Exception {
        File data = tmp.getRoot();
        Files.writeString(new File(data, "category.txt").toPath(), "id\tname\tsubjectId\tpictute\tflags\n7\tCars\t0\tcars.jpg\t\n");
        EjarehRunner app = new EjarehRunner();
        app.start(data);
        app.steps("wait:2000;click:img;wait:1000;click:help1;click:imgaddproduct");
        assertTrue(app.current instanceof product); // no user yet: the sign-up panel instead
        app.steps("type:etfamily=Ali;type:etmobile=0912;click:btnsignin;wait:800;type:etpass=0000;click:btnsignin;wait:800");
        assertEquals("0", String.valueOf(db._get_user(null).Get(3))); // a wrong code leaves the user unconfirmed
        app.steps("sms:etpass;click:btnsignin;wait:800;click:imgaddproduct;wait:300;click:sabt");
        assertTrue(app.current instanceof addproduct); // no name: nothing is sent
        app.steps("type:edtname=Cheap;type:edtprice=300;click:btnpic;pick:3.jpg;click:sabt;wait:1200;"
                + "click:imgaddproduct;wait:300;type:edtname=Dear;type:edtprice=900;click:sabt;wait:1200;click:btnhome;click:help2;click:btnhome;wait:1200");
        assertTrue(app.current instanceof product);
        assertEquals(2, product._lstrows.getSize());
        assertNotSame(android.graphics.Typeface.DEFAULT, product.mostCurrent._imgfilter.getTypeface()); // the icon font, not boxes
        assertEquals(2, db._get_product(null).getSize());
        assertTrue(new File(data, "upload").list().length == 1);
        app.steps("click:btnfilter;click:lblhightp");
        assertTrue(item(0, "Dear") && item(1, "Cheap"));
        app.steps("click:btnfilter;click:lbllowp");
        assertTrue(item(0, "Cheap") && item(1, "Dear"));
        app.steps("item:lv=0;wait:300;click:lbladdress;wait:300"); // detail, then its map
        assertTrue(product.mostCurrent._pnlbackmap.getVisible());
        app.steps("click:pnlbackmap;click:btnmess;type:edtcantact=Hi;click:btnsend;wait:800");
        assertTrue(Files.readString(new File(data, "contact.txt").toPath()).contains("1\t0912\tHi\t"));
    }

    static final String SIGN_UP = "type:etfamily=Ali;type:etmobile=0912;click:btnsignin;wait:800;sms:etpass;click:btnsignin;wait:800;";

    /** The backend with one category and a product of user 1 (the first to sign up) in Tehran - Karaj, started; the product list shown. */
    EjarehRunner started() throws Exception {
        File data = tmp.getRoot();
        Files.writeString(new File(data, "category.txt").toPath(), "id\tname\tsubjectId\tpictute\tflags\n7\tCars\t0\tcars.jpg\t\n");
        Files.writeString(new File(data, "product.txt").toPath(), "columns\n1\tVan\t\t\t\t7\tTehran\tKaraj\t\t\t\t\t\t\t\t\t300\t\t\t1\t\n");
        EjarehRunner app = new EjarehRunner();
        app.start(data);
        app.steps("wait:2000;click:img;wait:1000;click:help1");
        return app;
    }

    @Test
    public void theCodeCanBeSentAgainAfterTheCountdown() throws Exception {
        EjarehRunner app = started();
        app.steps("click:imgaddproduct;type:etmobile=0912;click:btnsignin;wait:800;click:lbltimercode;wait:500");
        File sms = new File(tmp.getRoot(), "sms.txt");
        assertEquals(2, Files.readAllLines(sms.toPath()).size()); // not before the countdown ends
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        app.steps("click:lbltimercode;wait:800");
        assertEquals(3, Files.readAllLines(sms.toPath()).size());
        app.steps("sms:etpass;click:btnsignin;wait:800");
        assertEquals("1", db._get_user(null).Get(3)); // the code sent again confirms the user
    }

    @Test
    public void myCityReachesTheBackendAndMyDeletedProductLeavesMyItems() throws Exception {
        EjarehRunner app = started();
        app.steps("click:btnuser;click:help3;click:btnuser;" + SIGN_UP + "click:btnuser;wait:800;click:btnusercity;wait:800;select:state=1;select:citys=1;wait:800");
        assertEquals("Karaj", db._get_user(null).Get(9));
        assertTrue(Files.readString(new File(tmp.getRoot(), "user.txt").toPath()).contains("\tAli\tKaraj"));
        assertEquals(1, product.mostCurrent._lvuser._count);
        app.steps("item:lvuser=0;wait:300;click:btndeletepost;wait:1000");
        assertEquals(0, product.mostCurrent._lvuser._count);
        assertFalse(Files.readString(new File(tmp.getRoot(), "product.txt").toPath()).contains("Van"));
    }

    @Test
    public void theThirdStartAsksForAnOpinionAndHelpCanBeSeenAgain() throws Exception {
        EjarehRunner first = new EjarehRunner();
        first.start(tmp.getRoot());
        first.steps("wait:1500");
        first.start(tmp.getRoot());
        first.steps("wait:1500");
        EjarehRunner app = started(); // the third start
        assertTrue(product.mostCurrent._pnlnazarback.getVisible());
        app.steps("click:imgstar4;click:btnnazarsabt");
        assertEquals("1", db._get_load(null, "coffenazar"));
        assertFalse(product.mostCurrent._pnlnazarback.getVisible());
        app.steps("click:imghelpreset");
        assertTrue(product.mostCurrent._help1.getVisible());
        assertEquals("0", db._get_sys(null).Get(2));
    }

    /** Cancel once, then a searched category and a place picked on the map: the product is listed there, its map at that place. */
    @Test
    public void addedProductTakesTheChosenCategoryAndPlace() throws Exception {
        File data = tmp.getRoot();
        Files.writeString(new File(data, "category.txt").toPath(), "id\tname\tsubjectId\tpictute\tflags\n7\tCars\t0\tc.jpg\t\n8\tHouses\t0\th.jpg\t\n");
        EjarehRunner app = new EjarehRunner();
        app.start(data);
        db._add_user(null, "", "0912", 1, 1, "u1", 0, "0912", "Ali", ""); // a signed-up user (sign-up is the test above)
        app.steps("wait:2000;click:img;wait:1000;click:help1;click:imgaddproduct;wait:300;click:btndeletproduct");
        assertTrue(app.current instanceof product);
        app.steps("click:imgaddproduct;wait:300;click:lblcatselected;click:btnselectcategory;type:edtserchcat=ous");
        assertEquals(1, addproduct.mostCurrent._lstcat.getSize());
        app.steps("item:lstcat=0;wait:1500;drag:pnlmap=-200,150;wait:500;click:startmarker");
        googlemapcustom picker = addproduct.mostCurrent._gmap;
        String[] ll = picker._latlong.split(":");
        double lat = Double.parseDouble(ll[0]), lon = Double.parseDouble(ll[1]);
        assertTrue(lat > 35 && lon > 51); // dragged away from the starting view at 35, 51
        assertEquals(String.format("%.5f, %.5f", lat, lon), picker._lbladdressmap.getText());
        app.steps("type:edtname=Flat;click:sabt;wait:1200;click:btncategory;wait:800;item:lstcat=2;wait:800");
        assertEquals(8, product._catid);
        assertTrue(item(0, "Flat"));
        app.steps("item:lv=0;wait:300;click:lbladdress;wait:300");
        assertEquals(lat, product.mostCurrent._mp._gmap.getCameraPosition().getTarget().getLatitude(), 1e-9);
        assertEquals(lon, product.mostCurrent._mp._gmap.getCameraPosition().getTarget().getLongitude(), 1e-9);
    }

    /** The layout view named name on the current screen. */
    static View named(EjarehRunner app, String name) {
        ArrayList<View> out = new ArrayList<View>();
        app.current.getWindow().getDecorView().findViewsWithText(out, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.get(0);
    }

    /** The sign-up title is sized from the final sign panel, the detail panel ends on the screen, the contact header is centred. */
    @Test
    public void signDetailAndContactLayoutsFitTheirViews() throws Exception {
        EjarehRunner app = started();
        app.steps("click:imgaddproduct");
        assertEquals(named(app, "pnlsign").getHeight() / 8, named(app, "lbltitlesign").getHeight());
        app.steps("click:btnexitsign;item:lv=0;wait:300");
        View detail = product.mostCurrent._pnldetailproductah.getObject();
        assertTrue(detail.getBottom() <= ((View) detail.getParent()).getHeight());
        app.steps("click:btnmess");
        View header = named(app, "lvlcountactus");
        assertEquals(((View) header.getParent()).getWidth(), 2 * header.getLeft() + header.getWidth(), 1);
    }

    /** A map that play services can't give is left alone. */
    @Test
    public void aMapThatIsNotThereIsLeftAlone() throws Exception {
        maps m = new maps();
        m._mapfragment = new MapFragmentWrapper() {
            @Override public GoogleMapWrapper GetMap() { return new GoogleMapWrapper(); }
        };
        assertEquals("", m._mapfragment_ready());
    }

    /** In polygon drawing mode each tap redraws the one polygon with the new point. */
    @Test
    public void drawingAPolygonKeepsOneShape() throws Exception {
        maps m = new maps();
        m._class_globals();
        MapFragmentWrapper.MapView map = new MapFragmentWrapper.MapView(RuntimeEnvironment.getApplication());
        m._gmap.setObject(map);
        m._pointsd.Initialize();
        m._ids = 5;
        for (int i = 0; i < 3; i++) {
            MapFragmentWrapper.LatLngWrapper p = new MapFragmentWrapper.LatLngWrapper();
            p.setObject(new LatLng(35 + i, 51));
            m._mapfragment_click(p);
        }
        assertEquals(1, map.shapes.size());
        assertEquals(3, map.shapes.get(0).points.size());
    }
}
