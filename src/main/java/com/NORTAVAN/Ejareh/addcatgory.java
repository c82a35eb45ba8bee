/*
 * Android screen for adding a category. On create it loads the AddCatgoryLay layout and posts a
 * "getCatDb" request; the reply fills a spinner with "id~name" entries. The user picks a parent
 * entry, ticks checkboxes and crops an image. The submit button uploads the cropped file. When
 * that job finishes, a second post sends the name, parent id, file name and each checkbox flag as
 * 0 or 1; on success the row is stored locally, this screen finishes and the product activity
 * starts. Lifecycle callbacks feed the B4A runtime in processBA, which raises named events that
 * land in the static underscore methods; those share state through static fields and mostCurrent.
 */
package com.NORTAVAN.Ejareh;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.devil.app.ResizePicture;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand it menu items through addMenuItem. Only one
 * instance is treated as live at a time, and that instance is tracked in mostCurrent.
 */
public class addcatgory extends Activity implements B4AActivity{
	/**
	 * The live instance that the static event methods reach through. It is set in onCreate and
	 * onResume and cleared in onPause, so it is null while the screen is paused.
	 */
	public static addcatgory mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. It is reset in every onCreate so
	 * that the layout step runs again for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process. It is passed to
	 * that event as its first-time flag and is never set back to true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. Only the first onCreate in the process builds it; later
	 * instances reuse it, so the static handlers keep working across recreated activities.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that was paused without finishing. The next onCreate uses it to
     * finish that stale instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Menu items collected by addMenuItem. It stays null until the first item is added, and
     * onCreateOptionsMenu returns false in that case.
     */
    ArrayList<B4AMenuItem> menuItems;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first create in the process, builds the runtime, loads its event subs from this
		// class and sets the device density scale. On later creates it only closes a still-alive
		// earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.addcatgory");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (addcatgory).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_resume, so
        // events raised before then see a paused state.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this comes before
		// the layout is attached below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        
        // Drops the link to any previous activity-level runtime. afterFirstLayout registers the
        // new one once the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when StarterHelper.startFromActivity returns true.
        // Otherwise this method does not schedule it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout's
	 * params to the measured height and width and runs afterFirstLayout exactly once, because
	 * afterFirstLayout is set before that call.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the work was already done or if no instance is current, for example when
			// the screen was paused before it was measured.
			if (afterFirstLayout || mostCurrent == null)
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
        // A newer instance may have taken over while the layout was being measured. In that case
        // this stale one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.NORTAVAN.Ejareh", "com.NORTAVAN.Ejareh.addcatgory");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout is loaded by activity_create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.NORTAVAN.Ejareh.addcatgory", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized before this module's globals. _globals then creates
        // fresh view wrappers and resets every check flag to 0, and all of this happens before
        // activity_create loads the layout into those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (addcatgory) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance, so the check is repeated
		// before the activity is marked resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (addcatgory) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and above, so that menu
        // items added during activity_create get shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
            // When an activity_actionbarhomeclick sub exists, the action bar home button is
            // enabled by reflection. Any failure is only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that handles the menu itself suppresses the default building below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Each collected item becomes a menu entry. Its click raises "<eventname>_click" in
			// lower case, and the value 1 passed to setShowAsAction asks for the item to go on the
			// bar if there is room.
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
         // 16908332 is android.R.id.home, the id of the action bar home button. It is routed to
         // activity_actionbarhomeclick and consumed.
         if (item.getItemId() == 16908332) {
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
	 * Carries the lower-cased event name for one menu item and raises "<name>_click" with the item
	 * title as sender.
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
     * Class handle used as the event target when HTTP jobs are started, so that their JobDone
     * arrives in _jobdone here.
     */
    public static Class<?> getObject() {
		return addcatgory.class;
	}
	/**
	 * Caches whether the keypress and keyup subs exist. null means not checked yet, and the lookup
	 * runs once per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {            
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and above, Back is posted to the handler and consumed at once. Other keys run
		// the keypress event directly and fall through to the default handling only when it
		// returns false.
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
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
		/**
		 * The key counts as consumed when the event returns true or null. When it returns false
		 * and the key is Back, the activity finishes. Any other key with false is left to the
		 * system.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override 
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// A null or true result from activity_keyup consumes the key; false lets the default
		// onKeyUp run.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the screen is paused before afterFirstLayout ran, so no pause
        // event is raised then.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells the pause event whether the user closed the screen. When it is false,
        // this instance is remembered in previousOne so that the next onCreate can finish it.
        BA.LogInfo("** Activity (addcatgory) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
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
        // activityBA is still null on the first resume after create, because afterFirstLayout
        // raises that first resume itself. Later resumes are posted through ResumeMessage.
        if (activityBA != null) { //will skip on the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the resuming activity weakly. It raises activity_resume only if that activity is
      * still mostCurrent when the posted message runs, which skips stale resumes.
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
            BA.LogInfo("** Activity (addcatgory) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// Passes the result to the runtime first. The hook then receives only the request and
			// result codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	/**
	 * Raises the "globals" event, which runs _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its own
        // activity_permissionresult event with the name and a true or false flag.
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
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
     * rethrown as a RuntimeException, which stops the screen's startup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsub = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spundersub = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpic = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsabt = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _getfile = null;
/**
 * Name of the cropped image copied into the default external folder. It stays empty until a crop
 * succeeds, and it is both the uploaded file name and the picCall form value.
 */
public static String _piccall = "";
public static String _result = "";
public ResizePicture _pic = null;
public static String _listsub = "";
public com.rootsoft.crop.RSCrop _getimage = null;
public com.rootsoft.crop.RSCrop _getimages = null;
/**
 * Id of the parent category picked in the spinner. It is set by _spundersub_itemclick, reset to 0
 * by _globals and sent as getCatgourysId.
 */
public static int _getcatgourysid = 0;
public anywheresoftware.b4a.objects.collections.List _piclist = null;
/**
 * Single HTTP job object reused for all three requests. Each use re-initializes it with a new job
 * name, which _jobdone uses to tell the replies apart.
 */
public httpjob _httpget = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxofbrand = null;
/**
 * Each static _check* int holds 1 while its checkbox is ticked and 0 otherwise. It is written by
 * the matching _checkedchange handler, reset by _globals and sent as a form field after the file
 * upload. _checknameofbrand is driven by _checkboxofbrand.
 */
public static int _checknameofbrand = 0;
public static int _checkkarkard = 0;
public static int _checkoperatingkm = 0;
public static int _checkbirthyear = 0;
public static int _checkarea = 0;
public static int _checkdeposit = 0;
public static int _checkrent = 0;
public static int _checkonbehalfof = 0;
public static int _checknumberofrooms = 0;
public static int _checkroomservice = 0;
public static int _checkareareceptionhall = 0;
public static int _checkairconditioningsystem = 0;
public static int _checkshootingwaste = 0;
public static int _checkcentralvacuumcleaners = 0;
public static int _checkdocument = 0;
public static int _checksize = 0;
public static int _checkcolor = 0;
public static int _checkmodel = 0;
public static int _checkgender = 0;
public static int _checkthenumberoflens = 0;
public static int _checkthenumberofmobilebatteries = 0;
public static int _checktogetherwithphotographer = 0;
public static int _checkalongsidewithcameraman = 0;
public static int _checkfromages = 0;
public static int _checktype = 0;
/**
 * Entries taken from the getCatDb reply. _getcat reads each entry as id and name.
 */
public anywheresoftware.b4a.objects.collections.List _lstgetcat = null;
public stringfunctions _sf = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxkarkard = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxbirthyear = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxarea = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxdeposit = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxrent = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxonbehalfof = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxnumberofrooms = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxroomservice = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxareareceptionhall = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxairconditioningsystem = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxshootingwaste = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxcentralvacuumcleaners = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxdocument = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxsize = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxcolor = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxmodel = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxgender = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxthenumberoflens = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxthenumberofmobilebatteries = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxtogetherwithphotographer = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxalongsidewithcameraman = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxfromages = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxtype = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxoperatingkm = null;
/**
 * Of these module references, this screen uses _webreaderaddress for URLs, _db for the local
 * insert and _product as the activity started after success.
 */
public main _main = null;
public db _db = null;
public home _home = null;
public product _product = null;
public webreaderaddress _webreaderaddress = null;
public addproduct _addproduct = null;
public fnstrings _fnstrings = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public imagedownloader _imagedownloader = null;
public imagedownloadtodisk _imagedownloadtodisk = null;
public category _category = null;
/**
 * Handles every key by returning true, which consumes it. Back additionally finishes the screen,
 * so HandleKeyDelayed never reaches its own finish branch for this handler.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return true;
}
/**
 * Pause and resume need no work on this screen, so both return an empty string.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must load before the spinner colors are set, because it fills the view wrappers. The
// category request is started last, and its reply fills the spinner asynchronously in _jobdone.
mostCurrent._activity.LoadLayout("AddCatgoryLay",mostCurrent.activityBA);
mostCurrent._spundersub.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (112),(int) (87),(int) (63)));
mostCurrent._spundersub.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (200),(int) (160),(int) (130)));
_catsync();
return "";
}
public static String  _btnpic_click() throws Exception{
// Crop results come back through the GetImage_Cropped event, handled by _getimage_cropped. The
// crop writes the file as Ejareh.jpg.
mostCurrent._getimage.Initialize(processBA,"GetImage","Ejareh.jpg");
mostCurrent._getimage.cropImage((int) (2),(int) (1),(int) (400),(int) (200),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnsabt_click() throws Exception{
// Starts the upload of the file named in _piccall. The category data is sent only after that
// upload succeeds.
mostCurrent._sf = new stringfunctions();
_uploadfiletoserver();
return "";
}
public static String  _catsync() throws Exception{
// Job "getCatDb" posts the literal body to the _writedatacat address, and _jobdone handles the
// reply.
mostCurrent._httpget._initialize(processBA,"getCatDb",addcatgory.getObject());
mostCurrent._httpget._poststring(mostCurrent._webreaderaddress._writedatacat,"sendCatString=Arp800get");
return "";
}
public static String  _checkboxairconditioningsystem_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkairconditioningsystem = (int) (1);
 }else {
_checkairconditioningsystem = (int) (0);
 };
return "";
}
public static String  _checkboxalongsidewithcameraman_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkalongsidewithcameraman = (int) (1);
 }else {
_checkalongsidewithcameraman = (int) (0);
 };
return "";
}
public static String  _checkboxarea_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkarea = (int) (1);
 }else {
_checkarea = (int) (0);
 };
return "";
}
public static String  _checkboxareareceptionhall_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkareareceptionhall = (int) (1);
 }else {
_checkareareceptionhall = (int) (0);
 };
return "";
}
public static String  _checkboxbirthyear_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkbirthyear = (int) (1);
 }else {
_checkbirthyear = (int) (0);
 };
return "";
}
public static String  _checkboxcentralvacuumcleaners_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkcentralvacuumcleaners = (int) (1);
 }else {
_checkcentralvacuumcleaners = (int) (0);
 };
return "";
}
public static String  _checkboxcolor_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkcolor = (int) (1);
 }else {
_checkcolor = (int) (0);
 };
return "";
}
public static String  _checkboxdeposit_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkdeposit = (int) (1);
 }else {
_checkdeposit = (int) (0);
 };
return "";
}
public static String  _checkboxdocument_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkdocument = (int) (1);
 }else {
_checkdocument = (int) (0);
 };
return "";
}
public static String  _checkboxfromages_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkfromages = (int) (1);
 }else {
_checkfromages = (int) (0);
 };
return "";
}
public static String  _checkboxgender_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkgender = (int) (1);
 }else {
_checkgender = (int) (0);
 };
return "";
}
public static String  _checkboxkarkard_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkkarkard = (int) (1);
 }else {
_checkkarkard = (int) (0);
 };
return "";
}
public static String  _checkboxmodel_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkmodel = (int) (1);
 }else {
_checkmodel = (int) (0);
 };
return "";
}
public static String  _checkboxnumberofrooms_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checknumberofrooms = (int) (1);
 }else {
_checknumberofrooms = (int) (0);
 };
return "";
}
public static String  _checkboxofbrand_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checknameofbrand = (int) (1);
 }else {
_checknameofbrand = (int) (0);
 };
return "";
}
public static String  _checkboxonbehalfof_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkonbehalfof = (int) (1);
 }else {
_checkonbehalfof = (int) (0);
 };
return "";
}
public static String  _checkboxoperatingkm_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkoperatingkm = (int) (1);
 }else {
_checkoperatingkm = (int) (0);
 };
return "";
}
public static String  _checkboxrent_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkrent = (int) (1);
 }else {
_checkrent = (int) (0);
 };
return "";
}
public static String  _checkboxroomservice_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkroomservice = (int) (1);
 }else {
_checkroomservice = (int) (0);
 };
return "";
}
public static String  _checkboxshootingwaste_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkshootingwaste = (int) (1);
 }else {
_checkshootingwaste = (int) (0);
 };
return "";
}
public static String  _checkboxsize_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checksize = (int) (1);
 }else {
_checksize = (int) (0);
 };
return "";
}
public static String  _checkboxthenumberoflens_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkthenumberoflens = (int) (1);
 }else {
_checkthenumberoflens = (int) (0);
 };
return "";
}
public static String  _checkboxthenumberofmobilebatteries_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkthenumberofmobilebatteries = (int) (1);
 }else {
_checkthenumberofmobilebatteries = (int) (0);
 };
return "";
}
public static String  _checkboxtogetherwithphotographer_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checktogetherwithphotographer = (int) (1);
 }else {
_checktogetherwithphotographer = (int) (0);
 };
return "";
}
public static String  _checkboxtype_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checktype = (int) (1);
 }else {
_checktype = (int) (0);
 };
return "";
}
/**
 * Refills the spinner from _lstgetcat. A placeholder entry with id 0 comes first, then one
 * "id~name" entry for each list element, so the spinner positions are shifted by one against the
 * list.
 */
public static String  _getcat() throws Exception{
anywheresoftware.b4a.objects.collections.List _lsk = null;
int _i = 0;
int _idcat = 0;
String _namecat = "";
mostCurrent._sf = new stringfunctions();
mostCurrent._sf._initialize(processBA);
_lsk = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._spundersub.Add(BA.NumberToString(0)+"~"+"بدون زیر مجموعه");
// each entry has the form "id♠name"
{
final int step5 = 1;
// The limit is size minus 1, so an empty list gives a limit of -1 and the loop body never runs.
final int limit5 = (int) (mostCurrent._lstgetcat.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// Element 0 of the list that _vvvvvv5 returns for the entry and the separator is read as a number,
// and element 1 as the name. An entry whose id is 7 becomes the spinner text "7~" followed by the
// name.
_lsk = mostCurrent._sf._vvvvvv5(BA.ObjectToString(mostCurrent._lstgetcat.Get(_i)),"♠");
_idcat = (int) (BA.ObjectToNumber(_lsk.Get((int) (0))));
_namecat = BA.ObjectToString(_lsk.Get((int) (1)));
mostCurrent._spundersub.Add(BA.NumberToString(_idcat)+"~"+_namecat);
 }
};
return "";
}
public static String  _getimage_cropped(boolean _success,String _filedir) throws Exception{
String _fn = "";
anywheresoftware.b4a.objects.collections.List _lstp = null;
float _fs = 0f;
stringfunctions _strs = null;
String _newfn = "";
// A failed crop leaves _piccall unchanged.
if (_success) { 
_strs = new stringfunctions();
_strs._initialize(processBA);
_lstp = new anywheresoftware.b4a.objects.collections.List();
_lstp = _strs._vvvvvv5(_filedir,"/");
// The last element returned for the path and "/" is taken as the file name inside the external
// root folder.
_fn = BA.ObjectToString(_lstp.Get((int) (_lstp.getSize()-1)));
_fs = (float) (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),""));
// When _vvv4 returns a positive value for "%", the name is rewritten with _vvvvvvv2 using "_" and
// "%" before it is used in the copy below.
if (_strs._vvv4(_fn,"%")>0) { 
_fn = _strs._vvvvvvv2(_fn,"_","%");
 };
_newfn = "Catgory_Upload_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_fn;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_fn,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_newfn);
// An empty copy means the file was not found where it was expected. The user is told to use the
// gallery instead, and _piccall is not set, so the source is kept.
if (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_newfn)==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("از گالری استفاده نمایید"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_fn);
_piccall = _newfn;
 };
 };
return "";
}
/**
 * Runs on every activity create through initializeGlobals. It replaces all view wrappers and
 * resets the parent id and every check flag to 0, so choices from an earlier instance don't carry
 * over.
 */
public static String  _globals() throws Exception{
mostCurrent._edtsub = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spundersub = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnpic = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsabt = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._piccall = "";
mostCurrent._pic = new ResizePicture();
mostCurrent._result = "";
mostCurrent._listsub = "";
mostCurrent._getimage = new com.rootsoft.crop.RSCrop();
mostCurrent._getimages = new com.rootsoft.crop.RSCrop();
_getcatgourysid = (int) (0);
mostCurrent._piclist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._httpget = new httpjob();
mostCurrent._checkboxofbrand = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_checknameofbrand = (int) (0);
_checkkarkard = (int) (0);
_checkoperatingkm = (int) (0);
_checkbirthyear = (int) (0);
_checkarea = (int) (0);
_checkdeposit = (int) (0);
_checkrent = (int) (0);
_checkonbehalfof = (int) (0);
_checknumberofrooms = (int) (0);
_checkroomservice = (int) (0);
_checkareareceptionhall = (int) (0);
_checkairconditioningsystem = (int) (0);
_checkshootingwaste = (int) (0);
_checkcentralvacuumcleaners = (int) (0);
_checkdocument = (int) (0);
_checksize = (int) (0);
_checkcolor = (int) (0);
_checkmodel = (int) (0);
_checkgender = (int) (0);
_checkthenumberoflens = (int) (0);
_checkthenumberofmobilebatteries = (int) (0);
_checktogetherwithphotographer = (int) (0);
_checkalongsidewithcameraman = (int) (0);
_checkfromages = (int) (0);
_checktype = (int) (0);
mostCurrent._lstgetcat = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._sf = new stringfunctions();
mostCurrent._checkboxkarkard = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxbirthyear = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxarea = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxdeposit = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxrent = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxonbehalfof = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxnumberofrooms = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxroomservice = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxareareceptionhall = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxairconditioningsystem = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxshootingwaste = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxcentralvacuumcleaners = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxdocument = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxsize = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxcolor = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxmodel = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxgender = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxthenumberoflens = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxthenumberofmobilebatteries = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxtogetherwithphotographer = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxalongsidewithcameraman = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxfromages = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxtype = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxoperatingkm = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Dispatches on the job name. getCatDb fills the spinner; sendFile posts the form;
 * sendDataAddProduct hides the upload's progress dialog, creates the tables if needed, inserts the
 * row, shows a success toast, finishes and opens the product screen. Any failed job hides the
 * progress dialog and shows a toast that the connection is down. The job is released in every case.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
if ((_job._jobname).equals("getCatDb")) { 
mostCurrent._lstgetcat.Initialize();
// The list is rebuilt from the reply and the separator "#", and each element becomes one entry for
// _getcat.
mostCurrent._lstgetcat = mostCurrent._sf._vvvvvv5(_job._getstring(),"#");
_getcat();
 }else if((_job._jobname).equals("sendFile")) { 
mostCurrent._httpget._initialize(processBA,"sendDataAddProduct",addcatgory.getObject());
// Only the name typed in _edtsub is URL-encoded as UTF-8. The id, file name and flags are appended
// as plain text, for example a ticked Rent box adds CheckRent=1.
mostCurrent._httpget._poststring(mostCurrent._webreaderaddress._writedatacat,"NameCat="+URLEncoder.encode(mostCurrent._edtsub.getText(),"UTF-8")+"&getCatgourysId="+BA.NumberToString(_getcatgourysid)+"&picCall="+_piccall+"&checknameOfBrand="+BA.NumberToString(_checknameofbrand)+"&checkKarkard="+BA.NumberToString(_checkkarkard)+"&checkOperatingKm="+BA.NumberToString(_checkoperatingkm)+"&checkBirthYear="+BA.NumberToString(_checkbirthyear)+"&checkArea="+BA.NumberToString(_checkarea)+"&CheckDeposit="+BA.NumberToString(_checkdeposit)+"&CheckRent="+BA.NumberToString(_checkrent)+"&CheckOnBehalfOf="+BA.NumberToString(_checkonbehalfof)+"&CheckNumberOfRooms="+BA.NumberToString(_checknumberofrooms)+"&CheckRoomService="+BA.NumberToString(_checkroomservice)+"&CheckAreaReceptionHall="+BA.NumberToString(_checkareareceptionhall)+"&CheckAirConditioningSystem="+BA.NumberToString(_checkairconditioningsystem)+"&CheckShootingWaste="+BA.NumberToString(_checkshootingwaste)+"&CheckCentralVacuumCleaners="+BA.NumberToString(_checkcentralvacuumcleaners)+"&CheckDocument="+BA.NumberToString(_checkdocument)+"&CheckSize="+BA.NumberToString(_checksize)+"&CheckColor="+BA.NumberToString(_checkcolor)+"&CheckModel="+BA.NumberToString(_checkmodel)+"&CheckGender="+BA.NumberToString(_checkgender)+"&CheckTheNumberOfLens="+BA.NumberToString(_checkthenumberoflens)+"&CheckTheNumberOfMobileBatteries="+BA.NumberToString(_checkthenumberofmobilebatteries)+"&CheckTogetherWithPhotographer="+BA.NumberToString(_checktogetherwithphotographer)+"&CheckAlongsideWithCameraman="+BA.NumberToString(_checkalongsidewithcameraman)+"&CheckFromAges="+BA.NumberToString(_checkfromages)+"&CheckType="+BA.NumberToString(_checktype)+"&sendCatString=Arp800send");
}else if((_job._jobname).equals("sendDataAddProduct")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._db._createtables(mostCurrent.activityBA);
// The local row stores the typed name, the parent id as text and the uploaded file name. The
// tables are created first because the insert may run on a fresh database.
mostCurrent._db._add_categoryadd(mostCurrent.activityBA,mostCurrent._edtsub.getText(),BA.NumberToString(_getcatgourysid),_piccall);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("آگهی شما با موفقیت ثبت شد"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._product.getObject()));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ارتباط با اینترنت قطع می باشد."),anywheresoftware.b4a.keywords.Common.False);
 };
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
// The ContentChooser is process-wide, so it is created once here and not in _globals.
_getfile = new anywheresoftware.b4a.phone.Phone.ContentChooser();
return "";
}
/**
 * Only the id part of the chosen "id~name" value is kept. It is read as element 0 of the list that
 * _vvvvvv5 returns for the value and "~", so the placeholder entry, whose text starts with "0~",
 * selects id 0.
 */
public static String  _spundersub_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _list2 = null;
_list2 = new anywheresoftware.b4a.objects.collections.List();
// spinner items have the form "id~name"
_list2 = mostCurrent._sf._vvvvvv5(BA.ObjectToString(_value),"~");
_getcatgourysid = (int) (BA.ObjectToNumber(_list2.Get((int) (0))));
return "";
}
public static String  _uploadfiletoserver() throws Exception{
// Without a cropped picture there is no file to send: the user is told to pick one from the gallery.
if ((_piccall).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("از گالری استفاده نمایید"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";};
// Shows a progress dialog while the file is sent.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please Wait upload file ="));
mostCurrent._httpget._initialize(processBA,"sendFile",addcatgory.getObject());
// Job "sendFile" posts the file named _piccall from the default external folder, with that name
// and the jpg type in the query.
mostCurrent._httpget._postfile(mostCurrent._webreaderaddress._uploadcatfile+"?FileName="+_piccall+"&FileType=jpg",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_piccall);
return "";
}
}
