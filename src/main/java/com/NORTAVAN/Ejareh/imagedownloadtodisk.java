/*
 * Android service that fills ImageViews with images fetched by URL, sharing three process-wide
 * maps. _download takes a map of ImageView to URL, records each pair in _tasks, and either applies
 * a cached bitmap at once or starts one httpjob per URL not already in flight. _jobdone is the
 * callback for each finished job: it caches the bitmap under its URL, sets it on every waiting
 * view, and writes the data to the internal cache folder. The maps are created in _process_globals
 * and initialized in _service_create, so the service must be created before _download is called.
 */
package com.NORTAVAN.Ejareh;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class imagedownloadtodisk 
    extends android.app.Service {
	/**
	 * Forwards each broadcast to the service, wrapping the received intent as the extra
	 * b4a_internal_intent.
	 */
	public static class imagedownloadtodisk_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (imagedownloadtodisk) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, imagedownloadtodisk.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static imagedownloadtodisk mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return imagedownloadtodisk.class;
	}
     @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs once per process: creates processBA, runs main's initializeProcessGlobals by
        // reflection, and rethrows any failure from it as a RuntimeException.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.imagedownloadtodisk");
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
            processBA.raiseEvent2(null, true, "CREATE", true, "com.NORTAVAN.Ejareh.imagedownloadtodisk", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand raises it before the first start instead.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (imagedownloadtodisk) Create ***");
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
                    BA.LogInfo("** Service (imagedownloadtodisk) Create **");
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
    	BA.LogInfo("** Service (imagedownloadtodisk) Start **");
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
            BA.LogInfo("** Service (imagedownloadtodisk) Destroy **");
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
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * URL to Bitmap for every successful download.
 */
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
/**
 * ImageView to URL for views still waiting on an image.
 */
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
/**
 * Used as a set of URLs with a job in flight; only the keys matter.
 */
public static anywheresoftware.b4a.objects.collections.Map _ongoingtasks = null;
public com.NORTAVAN.Ejareh.main _main = null;
public com.NORTAVAN.Ejareh.db _db = null;
public com.NORTAVAN.Ejareh.home _home = null;
public com.NORTAVAN.Ejareh.product _product = null;
public com.NORTAVAN.Ejareh.webreaderaddress _webreaderaddress = null;
public com.NORTAVAN.Ejareh.addproduct _addproduct = null;
public com.NORTAVAN.Ejareh.addcatgory _addcatgory = null;
public com.NORTAVAN.Ejareh.fnstrings _fnstrings = null;
public com.NORTAVAN.Ejareh.starter _starter = null;
public com.NORTAVAN.Ejareh.httputils2service _httputils2service = null;
public com.NORTAVAN.Ejareh.imagedownloader _imagedownloader = null;
public com.NORTAVAN.Ejareh.category _category = null;
 
 public static String  _activityispaused() throws Exception{
// Pending jobs still cache their bitmap afterwards, but no view is updated.
_tasks.Clear();
return "";
 }
public static String  _download(anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
{
final int step1 = 1;
final int limit1 = (int) (_map1.getSize()-1);
int i = (int) (0) ;
// An empty map gives limit -1, so the loop body never runs.
for (;i<=limit1 ;i = i + step1 ) {
// Putting the same ImageView again replaces its earlier URL, so only the latest request for a view
// is served.
_tasks.Put(_map1.GetKeyAt(i),_map1.GetValueAt(i));
String _name = BA.ObjectToString(_map1.GetValueAt(i));
// On a cache hit the view is set at once, yet it still stays in _tasks.
if (_cache.ContainsKey((Object)(_name))) { 
final anywheresoftware.b4a.objects.ImageViewWrapper _iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_map1.GetKeyAt(i)));
_iv.SetBackgroundImageNew((android.graphics.Bitmap)(_cache.Get((Object)(_name))));
 }else {
// Two views asking for the same URL produce one job; both are updated when it finishes.
if (anywheresoftware.b4a.keywords.Common.Not(_ongoingtasks.ContainsKey((Object)(_name)))) { 
_ongoingtasks.Put((Object)(_name),(Object)(""));
// The URL is used as the job name so that JobDone can match it to its tasks
com.NORTAVAN.Ejareh.httpjob _j = new com.NORTAVAN.Ejareh.httpjob();
// The service class is the callback target, so the job's completion raises _jobdone here.
_j._initialize(processBA,_name,imagedownloadtodisk.getObject());
_j._download(_name);
 };
 }
};
}
return "";
 }
public static String  _jobdone(com.NORTAVAN.Ejareh.httpjob _job) throws Exception{
// Removed before checking success, so a failed URL can be requested again by a later _download.
_ongoingtasks.Remove((Object)(_job._jobname));
if (_job._success) { 
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = _job._getbitmap();
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.objects.collections.List _parts = new anywheresoftware.b4a.objects.collections.List();
adr.stringfunctions.stringfunctions _strs = new adr.stringfunctions.stringfunctions();
_strs._initialize(processBA);
// Split the URL on "/" so the last part can serve as the cached file name
_parts = _strs._vvvvvv5(_job._jobname,"/");
// Cached even if no view is waiting, so later requests for this URL hit the cache.
_cache.Put((Object)(_job._jobname),(Object)(_bmp.getObject()));
// Saved once, whether or not a view waits. The file name is the last URL segment, e.g. a URL
// ending in /img/a.png gives a.png; passing False overwrites an existing file rather than appending.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.ObjectToString(_parts.Get((int) (_parts.getSize()-1))),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
if (_tasks.IsInitialized()) { 
int _keep = 0;
{
final int step10 = 1;
final int limit10 = (int) (_tasks.getSize()-1);
_keep = (int) (0) ;
for (;_keep<=limit10 ;_keep = _keep + step10 ) {
// URLs are matched by exact string equality.
if (BA.ObjectToString(_tasks.GetValueAt(_keep)).equals(_job._jobname)) { 
anywheresoftware.b4a.objects.ImageViewWrapper _iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_tasks.GetKeyAt(_keep)));
_iv.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
 };
}
}
;
 };
 };
// Releases the job whether or not it succeeded.
_job._release();
return "";
 }
/**
 * Only creates the wrappers; _service_create initializes them.
 */
public static String  _process_globals() throws Exception{
_cache = new anywheresoftware.b4a.objects.collections.Map();
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_ongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
return "";
 }
public static String  _service_create() throws Exception{
_tasks.Initialize();
_cache.Initialize();
_ongoingtasks.Initialize();
return "";
 }
public static String  _service_destroy() throws Exception{
return "";
 }
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
 }
}
