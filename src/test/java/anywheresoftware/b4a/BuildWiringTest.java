/*
 * Checks in one Robolectric activity that the built resources resolve by name and that the
 * runtime's LayoutBuilder loads the contactus layout asset into a BALayout, filling a module's
 * view field.
 */
package anywheresoftware.b4a;

import static org.junit.Assert.*;

import android.app.Activity;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Fails when the build's wiring breaks: aapt's resources, the assets and the runtime's layout loader. */
@RunWith(RobolectricTestRunner.class)
public class BuildWiringTest {
	/**
	 * The test expects loadLayout to assign this public field; it stays null if the layout is not
	 * wired to the module.
	 */
	public static class Module { public PanelWrapper _pnlcountactus; }

	@Test
	public void resourcesAndLayoutAssetLoad() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// getIdentifier returns 0 when the package has no such string, so a nonzero id shows the
		// resources were built in.
		int id = a.getResources().getIdentifier("app_name", "string", "com.NORTAVAN.Ejareh");
		assertNotEquals(0, id);
		BALayout root = new BALayout(a);
		a.setContentView(root);
		Module m = new Module();
		LayoutBuilder.loadLayout("contactus", new BA(a, root, null, "com.NORTAVAN.Ejareh", "test"), root, m);
		assertNotNull(m._pnlcountactus);
		assertTrue(root.getChildCount() > 0);
	}
}
