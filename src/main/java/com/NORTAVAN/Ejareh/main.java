/*
 * Launcher activity. It shows the splash layout, runs every module's process globals once, creates
 * the local tables and counts the open, checks the backend (CheckNet.php), then asks it for the
 * settings (newest version and its APK address) and the category rows, and reports a first install.
 * The rows go to the disk cache "cachecat" that home reads; when all answers are in (or failed) home
 * is opened and the splash closes.
 */
package com.NORTAVAN.Ejareh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Connects the Android activity lifecycle to the module's static subs. onCreate builds the
 * process-wide processBA once, WaitForLayout polls until the root layout has a size, and
 * afterFirstLayout then creates activityBA, runs every module's process globals and this
 * activity's globals, and raises activity_create followed by activity_resume. The static subs
 * reach views and fields through mostCurrent, so they must run while an instance is current. The
 * requests started in activity_create and _load all report to _jobdone, which counts them down in
 * _waiting and moves on to home when the count reaches zero.
 */
public class main extends Activity implements B4AActivity{
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate of a different
     * instance finishes it, so only one instance stays alive. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Instance the static subs act on: set in onCreate and onResume and cleared in onPause, so it
     * is null while the activity is in the background.
     */
    public static main mostCurrent;
	    
    /**
     * Process-wide BA, built by the first onCreate and kept for the life of the process; subs are
     * looked up and raised through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * True until the first activity_create of the process has been raised, and passed to it as
	 * FirstTime.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so each module's process globals are reset once per process,
	 * even when other modules call it again.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static so that WaitForLayout, also static, can read it; reset to false in each onCreate so
	 * the new layout is measured again.
	 */
	static boolean afterFirstLayout;
	
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// Only the first creation in a process builds processBA and loads the sub table; later
		// creations reuse them and finish a lingering earlier instance instead.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.main");
			processBA.loadHtSubs(this.getClass());
	        // The screen density is handed to BALayout so dip-based sizes scale on this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Events stay paused until afterFirstLayout has built activityBA and raised
		// activity_create.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so the title and full-screen
		// settings come before it here.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Drops the previous instance's activity BA until afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout poll starts 5 ms later; otherwise wl
        // stays with the helper, which was passed it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a width, then pins the layout params to
	 * the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A run after the first success, or one for an instance that has already paused, does
			// nothing.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll can fire after another instance has become current; only the current instance
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.NORTAVAN.Ejareh.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals run first, then globals, which creates _cachecat, then
        // activity_create, which initializes and uses that cache.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so a recreated activity gets FirstTime false.
		isFirst = false;
		// activity_create may have let another instance become current; if so, resume is left to
		// that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection, so menu items
        // added in activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
		        // Enables the action bar home button only when activity_actionbarhomeclick exists;
		        // the call is made by reflection and any failure is only logged.
		        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
				getClass().getMethod("getActionBar").invoke(this), true);
		        }
		    } catch (Exception e) {
			    e.printStackTrace();
			}
		// A hook that returns true has built the menu itself.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventname>_click with the lowercased name, using the item's title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
		 if (item.getItemId() == android.R.id.home) {
		 	processBA.raiseEvent(null, "activity_actionbarhomeclick");
		 	return true;
		 }
        else
		    return super.onOptionsItemSelected(item); 
	}
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});		
		return true;
	}
    protected void onStart() {
        super.onStart();
		processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
		processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Null until the first key press, then cached, so subExists is looked up once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled on a later handler turn and reported as
			// consumed at once; the deferred run may then finish the activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; false on Back finishes the activity, while
			// other keys fall through to the default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override 
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        // Pause events are raised only for the current, fully created instance; a stale instance
        // only calls through to super.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// Kept only when the activity is not finishing, so an instance created later can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create activityBA is still null, and afterFirstLayout raises the resume
        // itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }   
        processBA.runHook("onresume", this, null);
    }
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Dropped if another instance has become current, or if this one paused before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	 private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 is PackageManager.PERMISSION_GRANTED; each permission raises its own
            // activity_permissionresult with its name and result.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    /**
     * Other modules reach this by reflection on main, so the processGlobalsRun guard makes the
     * list below run once; any failure aborts with a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        try {
            main._process_globals();
            db._process_globals();
            home._process_globals();
            product._process_globals();
            webreaderaddress._process_globals();
            addproduct._process_globals();
            addcatgory._process_globals();
            starter._process_globals();
            httputils2service._process_globals();
            imagedownloadtodisk._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/** Address of the newest APK (from setting.php); home downloads it and shares it. */
public static String _webadress = "";
/** Newest version code on the backend; home offers the update when it differs from this app's. */
public static int _ver = 0;
/** Answers still awaited before home opens. */
public static int _waiting = 0;
/** From the third open on, until the opinion is given: the product screen then asks for it once a start. */
public static boolean _asknazar = false;
/**
 * Disk cache created in _globals and initialized in activity_create; the category rows are stored
 * in it under the key cachecat.
 */
public flm.b4a.cache.Cache _cachecat = null;
public com.NORTAVAN.Ejareh.db _db = null;
public com.NORTAVAN.Ejareh.home _home = null;
public com.NORTAVAN.Ejareh.webreaderaddress _webreaderaddress = null;
/**
 * Resets the statics to their defaults; it runs once per process from initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_webadress = "";
_ver = 0;
_waiting = 0;
_asknazar = false;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._cachecat = new flm.b4a.cache.Cache();
return "";
}
/**
 * Creates the tables before any read, counts this open and decides _asknazar, then starts the
 * backend check; the rest of the start-up continues in _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
com.NORTAVAN.Ejareh.httpjob _job = null;
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
mostCurrent._db._createtables(mostCurrent.activityBA);
 // the app's opens, counted in load row 1
if (mostCurrent._db._have_load(mostCurrent.activityBA)==Common.False) { 
// On the first open, the load row is created.
mostCurrent._db._addload(mostCurrent.activityBA,(int) (1),(int) (0));
 }else {
// Later opens add one to the stored count, so "2" becomes 3; the value goes through
// Double.parseDouble, so the stored count must be numeric.
mostCurrent._db._update_load_open(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._db._get_load(mostCurrent.activityBA,"open"))+1));
 };
// Example: on the third open, with coffenazar still "0", _asknazar is true; once btnnazarsabt
// stores 1, it stays false.
_asknazar = Double.parseDouble(mostCurrent._db._get_load(mostCurrent.activityBA,"open"))>=3 && (mostCurrent._db._get_load(mostCurrent.activityBA,"coffenazar")).equals("0");
// 20971520 is 20 × 1024 × 1024; the cache lives under /mnt/sdcard/myAppCache.
mostCurrent._cachecat.Initialize(processBA,(byte) (25),(long) (20971520),"/mnt/sdcard/myAppCache");
 // the backend is checked first; _load runs when it answers
_waiting = (int) (1);
_job = new com.NORTAVAN.Ejareh.httpjob();
// Targeting main means each reply arrives at main._jobdone.
_job._initialize(processBA,"checknet",main.getObject());
_job._download(mostCurrent._webreaderaddress._checknet);
return "";
}
/** Asks for the settings and categories, and reports the install while none is recorded on the device. */
public static String  _load() throws Exception{
com.NORTAVAN.Ejareh.httpjob _job = null;
// Raised before the jobs start. Example: checknet's _jobdone runs _load, taking _waiting from 1 to
// 3 (4 with install), then decrements it to 2 (3); each later answer takes one off until it
// reaches 0.
_waiting = (int) (_waiting+2);
_job = new com.NORTAVAN.Ejareh.httpjob();
_job._initialize(processBA,"setting",main.getObject());
_job._download(mostCurrent._webreaderaddress._readseting);
_job = new com.NORTAVAN.Ejareh.httpjob();
_job._initialize(processBA,"cat",main.getObject());
_job._download(mostCurrent._webreaderaddress._readdatacat);
// The install is reported only while no install number is stored; _jobdone stores the reply, so
// later starts skip this request.
if (mostCurrent._db._have_install(mostCurrent.activityBA)==Common.False) { 
_waiting = (int) (_waiting+1);
_job = new com.NORTAVAN.Ejareh.httpjob();
_job._initialize(processBA,"install",main.getObject());
_job._download(mostCurrent._webreaderaddress._install);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _jobdone(com.NORTAVAN.Ejareh.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
String[] _rows = null;
int _i = 0;
// A failed job of any name shows a toast and still counts down _waiting below, just as a success
// does.
if (_job._success) { 
if ((_job._jobname).equals("checknet")) { 
// A failed check skips _load, so _waiting goes from 1 to 0 and home opens with whatever the cache
// holds, or with an empty list.
_load();
 }else if((_job._jobname).equals("install")) { 
 // the backend's answer (its number for this install) is kept, so the install is reported once
mostCurrent._db._add_install(mostCurrent.activityBA,_job._getstring().trim());
 }else if((_job._jobname).equals("setting")) { 
 // "ver♠apkUrl"
_rows = _job._getstring().trim().split("♠");
// Example: "12♠x" gives _ver 12 and _webadress "x"; a reply without ♠ leaves _webadress unchanged,
// and a non-numeric first part throws.
_ver = (int)(Double.parseDouble(_rows[0]));
if (_rows.length>1) { 
_webadress = _rows[1];
 };
// Sets home's _setupdate flag once the settings have arrived.
mostCurrent._home._setupdate = Common.True;
 }else if((_job._jobname).equals("cat")) { 
 // "id♠title♠imcount♠file" rows joined by "#"
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_rows = _job._getstring().trim().split("#");
// Example: "1♠A♠3♠f#  #2♠B♠0♠g" stores two trimmed rows; the blank middle row is skipped.
for (_i = 0; _i < _rows.length; _i++) {
if (_rows[_i].trim().length()>0) { 
_l.Add((Object)(_rows[_i].trim()));
 };
}
// The rows are copied into a java.util.ArrayList before being put on disk, replacing any earlier
// cachecat entry.
mostCurrent._cachecat.PutObjectOnDisk("cachecat",(Object)(new java.util.ArrayList<Object>(_l.getObject())));
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("ارتباط با اینترنت قطع می باشد."),Common.False);
 };
_job._release();
_waiting = (int) (_waiting-1);
// Only the last answer opens home and closes the splash.
if (_waiting==0) { 
// Ensures home always finds a cachecat list, which is empty when the category request failed on
// the first run.
if (mostCurrent._cachecat.GetObjectFromDisk("cachecat")==null) { 
mostCurrent._cachecat.PutObjectOnDisk("cachecat",(Object)(new java.util.ArrayList<Object>()));
 };
Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
}
