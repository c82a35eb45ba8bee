/*
 * Runs the home screen, an Android activity that builds its runtime context only after the first
 * layout pass has given its root view a size. Lifecycle, menu, key and permission callbacks are
 * passed on to string-named handlers through processBA; the names match the static methods from
 * _activity_create on, e.g. "activity_create" and _activity_create. Those handlers load the layout
 * and side menu, rotate three asset pictures on a 4-second timer, fill a scrolling list with
 * categories read from a disk cache, and offer an update panel, a share intent and a two-press
 * exit. Handlers reach views through mostCurrent, which onCreate and onResume set and onPause
 * clears.
 */
package com.NORTAVAN.Ejareh;

import adr.stringfunctions.stringfunctions;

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

public class home extends Activity implements B4AActivity{
	/**
	 * Both flags are final, so the title and fullscreen checks in onCreate always take the same
	 * branch.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one home instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Instance currently in front; the posted runnables compare against it to drop work meant for
     * an instance that has since paused or been replaced.
     */
    public static home mostCurrent;
	    
    /**
     * Shared by every instance; created only by the onCreate that finds it null.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * True until the first activity_create has been raised, and passed to it as the firsttime
	 * argument.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Stops WaitForLayout once the layout has a size; reset on every onCreate.
	 */
	static boolean afterFirstLayout;
	
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// First creation loads the handler table and device scale; later creations instead finish
		// the older instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.home");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (home).");
				p.finish();
			}
		}
		// The activity stays marked paused until afterFirstLayout or a ResumeMessage clears the
		// flag.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before content is set, which is why the window setup
		// comes before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Drops the old activity context reference until afterFirstLayout stores one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout is posted only when startFromActivity returns true; the 5 ms delay lets a
        // layout pass run before the first check.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms while the root layout still has zero width, then pins its layout params to
	 * the measured size and continues creation once. It returns without rescheduling if creation
	 * already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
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
	/**
	 * Order matters: the activity context and wrapper come first, then main's process globals,
	 * then this screen's globals, then activity_create and finally resume. mostCurrent is checked
	 * again after the create event because it may have changed while that event ran; only the
	 * current instance raises resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.home");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only while isFirst is true, CREATE on every creation, and
        // the wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.NORTAVAN.Ejareh.home", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (home) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (home) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection, so
        // onCreateOptionsMenu runs again and sees menu items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are collected lazily; onCreateOptionsMenu turns them into entries, and with no items
	 * it returns false so Android shows no menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
		        // The home button is enabled only when an activity_actionbarhomeclick handler
		        // exists; reflection failures are printed and ignored.
		        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
				getClass().getMethod("getActionBar").invoke(this), true);
		        }
		    } catch (Exception e) {
			    e.printStackTrace();
			}
		// A hook that returns true replaces the menu building below.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // marked addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so an item named mnuSave raises mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
		 // android.R.id.home is the action bar home button; other items fall through to the
		 // default handling.
		 if (item.getItemId() == android.R.id.home) {
		 	processBA.raiseEvent(null, "activity_actionbarhomeclick");
		 	return true;
		 }
        else
		    return super.onOptionsItemSelected(item); 
	}
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	// Returns true after the hook, so the menu is always shown.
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
       // Raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * consumed.
	 */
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
    /**
     * Class handle passed as the target when other code starts this activity or sends it job
     * results.
     */
    public static Class<?> getObject() {
		return home.class;
	}
    /**
     * Null means not checked yet; after the first key event the subExists result is kept, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Hooks get the key first; only when no hook consumes it is activity_keypress considered.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is reported consumed at once and the handler runs later
			// from the message queue, where a false result finishes the activity. Other keys, and
			// Back on older versions, run synchronously and fall through to default handling when
			// the handler returns false.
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
			// A null result counts as handled. For example, _activity_keypress returns True for
			// Back and False for any other key, so Back is consumed and other keys reach
			// super.onKeyDown.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		// Same rule as key down: a null or true result consumes the key, false passes it on.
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
		// Stores the new intent so later getIntent calls return it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised for a pause that comes before afterFirstLayout created the wrapper, or
        // for an instance that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (home) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, pending ResumeMessage and WaitForLayout runs do nothing; an
        // instance that is not finishing is remembered so the next onCreate can finish it.
        mostCurrent = null;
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
        // Resume is posted instead of raised inline, and the message is dropped if this instance
        // is no longer current when it runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }   
        processBA.runHook("onresume", this, null);
    }
    /**
     * The weak reference keeps a pending message from holding a destroyed instance in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (home) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // processBA receives the result before the hook; the hook gets only the request and
	      // result codes, not the data intent.
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	 private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * A grant value of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its own
     * activity_permissionresult, e.g. two requested with the second denied gives (p1, true) then
     * (p2, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    /**
     * Looks up the class "<package>.main" and calls its static initializeProcessGlobals; any
     * failure, including a missing class, is rethrown as a RuntimeException and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Position of the last list item clicked, set by _sv_itemclick.
 */
public static int _idsend = 0;
/**
 * Category id taken from the tag of the last tapped picture, set by _img_click before the product
 * screen opens.
 */
public static int _itemssends = 0;
/**
 * Index of the last cached category, so -1 when the cache list is empty.
 */
public static int _sumidcash = 0;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _etimer = null;
/**
 * Which asset picture the slider shows next: 1 and 2 select 1.jpg and 2.jpg, any other value
 * 3.jpg.
 */
public static int _showpicture = 0;
public slide _slideright = null;
public customlist _sv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _slidertouch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfake = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _menuhome = null;
public stringfunctions _sf = null;
/**
 * 1 while the two-press exit window is open, 0 otherwise.
 */
public static int _ex = 0;
public flm.b4a.cache.Cache _cachecat = null;
public flm.b4a.cache.Cache _cachecatjpg = null;
public anywheresoftware.b4a.objects.collections.List _cashlistdivice = null;
/**
 * When true, the next _categorys call runs the version check once and then clears it.
 */
public static boolean _setupdate = false;
public anywheresoftware.b4a.objects.PanelWrapper _pupdateback = null;
/**
 * Pauses counted since _globals last reset it on creation.
 */
public static int _closeloop = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblnameprof = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldollarme = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgprofile = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgdollar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshare = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglike = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsabtcat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmahsool = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsetting = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlabout = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdprodslid = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlaboutusm = null;
public com.NORTAVAN.Ejareh.main _main = null;
public com.NORTAVAN.Ejareh.db _db = null;
public com.NORTAVAN.Ejareh.product _product = null;
public com.NORTAVAN.Ejareh.webreaderaddress _webreaderaddress = null;
public com.NORTAVAN.Ejareh.addproduct _addproduct = null;
public com.NORTAVAN.Ejareh.addcatgory _addcatgory = null;
public com.NORTAVAN.Ejareh.fnstrings _fnstrings = null;
public com.NORTAVAN.Ejareh.starter _starter = null;
public com.NORTAVAN.Ejareh.httputils2service _httputils2service = null;
public com.NORTAVAN.Ejareh.imagedownloader _imagedownloader = null;
public com.NORTAVAN.Ejareh.imagedownloadtodisk _imagedownloadtodisk = null;
public com.NORTAVAN.Ejareh.category _category = null;

/**
 * Runs on every creation, not only when firsttime is true, so the timer and both caches are
 * initialized each time. Both caches get the same settings and directory. The home layout is
 * loaded before the side menu layout, then the slider starts and the category list is built.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._fnstrings._convertlocatetoen(mostCurrent.activityBA);
_timer1.Initialize(processBA,"timer1",(long) (4000));
mostCurrent._cachecat.Initialize(processBA,(byte) (25),(long) (20971520),"/mnt/sdcard/myAppCache");
mostCurrent._cachecatjpg.Initialize(processBA,(byte) (25),(long) (20971520),"/mnt/sdcard/myAppCache");
mostCurrent._activity.LoadLayout("home",mostCurrent.activityBA);
mostCurrent._slideright._slidem.getMenu().LoadLayout("slideMenu",mostCurrent.activityBA);
_slider();
_categorys();
return "";
}
/**
 * The first Back sets _ex and starts ExitTimer for 1600 ms, whose tick resets _ex; a second Back
 * inside that window finishes the activity and exits. Example: presses 1000 ms apart exit, presses
 * 2000 ms apart each only show the toast.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
 // Back has to be pressed twice before the exit timer fires to leave the app
if (_ex==0) { 
_ex = (int) (1);
_etimer.Initialize(processBA,"ExitTimer",(long) (1600));
_etimer.setEnabled(Common.True);
Common.ToastMessageShow(BA.ObjectToCharSequence("برای خروج 2 بار بک بزنید"),Common.False);
 }else {
mostCurrent._activity.Finish();
Common.ExitApplication();
 };
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
/**
 * The timer stops so the slider doesn't tick while paused. With _closeloop reset at creation, the
 * eleventh pause after it finishes the activity.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_timer1.setEnabled(Common.False);
_closeloop = (int) (_closeloop+1);
if (_closeloop>10) { 
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Restarts the slider timer that pause stopped.
 */
public static String  _activity_resume() throws Exception{
_timer1.setEnabled(Common.True);
return "";
}
/**
 * The job is named "download" with home as its target; its result arrives in _jobdone.
 */
public static String  _btndownload_click() throws Exception{
com.NORTAVAN.Ejareh.httpjob _job = null;
_job = new com.NORTAVAN.Ejareh.httpjob();
_job._initialize(processBA,"download",home.getObject());
_job._download(mostCurrent._main._webadress);
return "";
}
public static String  _btnsabtcat_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._addcatgory.getObject()));
return "";
}
public static String  _categorys() throws Exception{
int _endloop = 0;
 int _i = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
 int _id = 0;
String _title = "";
 int _imcount = 0;
String _str = "";
anywheresoftware.b4a.objects.PanelWrapper _pnlpiccats = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _mapdownload = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcheck = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgback = null;
anywheresoftware.b4a.objects.PanelWrapper _pubdate = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndownload = null;
// The list sits full width from 33% of the screen height down.
mostCurrent._sv._initialize(mostCurrent.activityBA,home.getObject(),"sv");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv._asview().getObject()),(int) (0),Common.PerYToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (68),mostCurrent.activityBA));
_l = new anywheresoftware.b4a.objects.collections.List();
// Reads the cached list stored under "cachecat"; the loop runs from 0 to size-1 inclusive, so
// three entries give i = 0, 1, 2 and an empty list gives no rows.
mostCurrent._cashlistdivice.setObject((java.util.List)(mostCurrent._cachecat.GetObjectFromDisk("cachecat")));
_sumidcash = (int) (mostCurrent._cashlistdivice.getSize()-1);
_endloop = (int) (mostCurrent._cashlistdivice.getSize()-1);
{
final int step40 = 1;
final int limit40 = _endloop;
_i = (int) (0) ;
for (;_i <= limit40 ;_i = _i + step40 ) {
mostCurrent._sf = new stringfunctions();
mostCurrent._sf._initialize(processBA);
 // Each cached entry holds id, title, image count and picture file name separated by ♠
_str = "";
_str = BA.ObjectToString(mostCurrent._cashlistdivice.Get(_i));
// Splitting an entry such as "7♠Cars♠0♠cars.jpg" gives id 7, title Cars, count 0 and file
// cars.jpg.
_l = mostCurrent._sf._vvvvvv5(_str,"♠");
_id = 0;
_title = "";
_imcount = 0;
_str = "";
_id = (int)(BA.ObjectToNumber(_l.Get((int) (0))));
_title = BA.ObjectToString(_l.Get((int) (1)));
_imcount = (int)(BA.ObjectToNumber(_l.Get((int) (2))));
_str = BA.ObjectToString(_l.Get((int) (3)));
// Only entries whose count field is zero or below get a row, each 21.8% of the screen height tall,
// with the loop index as its value.
if (_imcount<=0) { 
_pnlpiccats = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlpiccats.Initialize(mostCurrent.activityBA,"");
mostCurrent._sv._add(_pnlpiccats,Common.PerYToCurrent((float) (21.8),mostCurrent.activityBA),_i);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"img");
// The category id is stored as the tag, which _img_click reads back.
_img.setTag((Object)(_id));
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)(_img.getObject()),(Object)(mostCurrent._webreaderaddress._readfoldercatpic+_str));
// A local copy in the default external folder is used when present; otherwise the map pairs this
// ImageView with the folder address plus file name for the Download sub of imagedownloadtodisk.
if (Common.File.Exists(Common.File.getDirDefaultExternal(),_str)) { 
_img.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirDefaultExternal(),_str).getObject()));
 }else {
 // Picture not cached yet: let the download service fetch it to disk
_mapdownload = new anywheresoftware.b4a.objects.collections.Map();
_mapdownload.Initialize();
_mapdownload.Put((Object)(_img.getObject()),(Object)(mostCurrent._webreaderaddress._readfoldercatpic+_str));
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloadtodisk.getObject()),"Download",(Object)(_mapdownload));
 };
_img.setGravity(Common.Gravity.FILL);
_pnlpiccats.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (21.8),mostCurrent.activityBA));
_imgback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgback.Initialize(mostCurrent.activityBA,"");
_imgback.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"imgObjectOpacity.jpg").getObject()));
_imgback.setColor(Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (255)));
// The translucent strip starts at 16.8% and is 5% tall, so it ends at 21.8%, the bottom of the
// row.
_pnlpiccats.AddView((android.view.View)(_imgback.getObject()),(int) (0),Common.PerYToCurrent((float) (16.8),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_imgcheck = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcheck.Initialize(mostCurrent.activityBA,"");
_imgcheck.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"checkonhom.png").getObject()));
_pnlpiccats.AddView((android.view.View)(_imgcheck.getObject()),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (17.1),mostCurrent.activityBA),Common.PerXToCurrent((float) (4),mostCurrent.activityBA),_imgback.getHeight());
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.Initialize(mostCurrent.activityBA,"lbl");
_lblname.setText(BA.ObjectToCharSequence(_title));
_lblname.setTag((Object)(_id));
_lblname.setTypeface(Common.Typeface.LoadFromAssets(mostCurrent._webreaderaddress._font));
_lblname.setGravity(Common.Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER_VERTICAL));
_lblname.setTextSize((float) (14));
_lblname.setTextColor(Common.Colors.Black);
// The label starts 52% of the width left of the check icon (90% − 52% = 38%) and is 50% wide,
// ending at 88%, 2% short of the icon.
_pnlpiccats.AddView((android.view.View)(_lblname.getObject()),(int) (_imgcheck.getLeft()-Common.PerXToCurrent((float) (52),mostCurrent.activityBA)),Common.PerYToCurrent((float) (17.1),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),_imgback.getHeight());
 };
 }
};
// The check runs only when _setupdate is set, and any difference between main._ver and the
// installed version code, higher or lower, shows the panel.
if (_setupdate) { 
if (mostCurrent._main._ver!=Common.Application.getVersionCode()) { 
 // A newer version is available: show the update panel with a download button
mostCurrent._pupdateback.Initialize(mostCurrent.activityBA,"pupdateBack");
mostCurrent._pupdateback.BringToFront();
mostCurrent._pupdateback.setVisible(Common.True);
// The full-screen back panel takes taps, and _pupdateback_click hides it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pupdateback.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_pubdate = new anywheresoftware.b4a.objects.PanelWrapper();
_pubdate.Initialize(mostCurrent.activityBA,"pubdate");
_bm = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"download.png").getObject());
_pubdate.setBackground(_bm.getObject());
_pubdate.SetVisibleAnimated((int) (500),Common.True);
// The dialog panel is 80% wide and 40% tall, inset 10% from the left and 30% from the top.
mostCurrent._pupdateback.AddView((android.view.View)(_pubdate.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg.Initialize(mostCurrent.activityBA,"");
_lblmsg.setTextColor(Common.Colors.Black);
_lblmsg.setText(BA.ObjectToCharSequence("ورژن جدید نرم افزار آماده شده لطفا ورژن جدید را نصب نمایید با تشکر V:"+BA.NumberToString(mostCurrent._main._ver)));
_lblmsg.setGravity(Common.Gravity.CENTER_HORIZONTAL);
_pubdate.AddView((android.view.View)(_lblmsg.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_btndownload = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndownload.Initialize(mostCurrent.activityBA,"btndownload");
_btndownload.setText(BA.ObjectToCharSequence("دانلود"));
_btndownload.setTextSize((float) (14));
_pubdate.AddView((android.view.View)(_btndownload.getObject()),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
 }else {
// The panel is only initialized in the other branch, so IsInitialized guards the hide when
// versions match.
if (mostCurrent._pupdateback.IsInitialized()) { 
mostCurrent._pupdateback.setVisible(Common.False);
 };
 };
// Cleared so later calls skip the version check until _setupdate is set again.
_setupdate = Common.False;
 };
return "";
}
public static String  _exittimer_tick() throws Exception{
// Closes the two-press exit window.
_ex = (int) (0);
return "";
}
/**
 * Runs on every creation before activity_create, replacing each view wrapper and resetting
 * _showpicture, _ex and _closeloop.
 */
public static String  _globals() throws Exception{
mostCurrent._slideright = new com.NORTAVAN.Ejareh.slide();
mostCurrent._sv = new com.NORTAVAN.Ejareh.customlist();
mostCurrent._slidertouch = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlfake = new anywheresoftware.b4a.objects.PanelWrapper();
_showpicture = (int) (1);
mostCurrent._menuhome = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._sf = new stringfunctions();
_ex = (int) (0);
mostCurrent._cachecat = new flm.b4a.cache.Cache();
mostCurrent._cachecatjpg = new flm.b4a.cache.Cache();
mostCurrent._cashlistdivice = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pupdateback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnameprof = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldollarme = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgprofile = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgdollar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgshare = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imglike = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsabtcat = new anywheresoftware.b4a.objects.ButtonWrapper();
_closeloop = (int) (0);
mostCurrent._pnlmahsool = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsetting = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlabout = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnladdprodslid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlaboutusm = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * The sender's tag holds the category id from _categorys; the progress dialog is shown here and
 * left open when the product activity starts.
 */
public static String  _img_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(Common.Sender(mostCurrent.activityBA)));
_itemssends = (int)(BA.ObjectToNumber(_img.getTag()));
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال دانلود"));
Common.StartActivity(processBA,(Object)(mostCurrent._product.getObject()));
return "";
}
public static String  _imgabout_click() throws Exception{
return "";
}
public static String  _imgaddprodslid_click() throws Exception{
// Adding a product needs a registered user; otherwise only a toast is shown.
if (mostCurrent._db._have_user(mostCurrent.activityBA)) { 
Common.StartActivity(processBA,(Object)(mostCurrent._addproduct.getObject()));
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا ثبت نام نمایید"),Common.False);
 };
return "";
}
public static String  _imgdollar_click() throws Exception{
return "";
}
public static String  _imglike_click() throws Exception{
return "";
}
public static String  _imgmahsool_click() throws Exception{
return "";
}
public static String  _imgprofile_click() throws Exception{
return "";
}
public static String  _imgsetting_click() throws Exception{
return "";
}
public static String  _imgshare_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
Reflection _rr = null;
Object _jo = null;
String _code = "";
if (mostCurrent._db._have_user(mostCurrent.activityBA)) { 
Common.File.Copy(Common.File.getDirAssets(),"icon.png",Common.File.getDirRootExternal(),"icon.png");
_rr = new Reflection();
_jo = new Object();
_jo = _rr.CreateObject2("java.lang.String",new Object[]{(Object)("file:///sdcard/icon.png")},new String[]{"java.lang.String"});
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.Initialize(_ii.ACTION_SEND,"");
_ii.SetType("text/plain");
_code = BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (5)));
_ii.PutExtra("android.intent.extra.TEXT",(Object)("از نرم افزار اجاره"+Common.CRLF+"سریع و مطمعن اجاره کنید"+Common.CRLF+"کد معرف :"+_code+Common.CRLF+mostCurrent._main._webadress));
_ii.SetType("image/*");
_ii.PutExtra("android.intent.extra.STREAM",(Object)(_rr.RunStaticMethod("android.net.Uri","parse",new Object[]{_jo},new String[]{"java.lang.String"})));
_ii.WrapAsIntentChooser("Share PNG");
Common.StartActivity(processBA,(Object)(_ii.getObject()));
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا ثبت نام نمایید"),Common.False);
 };
return "";
}
/**
 * Only a successful "download" job is written, its stream copied to ejareh.apk in the default
 * external folder without appending. Any failed job shows a toast, and every job is released.
 */
public static String  _jobdone(com.NORTAVAN.Ejareh.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
if (_job._success==Common.True) { 
if ((_job._jobname).equals("download")) { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = Common.File.OpenOutput(Common.File.getDirDefaultExternal(),"ejareh.apk",Common.False);
Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("ارتباط با اینترنت قطع می باشد."),Common.False);
 };
_job._release();
return "";
}
public static String  _lbldollarme_click() throws Exception{
return "";
}
public static String  _lblnameprof_click() throws Exception{
return "";
}
public static String  _menuhome_click() throws Exception{
// Opens the slide menu that _activity_create filled from the slideMenu layout.
mostCurrent._slideright._slidem.ShowMenu();
return "";
}
/**
 * Creates the two timers once per process; _activity_create initializes them with their event
 * names and intervals.
 */
public static String  _process_globals() throws Exception{
_idsend = 0;
_itemssends = 0;
_sumidcash = 0;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_etimer = new anywheresoftware.b4a.objects.Timer();
 // a process global, set by main before home opens: resetting it with the activity globals lost it
_setupdate = Common.False;
return "";
}
public static String  _pubdate_click() throws Exception{
return "";
}
public static String  _pupdateback_click() throws Exception{
mostCurrent._pupdateback.setVisible(Common.False);
return "";
}
public static String  _slider() throws Exception{
// Setting 3 makes the first tick show 3.jpg, after which the order is 1.jpg, 2.jpg, 3.jpg and
// around.
_timer1.setEnabled(Common.True);
_showpicture = (int) (3);
return "";
}
public static String  _slidertouch_click() throws Exception{
// Performs the same step as _timer1_tick, so a tap advances the picture at once while the timer
// keeps its own 4000 ms schedule.
mostCurrent._slidertouch.setVisible(Common.False);
if (_showpicture==1) { 
mostCurrent._slidertouch.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"1.jpg").getObject()));
_showpicture = (int) (2);
 }else if(_showpicture==2) { 
mostCurrent._slidertouch.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"2.jpg").getObject()));
_showpicture = (int) (3);
 }else {
mostCurrent._slidertouch.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"3.jpg").getObject()));
_showpicture = (int) (1);
 };
mostCurrent._slidertouch.SetVisibleAnimated((int) (1000),Common.True);
return "";
}
public static String  _sv_itemclick(int _index,Object _value) throws Exception{
// The index is the list position, which _categorys set from the cache order.
_idsend = _index;
return "";
}
public static String  _timer1_tick() throws Exception{
// Hides the picture, swaps the background, then fades it back in over 1000 ms. Example:
// _showpicture 2 shows 2.jpg and becomes 3.
mostCurrent._slidertouch.setVisible(Common.False);
if (_showpicture==1) { 
mostCurrent._slidertouch.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"1.jpg").getObject()));
_showpicture = (int) (2);
 }else if(_showpicture==2) { 
mostCurrent._slidertouch.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"2.jpg").getObject()));
_showpicture = (int) (3);
 }else {
mostCurrent._slidertouch.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"3.jpg").getObject()));
_showpicture = (int) (1);
 };
mostCurrent._slidertouch.SetVisibleAnimated((int) (1000),Common.True);
return "";
}
}
