// Stand-in for the B4A runtime's ServiceHelper: B4A services run in-process here (created, started and stopped directly),
// and StarterHelper makes sure the "starter" service has been created before other modules start.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ServiceHelper {
    private static final HashMap<Class<?>, Service> running = new HashMap<Class<?>, Service>();

    public ServiceHelper(Service service) { running.put(service.getClass(), service); }

    public static void init() { }

    public static boolean isRunning(Class<?> c) { return running.containsKey(c); }

    /** Creates the service (once) with the application as base context, then delivers the start intent. */
    public static void startInProcess(Class<?> c, Intent intent) throws Exception {
        Service s = running.get(c);
        if (s == null) {
            s = (Service) c.getConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(s, BA.applicationContext);
            running.put(c, s);
            s.onCreate();
        }
        s.onStartCommand(intent, 0, 0);
    }

    public static void stopInProcess(Class<?> c) {
        Service s = running.remove(c);
        if (s != null) s.onDestroy();
    }

    public static class StarterHelper {
        private static boolean starterStarted;

        /** Creates the starter service if there is one and it is not running yet. */
        private static void ensureStarter(BA ba) {
            if (starterStarted) return;
            starterStarted = true;
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".starter");
                if (!isRunning(c) && !c.getName().equals(ba.className)) startInProcess(c, new Intent(BA.applicationContext, c));
            } catch (ClassNotFoundException e) {
                // no starter service
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /** Starts the starter service when needed; true: the caller goes on (posts its runnable). */
        public static boolean startFromActivity(BA ba, Runnable afterStarter, boolean isService) {
            ensureStarter(ba);
            return true;
        }

        /** True: the service raises service_create right away (the starter has been created). */
        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            ensureStarter(ba);
            return true;
        }

        /** Runs the start now; true when handled. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) { BA.handler.post(r); }
        public static void removeWaitForLayout() { }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            try {
                startInProcess(Class.forName(intent.getComponent().getClassName()), intent);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /** The intent that started the service (the broadcast one when started by its receiver). */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }
    }
}
