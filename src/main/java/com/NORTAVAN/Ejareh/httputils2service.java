/*
 * Service that runs the requests of httpjob. _submitjob gives each job a task id, performs the GET
 * (or the POST of its _postdata) on a background thread with HttpURLConnection, writes the reply to
 * _tempfolder/<task id>, then on the main thread sets _success / _errormessage and calls the job's
 * _complete, which raises JobDone in the job's target.
 */
package com.NORTAVAN.Ejareh;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class httputils2service 
    extends android.app.Service {
	/**
	 * Forwards each broadcast to the service, wrapping the received intent as the extra
	 * b4a_internal_intent.
	 */
	public static class httputils2service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (httputils2service) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, httputils2service.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
     @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs once per process: creates processBA, runs main's initializeProcessGlobals by
        // reflection, and rethrows any failure from it as a RuntimeException.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.NORTAVAN.Ejareh.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand raises it before the first start instead.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		}
		
    @Override
    public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the starter helper accepts the start it runs handleStart itself; otherwise a queued
        // runnable raises service_create, then handles the start, then removes its wait.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate the service after killing it unless new intents arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	// The intent is wrapped and passed only when the service_start sub declares parameters.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        {
            BA.LogInfo("** Service (httputils2service) Destroy **");
		    processBA.raiseEvent(null, "service_destroy");
            processBA.service = null;
		    mostCurrent = null;
		    processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
        }
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/** Folder of the reply files, one per task id. */
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _submitjob(final com.NORTAVAN.Ejareh.httpjob _job) throws Exception{
_taskcounter = (int) (_taskcounter+1);
final int _taskid = _taskcounter;
new Thread(new Runnable() {
public void run() {
String _error = "";
try {
java.net.HttpURLConnection _con = (java.net.HttpURLConnection) new java.net.URL(_job._url).openConnection();
_con.setConnectTimeout(30000);
_con.setReadTimeout(30000);
if (_job._postdata != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
java.io.OutputStream _os = _con.getOutputStream();
_os.write(_job._postdata);
_os.close();
}
if (_con.getResponseCode() / 100 != 2) {
_error = "HTTP " + _con.getResponseCode() + " " + _con.getResponseMessage();
} else {
java.io.InputStream _in = _con.getInputStream();
java.nio.file.Files.copy(_in, new java.io.File(_tempfolder, String.valueOf(_taskid)).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
_in.close();
}
_con.disconnect();
} catch (Exception e) {
_error = String.valueOf(e);
}
final String _message = _error;
BA.handler.post(new Runnable() {
public void run() {
_job._success = _message.length() == 0;
_job._errormessage = _message;
try {
_job._complete(_taskid);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
});
}
}).start();
return "";
}
}
