/*
 * Add-product screen. It loads AddProductScroll and, inside its scroll panel, the AddProductLay form.
 * The category is the one picked on home (home._itemssends) until the user picks another: the category
 * line opens pnlSelectCatLay, whose button lists home's cached categories (filtered by edtSerchCat);
 * a choice then opens googlemapcustom, hosted on the map part (pnlBackMap), to pick the place
 * ("lat:lon", sent as LatLon). btnPic picks a picture; sabt checks
 * the name, uploads the picture (job "sendFile") and then posts the form (job "sendProduct"); the id
 * the backend answers is stored with the product by db._add_product and the screen closes. Cancel closes it.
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

public class addproduct extends Activity implements B4AActivity{
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it, so
     * the older screen does not linger beside the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Instance that currently gets events; set in onCreate and onResume, cleared in onPause, and
     * checked by the delayed runnables so work queued for a replaced instance is dropped.
     */
    public static addproduct mostCurrent;
	    
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * True until the first activity_create in this process has run; passed to it as the first-time
	 * flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Set once WaitForLayout sees a measured layout; onCreate resets it, so each new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
	
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// The process BA and its sub table are built only by the first instance; later instances
		// reuse them and instead finish an older instance remembered by onPause.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.addproduct");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (addproduct).");
				p.finish();
			}
		}
		// Events stay paused until afterFirstLayout or ResumeMessage unpauses them, so nothing
		// reaches the module code before the layout exists.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android needs requestFeature before setContentView, which is why the title is removed
		// before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Cleared until afterFirstLayout publishes the new activity BA, so the shared BA holds no
        // link to an older instance's activity BA while the layout is pending.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; the 5 ms poll is posted here only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, so activity_create sees real
	 * sizes; the form code reads getTop, getHeight and getWidth of loaded views.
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
			// Pins the measured pixel size into the root's layout params.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over during the wait; only mostCurrent builds the
        // activity BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.addproduct");
        
        // Published weakly, so the process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.NORTAVAN.Ejareh.addproduct", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals (through main) first, then this module's globals, which
        // create the wrappers that activity_create fills from the layouts.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (addproduct) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace this instance, so mostCurrent is checked again
		// before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (addproduct) Resume **");
        // Resume is raised here directly because onResume ran before activityBA existed and so
        // posted nothing.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so the class still loads below API 11; the menu is
				// rebuilt after activity_create may have queued items.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Queued items become menu entries in onCreateOptionsMenu; the list is null until the first
	 * item.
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
		        // The home button is enabled only when an activity_actionbarhomeclick sub exists;
		        // onOptionsItemSelected then routes android.R.id.home to it.
		        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
				getClass().getMethod("getActionBar").invoke(this), true);
		        }
		    } catch (Exception e) {
			    e.printStackTrace();
			}
		// A hook returning true has built the menu itself, so the queued items are skipped.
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
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, asked for only on items
				        // marked addToBar.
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
	/**
	 * Each item gets its own listener holding its event name; the item title is passed as the
	 * event sender.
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
    public static Class<?> getObject() {
		return addproduct.class;
	}
    /**
     * Cached subExists answers, looked up on the first key event and reused; null means not
     * checked yet.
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
			// On API 18 and up the back key is always consumed here and handled on a later handler
			// turn.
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
			// Null or true from the sub consumes the key; only an explicit false lets back finish
			// the screen, and other keys then fall through to default handling.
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
		if (onKeyUpSubExist) {
			// Same rule as activity_keypress: null or true consumes the key up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout, or of an instance already replaced, raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before activity_pause, which is told whether the screen is
		// closing (isFinishing).
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (addproduct) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// Only an instance paused without finishing is remembered, so the next onCreate can finish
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted so it runs after onResume returns; ResumeMessage drops it if another instance
        	// became current meanwhile.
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
			// Stale messages for a paused or destroyed instance do nothing.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (addproduct) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // Forwarded to processBA first so objects that started an activity for a result through
	      // it get their answer; hooks see only the codes.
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
            // 0 is PackageManager.PERMISSION_GRANTED; one activity_permissionresult event is
            // raised per permission with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals live in the main module, found by reflection from the package name;
            // any failure is rethrown unchecked and stops the start.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so the chooser and its chooser_result event outlive an instance; _process_globals
 * creates it once per process.
 */
public static anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
/** File name of the chosen picture in DirDefaultExternal, "" when none. */
public static String _picname = "";
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcatselected = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpic = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtdescription = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtprice = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtostan = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtshahr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttelmob = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtemail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtaddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtwebsite = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttelegram = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtinsta = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlselectcatlay = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlselectcat = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtserchcat = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstcat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackmap = null;
/**
 * Place picker; replaced by a fresh instance on each category choice, and its _latlong is what is
 * posted as LatLon and saved locally.
 */
public com.NORTAVAN.Ejareh.googlemapcustom _gmap = null;
/**
 * Category id posted as Subject and saved with the product; starts from home and changes in
 * lstcat_itemclick.
 */
public static int _catid = 0;
/** home's cached category rows, read from disk when the chooser opens. */
public anywheresoftware.b4a.objects.collections.List _cats = null;
public com.NORTAVAN.Ejareh.db _db = null;
public com.NORTAVAN.Ejareh.home _home = null;
public com.NORTAVAN.Ejareh.webreaderaddress _webreaderaddress = null;
public static String  _process_globals() throws Exception{
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_picname = "";
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lstcat = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._cats = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._gmap = new com.NORTAVAN.Ejareh.googlemapcustom();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("AddProductScroll",mostCurrent.activityBA);
mostCurrent._scroll.getPanel().LoadLayout("AddProductLay",mostCurrent.activityBA);
// A fixed 620 dip height for the inner panel lets the whole form be scrolled to.
mostCurrent._scroll.getPanel().getObject().getLayoutParams().height = Common.DipToCurrent((int) (620));
// Until a list choice, the label shows home's value as text; lstcat_itemclick replaces it with the
// chosen title.
mostCurrent._lblcatselected.setText(BA.ObjectToCharSequence(mostCurrent._home._itemssends));
_catid = mostCurrent._home._itemssends;
mostCurrent._lstcat.Initialize(mostCurrent.activityBA,"lstcat");
mostCurrent._cats.Initialize();
// The list fills pnlSelectCat below the search box. Example: box top 10 and height 50 in a 400 px
// panel gives the list y 60 and height 400 - 10 - 50 = 340.
mostCurrent._pnlselectcat.AddView((android.view.View)(mostCurrent._lstcat.getObject()),(int) (0),(int) (mostCurrent._edtserchcat.getTop()+mostCurrent._edtserchcat.getHeight()),mostCurrent._pnlselectcat.getWidth(),(int) (mostCurrent._pnlselectcat.getHeight()-mostCurrent._edtserchcat.getTop()-mostCurrent._edtserchcat.getHeight()));
// Clears the picture choice, so a name left in the static field by an earlier instance is not
// sent.
_picname = "";
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btndeletproduct_click() throws Exception{
// Closes the screen only; nothing is posted or stored.
mostCurrent._activity.Finish();
return "";
}
public static String  _lblcatselected_click() throws Exception{
// Shows the chooser layer above the form; its list panel is made visible by btnSelectCategory.
mostCurrent._pnlselectcatlay.setVisible(Common.True);
mostCurrent._pnlselectcatlay.BringToFront();
return "";
}
public static String  _btnselectcategory_click() throws Exception{
flm.b4a.cache.Cache _cache = null;
_cache = new flm.b4a.cache.Cache();
// The cache is opened on each press and "cachecat" read again, so each press lists what is stored
// at that moment.
_cache.Initialize(processBA,(byte) (25),(long) (20971520),"/mnt/sdcard/myAppCache");
mostCurrent._cats.setObject((java.util.List)(_cache.GetObjectFromDisk("cachecat")));
mostCurrent._pnlselectcatlay.setVisible(Common.True);
mostCurrent._pnlselectcat.setVisible(Common.True);
// Reapplies the current search text, so a filter typed earlier still holds.
_fillcat(mostCurrent._edtserchcat.getText());
return "";
}
public static String  _edtserchcat_textchanged(String _old,String _new) throws Exception{
_fillcat(_new);
return "";
}
/** Lists home's cached categories ("id♠title♠..." rows) whose title contains the search text. */
public static String  _fillcat(String _search) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
String[] _c = null;
_l = mostCurrent._cats;
mostCurrent._lstcat.Clear();
// Example: row "7♠Cars♠x" with search "car" splits into three parts, "cars" contains "car", so
// "Cars" is shown and the whole row kept as the item value. An empty search matches every row with
// a title; rows without a separator are skipped.
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
_c = BA.ObjectToString(_l.Get(_i)).split("♠");
if (_c.length>1 && _c[1].toLowerCase().contains(_search.toLowerCase())) { 
mostCurrent._lstcat.AddSingleLine2(BA.ObjectToCharSequence(_c[1]),_l.Get(_i));
 };
}
return "";
}
/** A chosen category becomes the Subject sent; then the place picker opens over the map part. */
public static String  _lstcat_itemclick(int _position,Object _value) throws Exception{
String[] _c = null;
_c = BA.ObjectToString(_value).split("♠");
// The id goes through Double, so "7" and "7.0" both give 7.
_catid = (int)(Double.parseDouble(_c[0]));
mostCurrent._lblcatselected.setText(BA.ObjectToCharSequence(_c[1]));
mostCurrent._pnlselectcatlay.setVisible(Common.False);
mostCurrent._gmap = new com.NORTAVAN.Ejareh.googlemapcustom();
mostCurrent._gmap._initialize(mostCurrent.activityBA,addproduct.getObject(),"gmap");
// The map view is built inside pnlBackMap, with an empty label and property map in place of
// designer values.
mostCurrent._gmap._designercreateview(mostCurrent._pnlbackmap,new anywheresoftware.b4a.objects.LabelWrapper(),new anywheresoftware.b4a.objects.collections.Map());
// From here the module refers to the map's own panel.
mostCurrent._pnlbackmap = mostCurrent._gmap._pnlbackmap;
return "";
}
public static String  _btnpic_click() throws Exception{
_chooser.Initialize("chooser");
_chooser.Show(processBA,"image/*","تصویر محصول");
return "";
}
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
// The copy gets a time-based name, "p" plus the current milliseconds plus ".jpg", in
// DirDefaultExternal, where sabt reads it for upload; a cancelled pick keeps the earlier name.
_picname = "p"+BA.NumberToString(Common.DateTime.getNow())+".jpg";
Common.File.Copy(_dir,_filename,Common.File.getDirDefaultExternal(),_picname);
mostCurrent._imgpic.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirDefaultExternal(),_picname).getObject()));
 };
return "";
}
public static String  _sabt_click() throws Exception{
com.NORTAVAN.Ejareh.httpjob _job = null;
// Only the name is required; blank or spaces-only input stops here, before any dialog or request.
if ((mostCurrent._edtname.getText().trim()).equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("نام محصول را وارد نمایید"),Common.False);
return "";
 };
// The dialog stays up through both requests and is hidden in jobdone.
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال ارسال"));
_job = new com.NORTAVAN.Ejareh.httpjob();
// Without a picture the form is posted at once; with one, the upload runs first and jobdone posts
// the form only after sendFile succeeds, so a failed upload posts nothing.
if ((_picname).equals("")) { 
_sendproduct();
 }else {
_job._initialize(processBA,"sendFile",addproduct.getObject());
// Name and type travel in the query; the file's bytes are the body.
_job._postfile(mostCurrent._webreaderaddress._uploadfile+"?FileName="+_picname+"&FileType=jpg",Common.File.getDirDefaultExternal(),_picname);
 };
return "";
}
public static String  _sendproduct() throws Exception{
com.NORTAVAN.Ejareh.httpjob _job = null;
// "0" is sent as userId when no user is stored; otherwise item 4 of db's user row.
String _user = "0";
if (mostCurrent._db._have_user(mostCurrent.activityBA)) { 
_user = BA.ObjectToString(mostCurrent._db._get_user(mostCurrent.activityBA).Get((int) (4)));
 };
_job = new com.NORTAVAN.Ejareh.httpjob();
_job._initialize(processBA,"sendProduct",addproduct.getObject());
// Text fields go through _enc so "&", "=" and non-Latin letters keep the form body intact; Subject
// and userId are numbers sent as is; the picture name fills both pictute and pictutes, empty when
// none; star and Vijeh are fixed 0.
_job._poststring(mostCurrent._webreaderaddress._writedata,"name="+_enc(mostCurrent._edtname.getText())+"&description="+_enc(mostCurrent._edtdescription.getText())+"&pictute="+_enc(_picname)+"&pictutes="+_enc(_picname)+"&Subject="+BA.NumberToString(_catid)+"&Ostan="+_enc(mostCurrent._edtostan.getText())+"&Shahr="+_enc(mostCurrent._edtshahr.getText())+"&Tel="+_enc(mostCurrent._edttel.getText())+"&TelMob="+_enc(mostCurrent._edttelmob.getText())+"&Emails="+_enc(mostCurrent._edtemail.getText())+"&Address="+_enc(mostCurrent._edtaddress.getText())+"&LatLon="+_enc(mostCurrent._gmap._latlong)+"&WebSite="+_enc(mostCurrent._edtwebsite.getText())+"&Telegram="+_enc(mostCurrent._edttelegram.getText())+"&Insta="+_enc(mostCurrent._edtinsta.getText())+"&Price="+_enc(mostCurrent._edtprice.getText())+"&star=0&Vijeh=0&userId="+_user);
return "";
}
public static String  _enc(String _s) throws Exception{
// Form-style UTF-8 encoding: "a b&c" becomes "a+b%26c".
return java.net.URLEncoder.encode(_s,"UTF-8");
}
public static int  _num(String _s) throws Exception{
// Turns the phone fields into ints for db._add_product: "123" gives 123, "" or "12a" gives 0.
return Common.IsNumber(_s) ? (int)(Double.parseDouble(_s)) : 0;
}
public static String  _jobdone(com.NORTAVAN.Ejareh.httpjob _job) throws Exception{
String _answer = "";
if (_job._success) { 
if ((_job._jobname).equals("sendFile")) { 
// A finished upload leads straight to the form post, with the dialog still up.
_sendproduct();
 }else if((_job._jobname).equals("sendProduct")) { 
Common.ProgressDialogHide();
_answer = _job._getstring().trim();
// Only a numeric reply counts as saved, and it becomes the local product id, e.g. "42" stores id
// 42; any other reply shows an error toast and leaves the screen open with its input.
if (Common.IsNumber(_answer)) { 
mostCurrent._db._add_product(mostCurrent.activityBA,mostCurrent._edtname.getText(),mostCurrent._edtdescription.getText(),_picname,_picname,_catid,mostCurrent._edtostan.getText(),mostCurrent._edtshahr.getText(),_num(mostCurrent._edttel.getText()),_num(mostCurrent._edttelmob.getText()),mostCurrent._edtemail.getText(),mostCurrent._edtaddress.getText(),mostCurrent._gmap._latlong,mostCurrent._edtwebsite.getText(),mostCurrent._edttelegram.getText(),mostCurrent._edtinsta.getText(),mostCurrent._edtprice.getText(),(int) (0),(int) (0),(int)(Double.parseDouble(_answer)));
Common.ToastMessageShow(BA.ObjectToCharSequence("محصول با موفقیت ثبت شد"),Common.False);
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("خطا در ثبت محصول"),Common.False);
 };
 };
 }else {
// A failed upload or post hides the dialog and shows a connection toast; nothing is stored.
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("ارتباط با اینترنت قطع می باشد."),Common.False);
 };
// Runs for every job and outcome and deletes the reply file, so _getstring must be read before
// this.
_job._release();
return "";
}
}
