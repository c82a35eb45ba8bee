// Host for the Ejareh app: starts com.NORTAVAN.Ejareh.main under Robolectric and runs the steps of -Drun.steps
// (wait:MS; click:NAME; type:NAME=TEXT; back; shot:FILE; photo:ASSET puts a picture in the gallery;
// pick:ASSET answers the open picker with it; item:LIST=N clicks item N of a customlist or ListView; select:SPINNER=N picks its item N;
// drag:NAME=DX,DY drags a finger across view NAME from its centre by DX,DY pixels; sms:NAME types the last code the backend "sent" by SMS), following each newly started activity.
package com.NORTAVAN.Ejareh.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class EjarehRunner {
    public Activity current;
    private final java.util.ArrayDeque<org.robolectric.android.controller.ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
    private Intent picker;
    public File data;

    @Test
    public void run() throws Exception {
        start(new File(System.getProperty("ejareh.data", "target/ejareh-data")));
        String steps = System.getProperty("run.steps", "wait:3000;shot:home.png");
        steps(steps.startsWith("${") ? "wait:3000;shot:home.png" : steps);
        copyFiles(current.getFilesDir(), new File(data, "device"));
        System.out.println("current activity: " + current.getClass().getName());
    }

    /** Starts the backend stand-in on the data folder, then the app's launcher activity (with the device files a former run kept there). */
    public void start(File dataDir) throws Exception {
        // the backend stand-in, reached through a proxy setting: the app keeps its own base address
        data = dataDir;
        com.sun.net.httpserver.HttpServer backend = ejarehserver.EjarehServer.start(0, data);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
        copyFiles(new File(data, "device"), org.robolectric.RuntimeEnvironment.getApplication().getFilesDir());
        stack.push(Robolectric.buildActivity(com.NORTAVAN.Ejareh.main.class).setup());
        current = stack.peek().get();
        follow();
    }

    /** Runs the steps, separated by ";". */
    public void steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String cmd = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.substring(cmd.length()).replaceFirst("^:", "");
            System.out.println("step " + step + " on " + current.getClass().getSimpleName());
            switch (cmd) {
                case "wait": // app time and real time both pass, so background requests can answer
                    for (long t = 0; t < Long.parseLong(arg); t += 100) { Thread.sleep(50); Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); follow(); }
                    break;
                case "click": view(arg).performClick(); break;
                case "type": ((TextView) view(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1)); break;
                case "select": { // picks item N of a spinner, as a touch would
                    android.widget.Spinner sp = (android.widget.Spinner) view(arg.substring(0, arg.indexOf('=')));
                    int n = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                    sp.setSelection(n);
                    sp.getOnItemSelectedListener().onItemSelected(sp, null, n, n); break;
                }
                case "back": // as a key, so the module's Activity_KeyPress sees it
                    current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); break;
                case "shot": shot(arg); break;
                case "item": {
                    Object list = current.getClass().getField("_" + arg.substring(0, arg.indexOf('='))).get(current.getClass().getField("mostCurrent").get(null));
                    int n = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                    if (list instanceof anywheresoftware.b4a.objects.ListViewWrapper) { ((anywheresoftware.b4a.objects.ListViewWrapper) list).getObject().performItemClick(null, n, n); break; }
                    Object panel = list.getClass().getField("_panel").get(list);
                    ((android.view.ViewGroup) panel.getClass().getMethod("getObject").invoke(panel)).getChildAt(n).performClick(); break;
                }
                case "drag": { // down at the view's centre, moves in 5 steps, up at centre + (DX,DY)
                    View v = view(arg.substring(0, arg.indexOf('=')));
                    String[] d = arg.substring(arg.indexOf('=') + 1).split(",");
                    float x = v.getWidth() / 2f, y = v.getHeight() / 2f, dx = Float.parseFloat(d[0]), dy = Float.parseFloat(d[1]);
                    for (int i = 0; i <= 6; i++)
                        v.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x + dx * Math.min(i, 5) / 5, y + dy * Math.min(i, 5) / 5, 0));
                    break;
                }
                case "sms": { // the backend stand-in keeps sent codes in <data>/sms.txt: mobile, code, date
                    java.util.List<String> sms = java.nio.file.Files.readAllLines(new File(data, "sms.txt").toPath());
                    ((TextView) view(arg)).setText(sms.get(sms.size() - 1).split("\t")[1]); break;
                }
                case "photo": copyAsset(arg, new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), arg)); break;
                case "pick": Shadows.shadowOf(current).receiveResult(picker, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(copyAsset(arg, new File(current.getCacheDir(), arg))))); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    /** Builds and shows every activity the current one started, making the last one current; a finished one goes back. */
    private void follow() throws Exception {
        Intent next;
        while ((next = Shadows.shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) { System.out.println("intent not handled: " + next); picker = next; continue; }
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (!current.isFinishing()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(c, next).setup());
            current = stack.peek().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("activity: " + c.getSimpleName());
        }
        while (current.isFinishing() && stack.size() > 1) { // a finished activity uncovers the one below it
            stack.pop();
            if (stack.peek().get().isFinishing()) continue;
            current = stack.peek().restart().resume().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("back to: " + current.getClass().getSimpleName());
        }
    }

    /** The view a layout assigned to the field _name of the current activity module (mostCurrent), or the layout view of that name. */
    private View view(String name) throws Exception {
        Class<?> c = current.getClass();
        Object module = c.getField("mostCurrent").get(null);
        Object v = null;
        try {
            Field f = c.getField("_" + name.toLowerCase());
            v = f.get(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : module);
        } catch (NoSuchFieldException e) {
            java.util.ArrayList<View> found = new java.util.ArrayList<View>(); // a layout view with no field: by its name
            current.getWindow().getDecorView().findViewsWithText(found, name.toLowerCase(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            v = found.isEmpty() ? null : found.get(0);
        }
        if (v != null && !(v instanceof View)) v = v.getClass().getMethod("getObject").invoke(v);
        if (v == null) throw new IllegalArgumentException("no view named " + name + " on " + c.getSimpleName());
        return (View) v;
    }

    /** The device's own files (its database) are kept in <data>/device after a run, so the next start on that folder is an app restart. */
    private static void copyFiles(File from, File to) throws Exception {
        if (!from.isDirectory()) return;
        to.mkdirs();
        for (File f : from.listFiles())
            if (f.isFile()) java.nio.file.Files.copy(f.toPath(), new File(to, f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static File copyAsset(String name, File to) throws Exception {
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(new File("src/main/assets", name).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return to;
    }

    private void shot(String file) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File out = new File(System.getProperty("user.dir"), "target/screens/" + file);
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("screenshot " + out.getAbsolutePath());
    }
}
