// Stand-in for the B4A runtime's Common keywords: constants, unit conversion, CallSub*, Start*, dialogs, logging.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;

public class Common {
    public static final boolean True = true, False = false;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final BitKw Bit = new BitKw();
    public static final DateTimeKw DateTime = new DateTimeKw();
    public static final TypefaceKw Typeface = new TypefaceKw();
    public static final ApplicationKw Application = new ApplicationKw();
    private static ProgressDialog progress;

    public static class BitKw {
        public static int Or(int a, int b) { return a | b; }
        public static int And(int a, int b) { return a & b; }
    }
    public static class DateTimeKw {
        public static long getNow() { return System.currentTimeMillis(); }
    }
    public static class TypefaceKw {
        public static android.graphics.Typeface LoadFromAssets(String name) { return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), name); }
        /** The icon font: fontawesome.ttf from the assets when present, else the default font. */
        public static android.graphics.Typeface getFONTAWESOME() {
            return File.Exists(File.getDirAssets(), "fontawesome.ttf") ? LoadFromAssets("fontawesome.ttf") : android.graphics.Typeface.DEFAULT;
        }
    }
    public static class ApplicationKw {
        public static int getVersionCode() throws Exception {
            return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionCode;
        }
    }

    public static boolean Not(boolean b) { return !b; }
    public static char Chr(int c) { return (char) c; }
    public static void Log(String s) { BA.LogInfo(s); }
    public static boolean IsNumber(String s) { try { Double.parseDouble(s.trim()); return true; } catch (Exception e) { return false; } }
    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static List ArrayToList(Object[] a) {
        List l = new List();
        l.Initialize();
        for (Object o : a) l.Add(o);
        return l;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, name);
        return b;
    }

    public static int DipToCurrent(int dip) { return Math.round(dip * Density); }

    /** Percent of the activity's width/height (its root layout, or the screen before layout). */
    public static int PerXToCurrent(float p, BA ba) { return Math.round(size(ba, true) * p / 100); }
    public static int PerYToCurrent(float p, BA ba) { return Math.round(size(ba, false) * p / 100); }
    private static int size(BA ba, boolean x) {
        ViewGroup vg = ba.vg;
        if (vg == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null) vg = ba.sharedProcessBA.activityBA.get().vg;
        int s = vg == null ? 0 : x ? vg.getWidth() : vg.getHeight();
        if (s > 0) return s;
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return x ? dm.widthPixels : dm.heightPixels;
    }

    public static void ToastMessageShow(CharSequence msg, boolean longDuration) {
        Toast.makeText(BA.applicationContext, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Context ui(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a != null ? a.activity : ba.context;
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progress = ProgressDialog.show(ui(ba), "", text, true, true);
        Msgbox.open.add(progress);
    }
    public static void ProgressDialogHide() {
        if (progress != null && progress.isShowing()) progress.dismiss();
        progress = null;
    }

    /** Shows the message; unlike B4A it does not wait for the user. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        AlertDialog d = new AlertDialog.Builder(ui(ba)).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
        Msgbox.open.add(d);
    }

    /** Only logs: the process is the host's and is kept. */
    public static void ExitApplication() { BA.LogInfo("ExitApplication"); }

    /** Class (activity/service getObject()), module name or Intent -> the class of the module, or null. */
    static Class<?> moduleClass(Object component) throws ClassNotFoundException {
        if (component instanceof Class) return (Class<?>) component;
        if (component instanceof String) {
            String n = (String) component;
            return Class.forName(n.contains(".") ? n : BA.applicationContext.getPackageName() + "." + n.toLowerCase(BA.cul));
        }
        return null;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, moduleClass(activity));
        Context c = ui(ba);
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws Exception {
        Class<?> c = moduleClass(service);
        ServiceHelper.startInProcess(c, new Intent(BA.applicationContext, c));
    }
    public static void StopService(BA ba, Object service) throws Exception { ServiceHelper.stopInProcess(moduleClass(service)); }

    /** The BA whose subs a CallSub on component reaches, or null when that module is not running (or paused). */
    private static BA target(Object component) throws Exception {
        if (component instanceof B4AClass) return ((B4AClass) component).getBA();
        Class<?> c = moduleClass(component);
        BA t = (BA) c.getField("processBA").get(null);
        if (t == null || Service.class.isAssignableFrom(c)) return t;
        return t.isActivityPaused() ? null : t;
    }

    private static Object call(Object component, String sub, Object... args) throws Exception {
        BA t = target(component);
        if (t == null) { BA.LogInfo("CallSub: " + component + " is not running (" + sub + ")"); return ""; }
        return t.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
    }
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception { return call(component, sub); }
    public static Object CallSubNew2(BA ba, Object component, String sub, Object a1) throws Exception { return call(component, sub, a1); }
    public static Object CallSubNew3(BA ba, Object component, String sub, Object a1, Object a2) throws Exception { return call(component, sub, a1, a2); }

    /** Calls the sub later on the main thread: a service is started first; an activity is waited for until it is resumed. */
    private static void delayed(final Object component, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            int tries;
            public void run() {
                try {
                    Class<?> c = component instanceof B4AClass ? null : moduleClass(component);
                    if (c != null && Service.class.isAssignableFrom(c) && !ServiceHelper.isRunning(c)) ServiceHelper.startInProcess(c, new Intent(BA.applicationContext, c));
                    if (target(component) == null && ++tries < 600) { BA.handler.postDelayed(this, 100); return; }
                    call(component, sub, args);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
    public static void CallSubDelayed(BA ba, Object component, String sub) { delayed(component, sub); }
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object a1) { delayed(component, sub, a1); }
    public static void CallSubDelayed3(BA ba, Object component, String sub, Object a1, Object a2) { delayed(component, sub, a1, a2); }
}
