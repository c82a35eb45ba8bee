// Host for the Ejareh app: starts com.NORTAVAN.Ejareh.main under Robolectric and runs the steps of -Drun.steps
// (wait:MS; click:NAME; type:NAME=TEXT; back; shot:FILE), following each newly started activity.
package com.NORTAVAN.Ejareh.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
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
    private Activity current;

    @Test
    public void run() throws Exception {
        // the backend stand-in, reached through a proxy setting: the app keeps its own base address
        com.sun.net.httpserver.HttpServer backend = ejarehserver.EjarehServer.start(0, new File(System.getProperty("ejareh.data", "target/ejareh-data")));
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
        current = Robolectric.buildActivity(com.NORTAVAN.Ejareh.main.class).setup().get();
        follow();
        String steps = System.getProperty("run.steps", "wait:3000;shot:home.png");
        if (steps.startsWith("${")) steps = "wait:3000;shot:home.png";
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
                case "back": // as a key, so the module's Activity_KeyPress sees it
                    current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); break;
                case "shot": shot(arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
        System.out.println("current activity: " + current.getClass().getName());
    }

    /** Builds and shows every activity the current one started, making the last one current. */
    private void follow() throws Exception {
        Intent next;
        while ((next = Shadows.shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) { System.out.println("intent not handled: " + next); continue; }
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(c, next).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("activity: " + c.getSimpleName());
        }
    }

    /** The view a layout assigned to the field _name of the current activity module (mostCurrent), or a view tagged name. */
    private View view(String name) throws Exception {
        Class<?> c = current.getClass();
        Object module = c.getField("mostCurrent").get(null);
        Object v = null;
        try {
            Field f = c.getField("_" + name.toLowerCase());
            v = f.get(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : module);
        } catch (NoSuchFieldException e) {
            v = current.getWindow().getDecorView().findViewWithTag(name);
        }
        if (v != null && !(v instanceof View)) v = v.getClass().getMethod("getObject").invoke(v);
        if (v == null) throw new IllegalArgumentException("no view named " + name + " on " + c.getSimpleName());
        return (View) v;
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
