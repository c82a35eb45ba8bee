/*
 * Builds a header view for the designer by placing one image view, filled from the asset
 * header-base.png, across the top of the base panel at full width and 6.75% of the screen height.
 * _initialize prepares the runtime context and stores the callback and event name,
 * _designercreateview keeps the base panel and adds the image, and _getbase hands that panel back.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class heder extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it, and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA context only on the first call for an instance, then resets the class
     * globals, by direct reflection in shell mode or by raising class_globals otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.NORTAVAN.Ejareh.heder");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", com.NORTAVAN.Ejareh.heder.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _mbase = null;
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
    public com.NORTAVAN.Ejareh.imagedownloadtodisk _imagedownloadtodisk = null;
    public com.NORTAVAN.Ejareh.category _category = null;

    /**
     * Resets the globals to placeholders; _mbase stays an empty wrapper until _designercreateview
     * replaces it with the designer's base panel.
     */
    public String _class_globals() throws Exception {
        _eventname = "";
        _callback = new Object();
        _mbase = new PanelWrapper();
        return "";
    }

    public String _designercreateview(PanelWrapper _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = _base;
        // Header background image stretched across the full width of the base panel
        ImageViewWrapper _iv = new ImageViewWrapper();
        _iv.Initialize(ba, "");
        _iv.setBitmap(Common.LoadBitmap(File.getDirAssets(), "header-base.png").getObject());
        _iv.setGravity(Gravity.FILL);
        // The size is taken from the current screen, e.g. PerYToCurrent(6.75) on a 1000 px tall
        // screen gives about 67 px of height.
        _mbase.AddView(_iv.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(6.75F, ba));
        return "";
    }

    /**
     * Before _designercreateview runs, this is the placeholder panel from _class_globals.
     */
    public PanelWrapper _getbase() throws Exception {
        return _mbase;
    }

    public String _initialize(BA _ba, Object _callback1, String _eventname1) throws Exception {
        // Must run before the two assignments below, because the class_globals reset it triggers
        // would otherwise clear _eventname and _callback.
        innerInitialize(_ba);
        _eventname = _eventname1;
        _callback = _callback1;
        return "";
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        // Records the sender, then reports SubNotFound for every name, so no sub is dispatched
        // through this path.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
