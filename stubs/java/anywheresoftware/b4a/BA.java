// Stand-in for the B4A runtime's BA: per-module context that finds subs ("_name" methods) by reflection and raises events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final ViewGroup vg;
    /** The class instance whose subs are called (class modules); null for activities/services (static subs). */
    public final Object eventsTarget;
    public final SharedProcessBA sharedProcessBA;
    public final BA processBA;
    public final String packageName, className;
    public Service service;
    public HashMap<String, Method> htSubs;
    public Exception lastException;

    /** State shared by an activity's process BA, its activity BA and the BAs of the classes it creates. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
    }

    public BA(Context context, ViewGroup vg, BA sharedProcessBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.eventsTarget = null;
        this.packageName = packageName;
        this.className = className;
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sharedProcessBA == null) {
            this.processBA = null;
            this.sharedProcessBA = new SharedProcessBA();
        } else {
            this.processBA = sharedProcessBA;
            this.sharedProcessBA = sharedProcessBA.sharedProcessBA;
            this.htSubs = sharedProcessBA.htSubs;
        }
    }

    /** BA of a class instance created from the module that owns parent. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.eventsTarget = eventsTarget;
        this.packageName = parent.packageName;
        this.className = className;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
    }

    /** Maps each method "_xxx" of cls to the sub name "xxx" (lower case). */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.getName().startsWith("_")) continue;
            m.setAccessible(true);
            htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) { return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul)); }

    public Object raiseEvent(Object sender, String event, Object... params) { return raiseEvent2(sender, false, event, false, params); }

    /** Calls the sub named event; null when it is missing or the activity is paused (unless allowDuringPause). */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissedSub, Object... params) {
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event (activity is paused): " + event);
            return null;
        }
        event = event.toLowerCase(cul);
        Object prev = senderHolder.get();
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            senderHolder.set(sender);
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissedSub) throw new RuntimeException("Sub " + event + " was not found (" + className + ").");
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, coerce(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            LogInfo("Error occurred in sub " + event + " (" + className + "): " + t);
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    /** Adapts boxed numbers and strings to the sub's parameter types. */
    static Object[] coerce(Class<?>[] types, Object[] params) {
        Object[] a = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object o = params != null && i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (t == String.class && o != null && !(o instanceof String)) o = ObjectToString(o);
            else if (t.isPrimitive() && t != boolean.class && o != null) {
                double d = ObjectToNumber(o);
                o = t == int.class ? (Object) (int) d : t == long.class ? (Object) (long) d : t == float.class ? (Object) (float) d
                        : t == double.class ? (Object) d : t == short.class ? (Object) (short) d : t == byte.class ? (Object) (byte) d : (Object) (char) d;
            } else if (t.isPrimitive() && o == null) o = t == boolean.class ? (Object) false : coerce(new Class<?>[] {t}, new Object[] {0})[0];
            a[i] = o;
        }
        return a;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() { public void run() { raiseEvent(sender, event, params); } });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissedSub, final Object[] params) {
        handler.post(new Runnable() { public void run() { raiseEvent2(sender, true, event, throwErrorIfMissedSub, params); } });
    }

    /** Runs the hook sub of the same name if the module has one; true when it returned True. */
    public boolean runHook(String hook, Object target, Object[] args) {
        if (!subExists(hook)) return false;
        return Boolean.TRUE.equals(raiseEvent2(null, true, hook, false, args));
    }

    public void setActivityPaused(boolean paused) { sharedProcessBA.isActivityPaused = paused; }
    public boolean isActivityPaused() { return sharedProcessBA.isActivityPaused; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        anywheresoftware.b4a.phone.Phone.ContentChooser.onActivityResult(requestCode, resultCode, data);
    }

    public void setLastException(Exception e) { lastException = e; }

    /**
     * Log messages are printed to standard output in this stub, whereas the B4A runtime writes
     * them to the Android log.
     */
    public static void LogInfo(String msg) { System.out.println(msg); }

    /**
     * This stub always answers false, whereas the B4A runtime answers true when the app runs in
     * its rapid-debug shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public static boolean fastSubCompare(String s1, String s2) { return s1 == s2 || s1.equalsIgnoreCase(s2); }

    public static String ObjectToString(Object o) {
        return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) { return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o); }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    /** Whole numbers print without ".0", as B4A does. */
    public static String NumberToString(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
    }
    public static String NumberToString(float f) { return f == Math.rint(f) && Math.abs(f) < 1e15 ? Long.toString((long) f) : Float.toString(f); }
    public static String NumberToString(int i) { return Integer.toString(i); }
    public static String NumberToString(long l) { return Long.toString(l); }

    /** Implemented by class modules: calls a sub by name, or returns SubNotFound. */
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public @interface ShortName { String value(); }
    public @interface Version { float value(); }
}
