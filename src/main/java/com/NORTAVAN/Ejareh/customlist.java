/*
 * Scrolling list of panels (class module). _initialize sets the module and event name that get
 * <event>_ItemClick(index, value); _asview is the ScrollView to add to a layout; _add appends a
 * panel of the given height under the previous ones, remembering its value for the click.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class customlist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.NORTAVAN.Ejareh.customlist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			 this.getClass().getMethod("_class_globals", customlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public String _eventname = "";
/** The ScrollView (uninitialized until _initialize, so a caller can test it first), and the panel inside it that holds the items. */
public anywheresoftware.b4a.objects.PanelWrapper _sv = new anywheresoftware.b4a.objects.PanelWrapper();
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public int _count = 0;
public String  _class_globals() throws Exception{
_callback = new Object();
_eventname = "";
_sv = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_count = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _event) throws Exception{
innerInitialize(_ba);
_callback = _module;
_eventname = _event;
_sv.setObject(new android.widget.ScrollView(ba.context));
_panel.Initialize(ba,"");
_sv.getObject().addView(_panel.getObject(),new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,0));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _asview() throws Exception{
return _sv;
}
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _height,final Object _value) throws Exception{
final int _index = _count;
int _top = _panel.getObject().getLayoutParams().height;
_panel.AddView((android.view.View)(_pnl.getObject()),(int) (0),_top,_sv.getWidth(),_height);
_panel.getObject().getLayoutParams().height = _top+_height;
_panel.getObject().requestLayout();
_count = (int) (_count+1);
_pnl.getObject().setOnClickListener(new android.view.View.OnClickListener() {
public void onClick(android.view.View _v) {
try {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_ItemClick",(Object)(_index),_value);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
});
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
