/*
 * Product list screen: loads the products of the chosen category (home._itemssends), the user's own
 * items or the liked items from the backend, filters them by city / picture, sorts them by price, and
 * shows them in a customlist. An item opens the detail layout; its message button opens the contact
 * layout. The footer custom view calls the subs RefreshListView, RefreshListViewUser, sortProduct,
 * dsortProduct, btnuser_CLICK, interest, help2Run and help3Run by name.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Every request goes through _send, which creates a new httpjob aimed at this activity, and
 * _jobdone dispatches the replies by job name. The rows of the last list reply are kept in
 * _lstrows: _showlist filters and sorts them, and _filllist rebuilds a customlist from the result.
 * _selrow holds the row whose detail is open, for the call, message, map and delete handlers. The
 * overlay panels are closed together by _hidepanels, and the back key steps back through contact,
 * detail, overlays and the user view. Sign-up runs in two stages kept in _signstage, with
 * _timercode gating code resends.
 */
public class product extends Activity implements B4AActivity{
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused while not finishing; the next onCreate of a different instance
     * finishes it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Current instance, used by every static sub below; null between onPause and the next onResume
     * or onCreate.
     */
    public static product mostCurrent;
	    
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	static boolean afterFirstLayout;
	
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// processBA and the sub table are built by the first product instance created in the
		// process and reused afterwards.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.product");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (product).");
				p.finish();
			}
		}
		// Events stay paused until the first layout pass has created activityBA.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout polls every 5 ms; it starts here only when the starter helper returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is repeated 5
			// ms later.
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
        // Ignored for an instance that is no longer current.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.product");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.NORTAVAN.Ejareh.product", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs main's process-globals list through reflection, which main's guard limits to once
        // per process; this activity's globals are then created before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (product) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first product instance created in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create let another instance become current, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (product) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
		        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
				getClass().getMethod("getActionBar").invoke(this), true);
		        }
		    } catch (Exception e) {
			    e.printStackTrace();
			}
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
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
		return product.class;
	}
    /**
     * Both lookups are cached on first use, per instance.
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
			// On API 18 and later, Back is posted and consumed at once, so activity_keypress runs
			// on a later handler turn.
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
			// This activity's activity_keypress returns true for Back, having already done its own
			// closing, and false for other keys, which then reach the default handling; Back
			// therefore never finishes the activity from here.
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
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (product) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// Remembered only when not finishing, so a later instance can finish it.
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
        // activityBA is null until the first layout, and the first resume is raised by
        // afterFirstLayout.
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
			// Skipped when a newer instance has taken over or this one paused first.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (product) Resume **");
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
            // 0 means granted; one activity_permissionresult is raised per permission.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    public static void initializeProcessGlobals() {
        try {
            // Delegates to main.initializeProcessGlobals, found by reflection on the package name;
            // any failure is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/** True while the "my items" view is shown; footer then refreshes that list instead of the category list. */
public static boolean _userset = false;
/**
 * Category id sent to readData; 0 means all categories, which is the id of the first entry in the
 * category list and makes _localrows keep every category.
 */
public static int _catid = 0;
/**
 * City filter, compared with field 7 (Shahr) of each row; when empty, every city is shown.
 */
public static String _city = "";
/**
 * When true, _showlist drops rows whose picture field 3 is blank.
 */
public static boolean _withpic = false;
/** 0 = server order (newest first), 1 = price ascending, 2 = price descending. */
public static int _sortmode = 0;
/** Raw product rows ("♠"-separated fields) of the last loaded list. */
public static anywheresoftware.b4a.objects.collections.List _lstrows = null;
/**
 * Raw row of the open detail; the call, message, map and delete handlers read their fields from
 * it.
 */
public static String _selrow = "";
/**
 * 0 while the sign-up panel asks for the name and mobile; 1 once addUser has answered and the
 * confirmation code is asked for.
 */
public static int _signstage = 0;
/**
 * Category list; _filllist replaces it with a new customlist on each fill and removes the old
 * view.
 */
public customlist _lv = null;
/**
 * List of the user's own items, hosted in cuProductUser and replaced the same way as _lv.
 */
public customlist _lvuser = null;
/**
 * Last job created by _send; several jobs may be in flight at once, each told apart by its name.
 */
public httpjob _httpget = null;
/**
 * String helper whose _vvvvvv5 splits text on a separator; it is re-initialized before use.
 */
public stringfunctions _sf = null;
/**
 * Host panel for _lv; the list fills its full size.
 */
public anywheresoftware.b4a.objects.PanelWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _cuproductuser = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfilter = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcategory = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllocaton = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlselectcat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlusershow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbacksign = null;
public anywheresoftware.b4a.objects.PanelWrapper _help1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _help2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _help3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _help4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldetail = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcategory = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllocation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilter = null;
public anywheresoftware.b4a.objects.LabelWrapper _imgfilter = null;
public anywheresoftware.b4a.objects.LabelWrapper _imgcategory = null;
public anywheresoftware.b4a.objects.LabelWrapper _imglocation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblemail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblphone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimercode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhederproduct = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstusercity = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstcat = null;
public anywheresoftware.b4a.objects.ListViewWrapper _cantactlist = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _rdowithpic = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etfamily = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etmobile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _codemorref = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etpass = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtcantact = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslidedetale = null;
/** Map overlay of the detail layout: a maps view in pnlMap shows the product's place (LatLon "lat:lon", as addproduct sends it). */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmap = null;
public com.NORTAVAN.Ejareh.maps _mp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldetailproductah = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncall = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmess = null;
/** Countdown (seconds) on the code panel until the code can be sent again. */
public static anywheresoftware.b4a.objects.Timer _timercode = null;
/**
 * Seconds left on the countdown; set to 60 by _starttimercode.
 */
public static int _codetime = 0;
/** The user's city: rows whose Ostan (state) and Shahr (city) fill the two spinners of pnlCityUser. */
public static anywheresoftware.b4a.objects.collections.List _cityrows = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcityuser = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _state = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _citys = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnusercity = null;
/** Shown in the detail of one of "my items". */
public anywheresoftware.b4a.objects.ButtonWrapper _btndeletepost = null;
/** Opinion panel, shown once on a start that main marks (main._asknazar). */
public anywheresoftware.b4a.objects.PanelWrapper _pnlnazarback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstar1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstar2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstar3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstar4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstar5 = null;
public com.NORTAVAN.Ejareh.main _main = null;
public com.NORTAVAN.Ejareh.db _db = null;
public com.NORTAVAN.Ejareh.home _home = null;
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
 * Loads the layout and sets the icon font, adds the category list under the 26 dip header of
 * pnlSelectCat, shows the first help screen and the opinion panel when due, then resets the
 * filters and loads the chosen category.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("productlay",mostCurrent.activityBA);
mostCurrent._imgfilter.setTypeface(Common.Typeface.getFONTAWESOME());
mostCurrent._imgcategory.setTypeface(Common.Typeface.getFONTAWESOME());
mostCurrent._imglocation.setTypeface(Common.Typeface.getFONTAWESOME());
mostCurrent._lstcat.Initialize(mostCurrent.activityBA,"lstcat");
mostCurrent._pnlselectcat.AddView((android.view.View)(mostCurrent._lstcat.getObject()),(int) (0),Common.DipToCurrent((int) (26)),mostCurrent._pnlselectcat.getWidth(),(int) (mostCurrent._pnlselectcat.getHeight()-Common.DipToCurrent((int) (26))));
// The sys row is created on first use with every help flag at 0, so help1 shows on the first run.
if (mostCurrent._db._have_sys(mostCurrent.activityBA)==Common.False) { 
mostCurrent._db._add_sys(mostCurrent.activityBA,(int) (1),(int) (0),(int) (0),(int) (0),(int) (0));
 };
// Field 2 of the sys row is the flag that _sethelp(1) sets when help1 is closed.
if ((mostCurrent._db._get_sys(mostCurrent.activityBA).Get((int) (2))).equals((Object)("0"))) { 
mostCurrent._help1.setVisible(Common.True);
mostCurrent._help1.BringToFront();
 };
if (mostCurrent._main._asknazar) { 
// Cleared here so the opinion panel appears at most once per main start, however often this screen
// opens.
mostCurrent._main._asknazar = Common.False;
mostCurrent._pnlnazarback.setVisible(Common.True);
mostCurrent._pnlnazarback.BringToFront();
 };
// Category chosen on home; the filters and the sort start from their defaults on each create.
_catid = mostCurrent._home._itemssends;
_userset = Common.False;
_city = "";
_withpic = Common.False;
_sortmode = (int) (0);
_refreshlistview();
return "";
}
/**
 * Back first closes the topmost layer: the contact panel, then the detail, then any overlay, then
 * the user view, and only after that does it finish. Example: with a detail and its contact panel
 * open, the first Back closes the contact panel and the second closes the detail.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode!=Common.KeyCodes.KEYCODE_BACK) { 
// Returning false for other keys lets the activity's default handling take them.
if (true) return Common.False;
 };
if (mostCurrent._pnlcontact.IsInitialized() && mostCurrent._pnlcontact.getVisible()) { 
mostCurrent._pnlcontact.RemoveView();
// A fresh wrapper makes IsInitialized false, so the next Back skips this branch.
mostCurrent._pnlcontact = new anywheresoftware.b4a.objects.PanelWrapper();
 }else if(mostCurrent._pnldetail.IsInitialized() && mostCurrent._pnldetail.getVisible()) { 
mostCurrent._pnldetail.RemoveView();
mostCurrent._pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
 }else if(_hidepanels()) { 
 }else if(_userset) { 
_refreshlistview();
 }else {
mostCurrent._activity.Finish();
 };
// True consumes Back; any finishing has already been done above, not by the caller.
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/** Hides any open overlay panel; returns true when one was open. */
public static boolean  _hidepanels() throws Exception{
// Checked before hiding, so the result tells whether this Back or click closed anything.
boolean _was = false;
_was = mostCurrent._pnlnazarback.getVisible() || mostCurrent._pnlcityuser.getVisible() || mostCurrent._pnlfilter.getVisible() || mostCurrent._pnlcategory.getVisible() || mostCurrent._pnllocaton.getVisible() || mostCurrent._pnlbacksign.getVisible() || mostCurrent._help1.getVisible() || mostCurrent._help2.getVisible() || mostCurrent._help3.getVisible() || mostCurrent._help4.getVisible();
mostCurrent._pnlnazarback.setVisible(Common.False);
mostCurrent._pnlcityuser.setVisible(Common.False);
mostCurrent._pnlfilter.setVisible(Common.False);
mostCurrent._pnlcategory.setVisible(Common.False);
mostCurrent._pnllocaton.setVisible(Common.False);
mostCurrent._pnlbacksign.setVisible(Common.False);
mostCurrent._help1.setVisible(Common.False);
mostCurrent._help2.setVisible(Common.False);
mostCurrent._help3.setVisible(Common.False);
mostCurrent._help4.setVisible(Common.False);
return _was;
}
public static String  _globals() throws Exception{
// Fresh view wrappers for each new activity instance; static state such as _lstrows is set in
// _process_globals instead and survives from one instance to the next.
mostCurrent._lv = new com.NORTAVAN.Ejareh.customlist();
mostCurrent._lvuser = new com.NORTAVAN.Ejareh.customlist();
mostCurrent._httpget = new com.NORTAVAN.Ejareh.httpjob();
mostCurrent._sf = new stringfunctions();
mostCurrent._sv = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cuproductuser = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlfilter = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcategory = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnllocaton = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlselectcat = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlusershow = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbacksign = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._help1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._help2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._help3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._help4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcontact = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcategory = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfilter = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgfilter = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgcategory = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imglocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblemail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblphone = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltimercode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhederproduct = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstusercity = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstcat = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._cantactlist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._rdowithpic = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._etfamily = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etmobile = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._codemorref = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etpass = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtcantact = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlslidedetale = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldetailproductah = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btncall = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmess = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlcityuser = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._state = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._citys = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnusercity = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndeletepost = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlnazarback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgstar1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstar2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstar3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstar4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstar5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Resets the process-wide state; it runs once per process from main.initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_userset = false;
_catid = 0;
_city = "";
_withpic = false;
_sortmode = 0;
_lstrows = new anywheresoftware.b4a.objects.collections.List();
_selrow = "";
_signstage = 0;
_timercode = new anywheresoftware.b4a.objects.Timer();
_codetime = 0;
_cityrows = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/** Posts one request; _jobdone tells the replies apart by job name. */
public static String  _send(String _name,String _url,String _text) throws Exception{
// A new job on each call, so a request still in flight keeps its own job and name; replies go to
// this activity's _jobdone.
mostCurrent._httpget = new com.NORTAVAN.Ejareh.httpjob();
mostCurrent._httpget._initialize(processBA,_name,product.getObject());
// _text is posted as the form body, so the caller must URL-encode each value in it, as the contact
// and sign-up handlers do.
mostCurrent._httpget._poststring(_url,_text);
return "";
}
public static String  _refreshlistview() throws Exception{
// Leaves the user view; the readData reply then goes through _showlist into _lv. Example: _catid 7
// posts catId=7.
_userset = Common.False;
mostCurrent._pnlusershow.setVisible(Common.False);
_send("readData",mostCurrent._webreaderaddress._readdata,"catId="+BA.NumberToString(_catid));
return "";
}
public static String  _refreshlistviewuser() throws Exception{
// With no stored user, the sign-up panel is shown instead and _userset is left unchanged.
if (mostCurrent._db._have_user(mostCurrent.activityBA)==Common.False) { 
mostCurrent._pnlbacksign.setVisible(Common.True);
mostCurrent._pnlbacksign.BringToFront();
if (true) return "";
 };
_userset = Common.True;
// Field 4 of the user row is sent as WebId, as in every request here that identifies the user.
_send("userProduct",mostCurrent._webreaderaddress._getuserproduct,"WebId="+BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4))));
return "";
}
public static String  _btnuser_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _u = null;
// Overlays are closed first so the user panel ends up on top.
_hidepanels();
if (mostCurrent._db._have_user(mostCurrent.activityBA)==Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا ثبت نام نمایید"),Common.False);
_signstage = (int) (0);
mostCurrent._pnlbacksign.setVisible(Common.True);
mostCurrent._pnlbacksign.BringToFront();
if (true) return "";
 };
_u = mostCurrent._db._get_user(mostCurrent.activityBA);
mostCurrent._lblemail.setText(BA.ObjectToCharSequence(_u.Get((int) (8))));
mostCurrent._lblphone.setText(BA.ObjectToCharSequence(_u.Get((int) (2))));
// A stored city replaces the button's text; an empty field keeps the text from the layout.
if (!(BA.ObjectToString(_u.Get((int) (9)))).equals("")) { 
mostCurrent._btnusercity.setText(BA.ObjectToCharSequence(_u.Get((int) (9))));
 };
mostCurrent._pnlusershow.setVisible(Common.True);
mostCurrent._pnlusershow.BringToFront();
// Shows the panel and requests the items; the userProduct reply fills _lvuser inside
// cuProductUser.
_refreshlistviewuser();
return "";
}
public static String  _interest() throws Exception{
String _ids = "";
_hidepanels();
_ids = mostCurrent._db._get_interest(mostCurrent.activityBA);
// An empty interest string means nothing has been liked yet: a toast is shown and no request is
// made.
if ((_ids).equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("هنوز آگهی را نپسندیده اید"),Common.False);
if (true) return "";
 };
// The reply is shown through _showlist in the category list, so the filters and sort apply to it.
_userset = Common.False;
mostCurrent._pnlusershow.setVisible(Common.False);
// "%4%9" -> "4,9"
_ids = _ids.substring((int) (1)).replace("%",",");
_send("interest",mostCurrent._webreaderaddress._interest,"ids="+_ids);
return "";
}
public static String  _help2run() throws Exception{
mostCurrent._help2.setVisible(Common.True);
mostCurrent._help2.BringToFront();
return "";
}
public static String  _help3run() throws Exception{
mostCurrent._help3.setVisible(Common.True);
mostCurrent._help3.BringToFront();
return "";
}
/** Marks help screen _n (1..4) as seen in the sys row. */
public static String  _sethelp(int _n) throws Exception{
anywheresoftware.b4a.objects.collections.List _s = null;
int[] _h = null;
// Reads flags 1..5 of the sys row into _h[1..5], sets the flag for _n and writes all five back.
// Example: flags 1,1,0,0,0 with _n = 3 set _h[4], writing 1,1,0,1,0; _h[0] is unused.
_s = mostCurrent._db._get_sys(mostCurrent.activityBA);
_h = new int[6];
for (int _i = 1; _i <= 5; _i++) {
_h[_i] = (int)(BA.ObjectToNumber(_s.Get(_i)));
}
_h[_n+1] = (int) (1);
mostCurrent._db._update_sys(mostCurrent.activityBA,_h[1],_h[2],_h[3],_h[4],_h[5]);
return "";
}
public static String  _help1_click() throws Exception{
mostCurrent._help1.setVisible(Common.False);
_sethelp((int) (1));
return "";
}
public static String  _help2_click() throws Exception{
mostCurrent._help2.setVisible(Common.False);
_sethelp((int) (2));
return "";
}
public static String  _help3_click() throws Exception{
mostCurrent._help3.setVisible(Common.False);
_sethelp((int) (3));
return "";
}
public static String  _help4_click() throws Exception{
mostCurrent._help4.setVisible(Common.False);
_sethelp((int) (4));
return "";
}
/** Shows the help screens again: the sys table is dropped and made anew with every help unseen. */
public static String  _imghelpreset_click() throws Exception{
// After the drop, _createtables must run again before _add_sys can insert the new row.
mostCurrent._db._delete_sys(mostCurrent.activityBA);
mostCurrent._db._createtables(mostCurrent.activityBA);
mostCurrent._db._add_sys(mostCurrent.activityBA,(int) (1),(int) (0),(int) (0),(int) (0),(int) (0));
_hidepanels();
mostCurrent._help1.setVisible(Common.True);
mostCurrent._help1.BringToFront();
return "";
}
/** Opinion panel: the stars chosen are coloured; the answer marks the opinion as given (load row 1). */
public static String  _setstars(int _n) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper[] _s = new anywheresoftware.b4a.objects.ImageViewWrapper[]{mostCurrent._imgstar1,mostCurrent._imgstar2,mostCurrent._imgstar3,mostCurrent._imgstar4,mostCurrent._imgstar5};
// Colours the first _n stars and greys the rest. Example: _n = 3 colours stars 1 to 3 and greys 4
// and 5.
for (int _i = 0; _i <= 4; _i++) {
_s[_i].setColor((int) (_i<_n ? 0xfffec45d : Common.Colors.LightGray));
}
return "";
}
public static String  _imgstar1_click() throws Exception{
_setstars((int) (1));
return "";
}
public static String  _imgstar2_click() throws Exception{
_setstars((int) (2));
return "";
}
public static String  _imgstar3_click() throws Exception{
_setstars((int) (3));
return "";
}
public static String  _imgstar4_click() throws Exception{
_setstars((int) (4));
return "";
}
public static String  _imgstar5_click() throws Exception{
_setstars((int) (5));
return "";
}
public static String  _btnnazarsabt_click() throws Exception{
// Storing 1 makes main's comparison of coffenazar with "0" fail, so _asknazar stays false on later
// starts.
mostCurrent._db._update_load_coffe(mostCurrent.activityBA,(int) (1));
mostCurrent._pnlnazarback.setVisible(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence("با تشکر از نظر شما"),Common.False);
return "";
}
public static String  _pnlsabtnazar_click() throws Exception{
return "";
}
/** Closed without an answer: asked again on a later start. */
public static String  _pnlnazarback_click() throws Exception{
mostCurrent._pnlnazarback.setVisible(Common.False);
return "";
}
/**
 * Mode 1 sorts by price ascending and is reapplied to the loaded rows without a new request.
 */
public static String  _sortproduct() throws Exception{
_sortmode = (int) (1);
_showlist();
return "";
}
/**
 * Mode 0 keeps the order in which the rows arrived.
 */
public static String  _dsortproduct() throws Exception{
_sortmode = (int) (0);
_showlist();
return "";
}
public static String  _lbllowp_click() throws Exception{
mostCurrent._pnlfilter.setVisible(Common.False);
_sortmode = (int) (1);
_showlist();
return "";
}
/**
 * Mode 2 sorts by price descending; equal prices keep their arrival order.
 */
public static String  _lblhightp_click() throws Exception{
mostCurrent._pnlfilter.setVisible(Common.False);
_sortmode = (int) (2);
_showlist();
return "";
}
/**
 * Parses field 16 as a number; a blank, non-numeric or missing price gives 0, so such rows come
 * first in ascending order and last in descending order. Example: " 1500 " gives 1500.
 */
public static double  _price(String _row) throws Exception{
try {
return Double.parseDouble(BA.ObjectToString(_fields(_row).Get((int) (16))).trim());
} catch (Exception e) {
return 0;
}
}
/**
 * Splits one row on ♠; every field index in this activity refers to this split.
 */
public static anywheresoftware.b4a.objects.collections.List  _fields(String _row) throws Exception{
mostCurrent._sf._initialize(processBA);
return mostCurrent._sf._vvvvvv5(_row,"♠");
}
/** Parses the reply: rows joined by "#", each row id♠name♠description♠pictute♠pictutes♠Subject♠Ostan♠Shahr♠Tel♠TelMob♠Emails♠Address♠LatLon♠WebSite♠Telegram♠Insta♠Price♠star♠Vijeh♠Date. */
public static anywheresoftware.b4a.objects.collections.List  _parserows(String _text) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _r = null;
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
// An empty reply yields an empty list, which _filllist reports with a toast.
if ((_text.trim()).equals("")) { 
if (true) return _r;
 };
mostCurrent._sf._initialize(processBA);
_l = mostCurrent._sf._vvvvvv5(_text.trim(),"#");
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
// Rows with fewer than 17 fields are dropped, so field 16 (Price) exists in every kept row.
if (_fields(BA.ObjectToString(_l.Get(_i))).getSize()>=17) { 
_r.Add(_l.Get(_i));
 };
}
return _r;
}
/** Local rows (db._get_product, '%'-joined with the local id first) turned into the server row form. */
public static anywheresoftware.b4a.objects.collections.List  _localrows() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _f = null;
anywheresoftware.b4a.objects.collections.List _r = null;
String _row = "";
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
_l = mostCurrent._db._get_product(mostCurrent.activityBA);
mostCurrent._sf._initialize(processBA);
// Walks the local list from its end, so the last stored product comes first.
for (int _i = _l.getSize()-1; _i >= 0; _i--) {
_f = mostCurrent._sf._vvvvvv5(BA.ObjectToString(_l.Get(_i)),"%");
// A row needs 20 '%' fields; when a category is chosen, field 5 must equal its id, while _catid 0
// keeps every row.
if (_f.getSize()<20 || (_catid>0 && !(BA.ObjectToString(_f.Get((int) (5)))).equals(BA.NumberToString(_catid)))) { 
continue;
 };
// the server id (WebId, last field) replaces the local id
_row = BA.ObjectToString(_f.Get((int) (19)));
// Fields 1..18 keep their positions, so the result has the server layout WebId♠f1♠…♠f18♠. Example:
// a local row "3%name%…%44" becomes a row starting "44♠name".
for (int _j = 1; _j <= 18; _j++) {
_row = _row+"♠"+BA.ObjectToString(_f.Get(_j));
}
_r.Add((Object)(_row+"♠"));
}
return _r;
}
/** Applies the city / picture filters and the sort to _lstrows and fills the list. */
public static String  _showlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _show = null;
anywheresoftware.b4a.objects.collections.List _f = null;
String _row = "";
int _pos = 0;
_show = new anywheresoftware.b4a.objects.collections.List();
_show.Initialize();
for (int _i = 0; _i <= _lstrows.getSize()-1; _i++) {
_row = BA.ObjectToString(_lstrows.Get(_i));
_f = _fields(_row);
if (!(_city).equals("") && !(BA.ObjectToString(_f.Get((int) (7)))).equals(_city)) { 
continue;
 };
if (_withpic && (BA.ObjectToString(_f.Get((int) (3))).trim()).equals("")) { 
continue;
 };
_pos = _show.getSize();
// Mode 0 appends, keeping arrival order; modes 1 and 2 insert by price.
if (_sortmode>0) { 
// insertion by price; equal prices keep server order
_pos = (int) (0);
// Moves past every shown row that does not come after the new one, so equal prices stay in arrival
// order. Example, mode 1 with prices 300, 100, 200: [300], then [100, 300], then [100, 200, 300].
while (_pos<_show.getSize() && ((_sortmode==1 && _price(BA.ObjectToString(_show.Get(_pos)))<=_price(_row)) || (_sortmode==2 && _price(BA.ObjectToString(_show.Get(_pos)))>=_price(_row)))) {
_pos = (int) (_pos+1);
}
 };
_show.InsertAt(_pos,(Object)(_row));
}
// Fills the user list when _userset is true, otherwise the category list.
_filllist(_show,_userset);
return "";
}
/**
 * Builds a new customlist in place of the old one with event prefix lv or lvuser, so clicks reach
 * _lv_itemclick or _lvuser_itemclick; each item is 16% of the screen height and carries its raw
 * row as its value.
 */
public static String  _filllist(anywheresoftware.b4a.objects.collections.List _rows,boolean _user) throws Exception{
com.NORTAVAN.Ejareh.customlist _c = null;
anywheresoftware.b4a.objects.PanelWrapper _host = null;
_c = new com.NORTAVAN.Ejareh.customlist();
if (_user) { 
_host = mostCurrent._cuproductuser;
// The old list view is removed from its host before the new one is added, so only one list is
// shown.
if (mostCurrent._lvuser._asview().IsInitialized()) { 
mostCurrent._lvuser._asview().RemoveView();
 };
mostCurrent._lvuser = _c;
_c._initialize(mostCurrent.activityBA,product.getObject(),"lvuser");
 }else {
_host = mostCurrent._sv;
if (mostCurrent._lv._asview().IsInitialized()) { 
mostCurrent._lv._asview().RemoveView();
 };
mostCurrent._lv = _c;
_c._initialize(mostCurrent.activityBA,product.getObject(),"lv");
 };
_host.AddView((android.view.View)(_c._asview().getObject()),(int) (0),(int) (0),_host.getWidth(),_host.getHeight());
for (int _i = 0; _i <= _rows.getSize()-1; _i++) {
_c._add(_itempanel(BA.ObjectToString(_rows.Get(_i))),Common.PerYToCurrent((float) (16),mostCurrent.activityBA),_rows.Get(_i));
}
// An empty result still replaces the old list, leaving it blank, and shows a toast.
if (_rows.getSize()==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("آگهی یافت نشد"),Common.False);
 };
return "";
}
/** One list row: picture on the right, title, price and city, and a like toggle on the left. */
public static anywheresoftware.b4a.objects.PanelWrapper  _itempanel(String _row) throws Exception{
anywheresoftware.b4a.objects.collections.List _f = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _like = null;
anywheresoftware.b4a.objects.collections.Map _mapdownload = null;
String _id = "";
int _h = 0;
_f = _fields(_row);
_id = BA.ObjectToString(_f.Get((int) (0)));
_h = Common.PerYToCurrent((float) (16),mostCurrent.activityBA);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(Common.Colors.White);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Common.Gravity.FILL);
// The picture starts at 66% of the width, is 33% wide and is inset 4 dip top and bottom; the text
// spans 14% to 64%, and the like toggle takes the left 12%.
_p.AddView((android.view.View)(_img.getObject()),Common.PerXToCurrent((float) (66),mostCurrent.activityBA),Common.DipToCurrent((int) (4)),Common.PerXToCurrent((float) (33),mostCurrent.activityBA),(int) (_h-Common.DipToCurrent((int) (8))));
if (!(BA.ObjectToString(_f.Get((int) (3))).trim()).equals("")) { 
_mapdownload = new anywheresoftware.b4a.objects.collections.Map();
_mapdownload.Initialize();
_mapdownload.Put((Object)(_img.getObject()),(Object)(mostCurrent._webreaderaddress._readfolderpic+BA.ObjectToString(_f.Get((int) (3)))));
// The map of view to address goes to imagedownloadtodisk's Download sub through CallSubDelayed2,
// so the download starts after this sub returns and fills the image view later; rows without a
// picture keep it empty.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloadtodisk.getObject()),"Download",(Object)(_mapdownload));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTypeface(Common.Typeface.LoadFromAssets(mostCurrent._webreaderaddress._font));
_lbl.setGravity(Common.Gravity.RIGHT);
_lbl.setTextColor(Common.Colors.Black);
_lbl.setTextSize((float) (13));
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(_f.Get((int) (1)))+Common.CRLF+BA.ObjectToString(_f.Get((int) (16)))+" تومان"+Common.CRLF+BA.ObjectToString(_f.Get((int) (7)))));
_p.AddView((android.view.View)(_lbl.getObject()),Common.PerXToCurrent((float) (14),mostCurrent.activityBA),Common.DipToCurrent((int) (4)),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (_h-Common.DipToCurrent((int) (8))));
_like = new anywheresoftware.b4a.objects.LabelWrapper();
_like.Initialize(mostCurrent.activityBA,"lbllike");
_like.setTypeface(Common.Typeface.getFONTAWESOME());
_like.setTextSize((float) (20));
// The product id in the tag lets _lbllike_click find the item this toggle belongs to.
_like.setTag((Object)(_id));
_like.setGravity(Common.Gravity.CENTER_VERTICAL);
_setlike(_like,_isliked(_id));
_p.AddView((android.view.View)(_like.getObject()),Common.DipToCurrent((int) (8)),(int) (0),Common.PerXToCurrent((float) (12),mostCurrent.activityBA),_h);
return _p;
}
/**
 * A product counts as liked only when its interest row exists and its dell field is "1"; with no
 * row, it is not liked.
 */
public static boolean  _isliked(String _id) throws Exception{
if (mostCurrent._db._have_interest_byid(mostCurrent.activityBA,_id)==Common.False) { 
if (true) return Common.False;
 };
return (mostCurrent._db._get_interest_id(mostCurrent.activityBA,"dell",(int)(BA.ObjectToNumber(_id)))).equals("1");
}
/**
 * Chooses between two FontAwesome glyphs, red for liked and grey otherwise; the label's font is
 * set to FontAwesome before this call.
 */
public static String  _setlike(anywheresoftware.b4a.objects.LabelWrapper _like,boolean _liked) throws Exception{
if (_liked) { 
_like.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf004))));
_like.setTextColor(Common.Colors.Red);
 }else {
_like.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf08a))));
_like.setTextColor(Common.Colors.Gray);
 };
return "";
}
/** Toggles the liked flag of the item in the local interest table (sync=0 marks it for upload). */
public static String  _lbllike_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _like = null;
int _id = 0;
int _idu = 0;
_like = new anywheresoftware.b4a.objects.LabelWrapper();
_like.setObject((android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
_id = (int)(BA.ObjectToNumber(_like.getTag()));
// A new like stores the user's WebId when a user is registered, and 0 otherwise.
if (mostCurrent._db._have_user(mostCurrent.activityBA)) { 
_idu = (int)(BA.ObjectToNumber(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4))));
 };
// The first tap on an item creates its interest row as liked, with sync 0; later taps flip dell
// between 1 and 0 and reset the sync flag. Example: dell 1 becomes 0 and the glyph turns grey.
if (mostCurrent._db._have_interest_byid(mostCurrent.activityBA,BA.NumberToString(_id))==Common.False) { 
mostCurrent._db._addinterest(mostCurrent.activityBA,_id,_idu,(int) (1),(int) (0));
_setlike(_like,Common.True);
 }else {
boolean _liked = _isliked(BA.NumberToString(_id));
mostCurrent._db._update_interest_dell(mostCurrent.activityBA,_id,(int) (_liked ? 0 : 1));
mostCurrent._db._update_interest_isupdate(mostCurrent.activityBA,_id,(int) (0));
_setlike(_like,!_liked);
 };
return "";
}
/**
 * Closes any progress dialog, then handles the reply by job name; every job is released at the
 * end, whether it succeeded or not.
 */
public static String  _jobdone(com.NORTAVAN.Ejareh.httpjob _job) throws Exception{
Common.ProgressDialogHide();
if (_job._success) { 
// Both replies share the same row format and go through the filters and the sort.
if ((_job._jobname).equals("readData") || (_job._jobname).equals("interest")) { 
_lstrows = _parserows(_job._getstring());
_showlist();
 }else if((_job._jobname).equals("userProduct")) { 
_lstrows = _parserows(_job._getstring());
// The user's items are shown in the order they arrive, without the city, picture or sort filters.
_filllist(_lstrows,Common.True);
 }else if((_job._jobname).equals("catList")) { 
_fillcategories(_job._getstring());
 }else if((_job._jobname).equals("addUser")) { 
_adduserdone(_job._getstring());
 }else if((_job._jobname).equals("taeedCod")) { 
_codedone(_job._getstring());
 }else if((_job._jobname).equals("contact")) { 
// The text added to the contact list is read from the edit box when the reply arrives, and the box
// is then cleared.
mostCurrent._cantactlist.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._edtcantact.getText()));
mostCurrent._edtcantact.setText(BA.ObjectToCharSequence(""));
Common.ToastMessageShow(BA.ObjectToCharSequence("پیام شما ارسال شد"),Common.False);
 }else if((_job._jobname).equals("resms")) { 
// The resend was accepted, so the countdown restarts and taps on the label are ignored until it
// ends.
_starttimercode();
 }else if((_job._jobname).equals("state")) { 
// Holds rows of all categories; field 6 (Ostan) fills the state spinner, and the city spinner gets
// the state "-", which only a state literally named "-" would match, so it shows just its first
// entry until a state is chosen.
_cityrows = _parserows(_job._getstring());
_fillspinner(mostCurrent._state,(int) (6),"","انتخاب استان");
_fillspinner(mostCurrent._citys,(int) (7),"-","انتخاب شهر");
mostCurrent._pnlcityuser.setVisible(Common.True);
mostCurrent._pnlcityuser.BringToFront();
 }else if((_job._jobname).equals("city")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("شهر شما ثبت شد"),Common.False);
 }else if((_job._jobname).equals("deletePost")) { 
// Closes the detail and reads the user's items again, so the deleted item disappears.
_btnbackdetail_click();
_refreshlistviewuser();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("ارتباط با اینترنت قطع می باشد."),Common.False);
// Only a failed readData falls back to the local products; other failures just show the toast.
if ((_job._jobname).equals("readData")) { 
// offline: show the products stored on this device
_lstrows = _localrows();
_showlist();
 };
 };
_job._release();
return "";
}
/**
 * The value is the raw row stored by _filllist.
 */
public static String  _lv_itemclick(int _index,Object _value) throws Exception{
_showdetail(BA.ObjectToString(_value));
return "";
}
public static String  _lvuser_itemclick(int _index,Object _value) throws Exception{
_showdetail(BA.ObjectToString(_value));
// The button is added to the new detail panel that _showdetail has just built, at 91% of the
// height, so it appears only in the detail of one of the user's own items.
mostCurrent._btndeletepost.Initialize(mostCurrent.activityBA,"btndeletepost");
mostCurrent._btndeletepost.setText(BA.ObjectToCharSequence("حذف آگهی"));
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._btndeletepost.getObject()),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (91),mostCurrent.activityBA),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
return "";
}
/** Deletes the shown one of "my items" on the backend; the list is then read again. */
public static String  _btndeletepost_click() throws Exception{
// Sends field 0 of the open row with the user's WebId; the deletePost reply closes the detail and
// refreshes the list.
_send("deletePost",mostCurrent._webreaderaddress._deletepostuser,"productId="+BA.ObjectToString(_fields(_selrow).Get((int) (0)))+"&WebId="+BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4))));
return "";
}
/** Opens the detail layout for one row in a full-screen panel. */
public static String  _showdetail(String _row) throws Exception{
anywheresoftware.b4a.objects.collections.List _f = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.collections.Map _mapdownload = null;
_selrow = _row;
_f = _fields(_row);
// Any earlier detail panel is removed first, so only one detail is open at a time.
if (mostCurrent._pnldetail.IsInitialized()) { 
mostCurrent._pnldetail.RemoveView();
 };
mostCurrent._pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldetail.Initialize(mostCurrent.activityBA,"pnldetail");
mostCurrent._pnldetail.setColor(Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnldetail.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Loads detaleproduct into the full-screen panel; the header, the buttons and the two inner panels
// used below are set only after this load.
mostCurrent._pnldetail.LoadLayout("detaleproduct",mostCurrent.activityBA);
mostCurrent._lblhederproduct.setText(BA.ObjectToCharSequence(_f.Get((int) (1))));
mostCurrent._btncall.setTypeface(Common.Typeface.getFONTAWESOME());
mostCurrent._btnmess.setTypeface(Common.Typeface.getFONTAWESOME());
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Common.Gravity.FILL);
mostCurrent._pnlslidedetale.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),mostCurrent._pnlslidedetale.getWidth(),mostCurrent._pnlslidedetale.getHeight());
// The picture fills pnlSlideDetale and is fetched the same way as in the list rows.
if (!(BA.ObjectToString(_f.Get((int) (3))).trim()).equals("")) { 
_mapdownload = new anywheresoftware.b4a.objects.collections.Map();
_mapdownload.Initialize();
_mapdownload.Put((Object)(_img.getObject()),(Object)(mostCurrent._webreaderaddress._readfolderpic+BA.ObjectToString(_f.Get((int) (3)))));
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloadtodisk.getObject()),"Download",(Object)(_mapdownload));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name lbladdress makes a tap on this text open the map through _lbladdress_click.
_lbl.Initialize(mostCurrent.activityBA,"lbladdress");
_lbl.setTypeface(Common.Typeface.LoadFromAssets(mostCurrent._webreaderaddress._font));
_lbl.setGravity(Common.Gravity.RIGHT);
_lbl.setTextColor(Common.Colors.Black);
_lbl.setTextSize((float) (14));
// Shows the description (field 2), price (16), state and city (6, 7), address (11) and both phones
// (8, 9).
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(_f.Get((int) (2)))+Common.CRLF+"قیمت: "+BA.ObjectToString(_f.Get((int) (16)))+" تومان"+Common.CRLF+"شهر: "+BA.ObjectToString(_f.Get((int) (6)))+" - "+BA.ObjectToString(_f.Get((int) (7)))+Common.CRLF+"آدرس: "+BA.ObjectToString(_f.Get((int) (11)))+Common.CRLF+"تلفن: "+BA.ObjectToString(_f.Get((int) (8)))+" - "+BA.ObjectToString(_f.Get((int) (9)))));
mostCurrent._pnldetailproductah.AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent((int) (8)),Common.DipToCurrent((int) (8)),(int) (mostCurrent._pnldetailproductah.getWidth()-Common.DipToCurrent((int) (16))),(int) (mostCurrent._pnldetailproductah.getHeight()-Common.DipToCurrent((int) (16))));
return "";
}
/** The address text opens the map overlay at the product's place; without one the map centres on Iran. */
public static String  _lbladdress_click() throws Exception{
String[] _ll = null;
double _lat = 35;
double _lon = 51;
_ll = BA.ObjectToString(_fields(_selrow).Get((int) (12))).split(":");
// Both parts must be numbers: "35.7:51.4" gives lat 35.7 and lon 51.4, while "" or "abc" keeps the
// defaults.
if (_ll.length==2 && Common.IsNumber(_ll[0]) && Common.IsNumber(_ll[1])) { 
_lat = Double.parseDouble(_ll[0]);
_lon = Double.parseDouble(_ll[1]);
 };
// Earlier map views are removed, so each open builds a single new map titled with the product
// name.
mostCurrent._pnlmap.RemoveAllViews();
mostCurrent._mp = new com.NORTAVAN.Ejareh.maps();
mostCurrent._mp._initialize(mostCurrent.activityBA,product.getObject(),"mp");
mostCurrent._mp._designercreateview(mostCurrent._pnlmap,_lat,_lon,(int) (15),(int) (1),BA.ObjectToString(_fields(_selrow).Get((int) (1))),0,new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),new anywheresoftware.b4a.objects.collections.Map(),new anywheresoftware.b4a.objects.collections.List());
mostCurrent._pnlbackmap.setVisible(Common.True);
mostCurrent._pnlbackmap.BringToFront();
return "";
}
public static String  _pnlbackmap_click() throws Exception{
mostCurrent._pnlbackmap.setVisible(Common.False);
return "";
}
public static String  _pnldetail_click() throws Exception{
return "";
}
public static String  _btnbackdetail_click() throws Exception{
mostCurrent._pnldetail.RemoveView();
mostCurrent._pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _btncall_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
anywheresoftware.b4a.objects.collections.List _f = null;
String _tel = "";
_f = _fields(_selrow);
// Prefers field 9 (TelMob) and falls back to field 8 (Tel) when it is blank or "0"; ACTION_DIAL
// opens the dialler with the number without placing the call.
_tel = BA.ObjectToString(_f.Get((int) (9)));
if ((_tel.trim()).equals("") || (_tel).equals("0")) { 
_tel = BA.ObjectToString(_f.Get((int) (8)));
 };
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.Initialize("android.intent.action.DIAL","tel:"+_tel);
Common.StartActivity(processBA,(Object)(_ii.getObject()));
return "";
}
/** Opens the contact layout for the shown product. */
public static String  _btnmess_click() throws Exception{
// Removes any earlier contact panel before loading contactus into a new full-screen one.
if (mostCurrent._pnlcontact.IsInitialized()) { 
mostCurrent._pnlcontact.RemoveView();
 };
mostCurrent._pnlcontact = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcontact.Initialize(mostCurrent.activityBA,"pnlcontact");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontact.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlcontact.LoadLayout("contactus",mostCurrent.activityBA);
return "";
}
public static String  _pnlcontact_click() throws Exception{
return "";
}
public static String  _imgcuback_click() throws Exception{
mostCurrent._pnlcontact.RemoveView();
mostCurrent._pnlcontact = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _btnsend_click() throws Exception{
String _mobile = "";
// An empty message is not sent.
if ((mostCurrent._edtcantact.getText().trim()).equals("")) { 
if (true) return "";
 };
// The mobile stays empty when no user is stored; both values are URL-encoded, so a space becomes
// +.
if (mostCurrent._db._have_user(mostCurrent.activityBA)) { 
_mobile = BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (2)));
 };
_send("contact",mostCurrent._webreaderaddress._cuntactus,"productId="+BA.ObjectToString(_fields(_selrow).Get((int) (0)))+"&mobile="+java.net.URLEncoder.encode(_mobile,"UTF-8")+"&text="+java.net.URLEncoder.encode(mostCurrent._edtcantact.getText(),"UTF-8"));
return "";
}
public static String  _btnfilter_click() throws Exception{
_hidepanels();
// The checkbox shows the filter currently in force; a change takes effect only through
// fillter_click.
mostCurrent._rdowithpic.setChecked(_withpic);
mostCurrent._pnlfilter.setVisible(Common.True);
mostCurrent._pnlfilter.BringToFront();
return "";
}
public static String  _fillter_click() throws Exception{
// Reads the checkbox and rebuilds the list from the loaded rows, without a new request.
_withpic = mostCurrent._rdowithpic.getChecked();
mostCurrent._pnlfilter.setVisible(Common.False);
_showlist();
return "";
}
public static String  _btnexitfilter_click() throws Exception{
mostCurrent._pnlfilter.setVisible(Common.False);
return "";
}
public static String  _btncategory_click() throws Exception{
_hidepanels();
mostCurrent._pnlcategory.setVisible(Common.True);
mostCurrent._pnlcategory.BringToFront();
// The category list is requested each time the panel opens.
_send("catList",mostCurrent._webreaderaddress._writedatacat,"sendCatString=Arp800get");
return "";
}
/** Category reply: entries "id♠name" joined by "#" (same request as addcatgory's getCatDb). */
public static String  _fillcategories(String _text) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _c = null;
mostCurrent._lstcat.Clear();
// The first entry has id 0, so choosing it clears the category filter.
mostCurrent._lstcat.AddSingleLine2(BA.ObjectToCharSequence("همه دسته ها"),(Object)("0♠همه دسته ها"));
mostCurrent._sf._initialize(processBA);
_l = mostCurrent._sf._vvvvvv5(_text.trim(),"#");
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
_c = mostCurrent._sf._vvvvvv5(BA.ObjectToString(_l.Get(_i)),"♠");
// Entries with fewer than 2 fields are skipped; the item value keeps the whole entry for
// _lstcat_itemclick.
if (_c.getSize()>=2) { 
mostCurrent._lstcat.AddSingleLine2(BA.ObjectToCharSequence(_c.Get((int) (1))),_l.Get(_i));
 };
}
return "";
}
public static String  _lstcat_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _c = null;
_c = mostCurrent._sf._vvvvvv5(BA.ObjectToString(_value),"♠");
// Field 0 of the entry becomes the category and a new readData request is sent; the city and
// picture filters are kept.
_catid = (int)(BA.ObjectToNumber(_c.Get((int) (0))));
mostCurrent._lblcategory.setText(BA.ObjectToCharSequence(_c.Get((int) (1))));
mostCurrent._pnlcategory.setVisible(Common.False);
_refreshlistview();
return "";
}
public static String  _btnexitcategory_click() throws Exception{
mostCurrent._pnlcategory.setVisible(Common.False);
return "";
}
/** Lists the cities present in the loaded rows. */
public static String  _btnlocation_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _seen = null;
String _c = "";
_hidepanels();
_seen = new anywheresoftware.b4a.objects.collections.List();
_seen.Initialize();
mostCurrent._lstusercity.Clear();
for (int _i = 0; _i <= _lstrows.getSize()-1; _i++) {
_c = BA.ObjectToString(_fields(BA.ObjectToString(_lstrows.Get(_i))).Get((int) (7)));
// Blank cities are skipped and each city is listed once, in the order first met; cities of rows
// that are not loaded do not appear.
if (!(_c.trim()).equals("") && _seen.IndexOf((Object)(_c))<0) { 
_seen.Add((Object)(_c));
mostCurrent._lstusercity.AddSingleLine(BA.ObjectToCharSequence(_c));
 };
}
mostCurrent._pnllocaton.setVisible(Common.True);
mostCurrent._pnllocaton.BringToFront();
return "";
}
public static String  _lstusercity_itemclick(int _position,Object _value) throws Exception{
// Filters the loaded rows only; no new request is made.
_city = BA.ObjectToString(_value);
mostCurrent._lbllocation.setText(BA.ObjectToCharSequence(_city));
mostCurrent._pnllocaton.setVisible(Common.False);
_showlist();
return "";
}
public static String  _deletefiltercitty_click() throws Exception{
// Clearing the city shows every loaded row again.
_city = "";
mostCurrent._lbllocation.setText(BA.ObjectToCharSequence("همه شهرها"));
mostCurrent._pnllocaton.setVisible(Common.False);
_showlist();
return "";
}
public static String  _btnexit_click() throws Exception{
mostCurrent._pnllocaton.setVisible(Common.False);
return "";
}
/** The user's city: states and cities are those the listings on the backend name. */
public static String  _btnusercity_click() throws Exception{
// Reads the listings of every category (catId=0) under the job name state, so _jobdone builds the
// spinners from them instead of the product list.
_send("state",mostCurrent._webreaderaddress._readdata,"catId=0");
return "";
}
/** Fills a spinner with the distinct field _field of _cityrows (only rows of state _ostan unless it is ""), after the prompt _first. */
public static String  _fillspinner(anywheresoftware.b4a.objects.SpinnerWrapper _sp,int _field,String _ostan,String _first) throws Exception{
anywheresoftware.b4a.objects.collections.List _f = null;
String _c = "";
_sp.Clear();
_sp.Add(_first);
for (int _i = 0; _i <= _cityrows.getSize()-1; _i++) {
_f = _fields(BA.ObjectToString(_cityrows.Get(_i)));
_c = BA.ObjectToString(_f.Get(_field)).trim();
// IndexOf on the spinner keeps each value once; with _ostan "" every row counts, otherwise only
// rows whose field 6 equals it.
if (!(_c).equals("") && _sp.IndexOf(_c)<0 && ((_ostan).equals("") || (BA.ObjectToString(_f.Get((int) (6))).trim()).equals(_ostan))) { 
_sp.Add(_c);
 };
}
return "";
}
public static String  _state_itemclick(int _position,Object _value) throws Exception{
// Position 0 is the first entry, so the city spinner gets "-" and shows only its first entry; any
// other state lists that state's cities.
_fillspinner(mostCurrent._citys,(int) (7),(_position==0 ? "-" : BA.ObjectToString(_value)),"انتخاب شهر");
return "";
}
public static String  _citys_itemclick(int _position,Object _value) throws Exception{
// The first, prompt entry is ignored.
if (_position==0) { 
if (true) return "";
 };
// Stores the city locally and on the button, then reports it; the city reply only shows a toast.
mostCurrent._db._update_city(mostCurrent.activityBA,BA.ObjectToString(_value));
mostCurrent._btnusercity.setText(BA.ObjectToCharSequence(_value));
mostCurrent._pnlcityuser.setVisible(Common.False);
_send("city",mostCurrent._webreaderaddress._writeuser,"WebId="+BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4)))+"&city="+java.net.URLEncoder.encode(BA.ObjectToString(_value),"UTF-8"));
return "";
}
public static String  _imgaddproduct_click() throws Exception{
// Adding a product needs a stored user; otherwise the sign-up panel opens at stage 0.
if (mostCurrent._db._have_user(mostCurrent.activityBA)) { 
Common.StartActivity(processBA,(Object)(mostCurrent._addproduct.getObject()));
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا ثبت نام نمایید"),Common.False);
_signstage = (int) (0);
mostCurrent._pnlbacksign.setVisible(Common.True);
mostCurrent._pnlbacksign.BringToFront();
 };
return "";
}
public static String  _imgback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btnbackofuser_click() throws Exception{
_refreshlistview();
return "";
}
/** Sign-up: first the name and mobile go to addUser.php, then the confirmation code to taeedCode.php. */
public static String  _btnsignin_click() throws Exception{
if (_signstage==0) { 
// An empty mobile is refused with a toast before any request is made.
if ((mostCurrent._etmobile.getText().trim()).equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("شماره موبایل را وارد نمایید"),Common.False);
if (true) return "";
 };
// The name, the mobile and the optional referral code are URL-encoded into the form body.
_send("addUser",mostCurrent._webreaderaddress._writeuser,"nameFamili="+java.net.URLEncoder.encode(mostCurrent._etfamily.getText(),"UTF-8")+"&mobile="+java.net.URLEncoder.encode(mostCurrent._etmobile.getText(),"UTF-8")+"&CodeMorref="+java.net.URLEncoder.encode(mostCurrent._codemorref.getText(),"UTF-8"));
 }else {
// Stage 1 sends the typed code together with the WebId stored by _adduserdone.
_send("taeedCod",mostCurrent._webreaderaddress._readcod,"WebId="+BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4)))+"&code="+java.net.URLEncoder.encode(mostCurrent._etpass.getText(),"UTF-8"));
 };
return "";
}
/** addUser reply "WebId♠uniCode": the user row is stored, then the code is asked for. */
public static String  _adduserdone(String _text) throws Exception{
anywheresoftware.b4a.objects.collections.List _r = null;
_r = mostCurrent._sf._vvvvvv5(_text.trim(),"♠");
// A reply with fewer than 2 fields counts as a failure and leaves the stage at 0. Example: "57♠x"
// stores WebId 57.
if (_r.getSize()<2) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ثبت نام انجام نشد"),Common.False);
if (true) return "";
 };
// The first sign-up adds a new user row; an existing row only gets the new WebId, with
// _update_user's first argument 0 here and 1 in _codedone once the code is accepted.
if (mostCurrent._db._have_user(mostCurrent.activityBA)==Common.False) { 
mostCurrent._db._add_user(mostCurrent.activityBA,mostCurrent._codemorref.getText(),mostCurrent._etmobile.getText(),(int) (0),(int)(BA.ObjectToNumber(_r.Get((int) (0)))),BA.ObjectToString(_r.Get((int) (1))),(int) (0),mostCurrent._etmobile.getText(),mostCurrent._etfamily.getText(),"");
 }else {
mostCurrent._db._update_user(mostCurrent.activityBA,(int) (0),(int)(BA.ObjectToNumber(_r.Get((int) (0)))));
 };
// Switches the panel to stage 1: the name field hides, the code field shows, and the countdown
// replaces the mobile field.
_signstage = (int) (1);
mostCurrent._etfamily.setVisible(Common.False);
mostCurrent._etpass.setVisible(Common.True);
_starttimercode();
Common.ToastMessageShow(BA.ObjectToCharSequence("کد تایید را وارد نمایید"),Common.False);
return "";
}
/** The code panel counts down in lblTimerCode (over the mobile field); at 0 a tap sends the code again. */
public static String  _starttimercode() throws Exception{
// The first tick runs at once, so the label shows 60 immediately; the timer then ticks every 1000
// ms, and calling this again restarts it.
_codetime = (int) (60);
mostCurrent._etmobile.setVisible(Common.False);
mostCurrent._lbltimercode.setVisible(Common.True);
_timercode.Initialize(processBA,"timercode",(long) (1000));
_timercode.setEnabled(Common.True);
_timercode_tick();
return "";
}
public static String  _timercode_tick() throws Exception{
// Shows the value and then lowers it: 60 down to 1 are shown, and the tick after 1 stops the timer
// and shows the final text.
if (_codetime>0) { 
mostCurrent._lbltimercode.setText(BA.ObjectToCharSequence("ارسال مجدد کد تا "+BA.NumberToString(_codetime)+" ثانیه"));
_codetime = (int) (_codetime-1);
 }else {
_timercode.setEnabled(Common.False);
mostCurrent._lbltimercode.setText(BA.ObjectToCharSequence("ارسال مجدد کد"));
 };
return "";
}
public static String  _lbltimercode_click() throws Exception{
// Taps are ignored while the countdown runs; once it has stopped, a tap asks for a new code, and
// the resms reply restarts the countdown.
if (_timercode.getEnabled()) { 
if (true) return "";
 };
_send("resms",mostCurrent._webreaderaddress._resms,"WebId="+BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4))));
return "";
}
public static String  _codedone(String _text) throws Exception{
// The backend answers "1" for a correct code; _update_user then gets 1 and the panel closes,
// otherwise the panel stays open for another try.
if ((_text.trim()).equals("1")) { 
mostCurrent._db._update_user(mostCurrent.activityBA,(int) (1),(int)(BA.ObjectToNumber(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4)))));
mostCurrent._pnlbacksign.setVisible(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence("ثبت نام انجام شد"),Common.False);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("کد تایید اشتباه است"),Common.False);
 };
return "";
}
public static String  _btnexitsign_click() throws Exception{
mostCurrent._pnlbacksign.setVisible(Common.False);
return "";
}
}
