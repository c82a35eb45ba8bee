/*
 * Custom view whose setup configures a sliding menu that opens from the right and leaves half the
 * screen width uncovered. `_initialize` must run first: it creates the `ba` context, resets the
 * fields through `_class_globals`, and stores the event name and callback. Then
 * `_designercreateview` keeps the base panel and sets up the menu with that context.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class slide extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub table shared by every instance; it is loaded by reflection only on the first
     * initialization.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _mbase = null;
    public SlidingMenuWrapper _slidem = null;
    public ButtonWrapper _btnsabtcat = null;
    public LabelWrapper _lblnameprof = null;
    public main _main = null;
    public db _db = null;
    public home _home = null;
    public product _product = null;
    public webreaderaddress _webreaderaddress = null;
    public addproduct _addproduct = null;
    public addcatgory _addcatgory = null;
    public fnstrings _fnstrings = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public imagedownloader _imagedownloader = null;
    public imagedownloadtodisk _imagedownloadtodisk = null;
    public category _category = null;
    /**
     * Builds `ba` only once per instance, then resets the fields by running `_class_globals`.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.NORTAVAN.Ejareh.slide");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			 this.getClass().getMethod("_class_globals", slide.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Records the sender and reports every sub name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
       return BA.SubDelegator.SubNotFound;
    }
/**
 * Replaces each field with an empty value or a fresh, uninitialized wrapper.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_slidem = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
_btnsabtcat = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblnameprof = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
// The menu is initialized with an empty event name, and it needs the `ba` created by
// `_initialize`.
_slidem.Initialize(ba,"");
// the menu leaves half the screen width visible behind it
_slidem.setBehindOffset(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba));
// The menu slides in from the right edge.
_slidem.setMode(_slidem.RIGHT);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Must be called before `_designercreateview`, since the menu setup there uses the `ba` context
 * created here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
this._callback = _callback;
return "";
}
}
