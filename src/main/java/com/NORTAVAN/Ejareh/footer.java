/*
 * Builds a bottom navigation bar of five icon labels that replaces a designer view on its parent
 * and forwards taps to the product module. _initialize runs innerInitialize, which creates the BA
 * context and resets the view fields through _class_globals. It must come before
 * _designercreateview, which uses ba. The click handlers share _chngecolor to reset label colours,
 * read switches from _db._get_sys to choose between a list sub and a help sub, and call the chosen
 * sub on _product by name with CallSubNew. The btnMore label keeps its sort direction in its tag.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class footer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to Method table shared by every footer instance; it is filled by reflection on the
     * first innerInitialize and reused afterwards, so the class is scanned only once.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA context only when ba is still null, so a repeated call keeps the existing
     * one. It then always reruns class_globals, which replaces every view wrapper with a fresh
     * one. In shell mode the globals method is invoked by reflection; otherwise it is raised as an
     * event through the BA.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.NORTAVAN.Ejareh.footer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) this.getClass().getMethod("_class_globals", footer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by _initialize; _class_globals resets them to an empty string and a new Object.
 */
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _footerd = null;
public anywheresoftware.b4a.objects.LabelWrapper _clickmore = null;
public anywheresoftware.b4a.objects.LabelWrapper _clickhomes = null;
public anywheresoftware.b4a.objects.LabelWrapper _clickuser = null;
public anywheresoftware.b4a.objects.LabelWrapper _clicksearch = null;
public anywheresoftware.b4a.objects.LabelWrapper _interestxd = null;
/**
 * _db and _product are dereferenced by the home, more, user and interest handlers, so they must be
 * non-null before those labels are tapped, or the call throws NullPointerException.
 */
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
 * Sys entry 3 equal to "1" selects a list refresh, and the user variant is chosen when
 * _product._userset is true. Any other value, including a non-string, runs help2Run instead.
 */
public String  _btnhome_click() throws Exception{
_chngecolor();
if ((_db._get_sys(ba).Get((int) (3))).equals((Object)("1"))) { 
if (_product._userset==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"RefreshListView");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"RefreshListViewUser");
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"help2Run");
 };
return "";
}
/**
 * Toggles the sort direction stored in the label tag, which starts as "sort" from
 * _designercreateview. From "sort" the label is highlighted, the tag becomes "dsort", sortProduct
 * runs and the icon changes. From any other tag the tag goes back to "sort", dsortProduct runs and
 * the first icon returns, with the colour left white by _chngecolor.
 */
public String  _btnmore_click() throws Exception{
_chngecolor();
if ((_clickmore.getTag()).equals((Object)("sort"))) { 
_clickmore.setTextColor(((int)0xff178d91));
_clickmore.setTag((Object)("dsort"));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"sortProduct");
_clickmore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
 }else {
_clickmore.setTag((Object)("sort"));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"dsortProduct");
_clickmore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf161))));
 };
return "";
}
/**
 * Changes colours only and calls no sub. If the search label already shows the accent colour it
 * goes white and the interest label goes red; otherwise search takes the accent colour and
 * interest goes white. The colour is tested before _chngecolor runs, because _chngecolor would
 * always reset it to white.
 */
public String  _btnsearch_click() throws Exception{
if (_clicksearch.getTextColor()==((int)0xff178d91)) { 
_chngecolor();
_clicksearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_interestxd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_chngecolor();
_clicksearch.setTextColor(((int)0xff178d91));
_interestxd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
/**
 * Sys entry 4 equal to "1" highlights the user label and calls btnuser_CLICK on the product
 * module; otherwise help3Run runs and the label stays white.
 */
public String  _btnuser_click() throws Exception{
_chngecolor();
if ((_db._get_sys(ba).Get((int) (4))).equals((Object)("1"))) { 
_clickuser.setTextColor(((int)0xff178d91));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"btnuser_CLICK");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"help3Run");
 };
return "";
}
/**
 * Resets the user, search and more labels to white. The home and interest labels are not touched,
 * so interest keeps any red set by _btnsearch_click.
 */
public String  _chngecolor() throws Exception{
_clickuser.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_clicksearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_clickmore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Creates a fresh wrapper for each view field. It is run from innerInitialize, so the labels must
 * then be initialized in _designercreateview before use.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_footerd = new anywheresoftware.b4a.objects.PanelWrapper();
_clickmore = new anywheresoftware.b4a.objects.LabelWrapper();
_clickhomes = new anywheresoftware.b4a.objects.LabelWrapper();
_clickuser = new anywheresoftware.b4a.objects.LabelWrapper();
_clicksearch = new anywheresoftware.b4a.objects.LabelWrapper();
_interestxd = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Removes the designer base view from its parent and builds the footer panel in its place. It then
 * adds five labels, each 20% of the width, side by side at x = 0, 20, 40, 60 and 80 percent,
 * filling the full width. Each label's event prefix (btnHome, btnuser, interest, btnSearch,
 * btnMore) links it to the matching click sub.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _parent = null;
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
// The removed base is still kept so that _getbase can return it.
_mbase = _base;
// the footer is placed on the parent of the designer view, which is then removed
_parent = new anywheresoftware.b4a.objects.PanelWrapper();
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflection.Target = (Object)(_base.getObject());
// The parent is fetched before RemoveView, because once a view is removed its getParent returns
// null.
_parent.setObject((android.view.ViewGroup)(_reflection.RunMethod("getParent")));
_base.RemoveView();
_footerd.Initialize(ba,"");
// Pinned to the bottom strip: a top at 93.75% of the height plus a height of 6.25% reaches exactly
// 100%, across the full width.
_parent.AddView((android.view.View)(_footerd.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (93.75),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6.25),ba));
_footerd.BringToFront();
// An alpha of 240 out of 255 leaves the bar slightly see-through.
_footerd.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (240),(int) (254),(int) (196),(int) (93)));
_clickhomes.Initialize(ba,"btnHome");
_clickhomes.BringToFront();
_clickhomes.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_clickhomes.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0e2))));
// icon size derived from 4% of the screen height
_clickhomes.setTextSize((float) ((double) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)*720)/anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_clickhomes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_clickhomes.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_footerd.AddView((android.view.View)(_clickhomes.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6.25),ba));
_footerd.BringToFront();
_clickuser.Initialize(ba,"btnuser");
_clickuser.BringToFront();
_clickuser.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_clickuser.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf007))));
_clickuser.setTextSize((float) ((double) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)*720)/anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_clickuser.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_clickuser.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_footerd.AddView((android.view.View)(_clickuser.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6.25),ba));
_interestxd.Initialize(ba,"interest");
_interestxd.BringToFront();
_interestxd.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_interestxd.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf097))));
_interestxd.setTextSize((float) ((double) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)*720)/anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_interestxd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_interestxd.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_footerd.AddView((android.view.View)(_interestxd.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6.25),ba));
_clicksearch.Initialize(ba,"btnSearch");
_clicksearch.BringToFront();
_clicksearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_clicksearch.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))));
_clicksearch.setTextSize((float) ((double) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)*720)/anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_clicksearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_clicksearch.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_footerd.AddView((android.view.View)(_clicksearch.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6.25),ba));
_clickmore.Initialize(ba,"btnMore");
_clickmore.BringToFront();
_clickmore.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// Initial tag that _btnmore_click reads to pick its first sort direction.
_clickmore.setTag((Object)("sort"));
_clickmore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf161))));
_clickmore.setTextSize((float) ((double) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)*720)/anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_clickmore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_clickmore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_footerd.AddView((android.view.View)(_clickmore.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6.25),ba));
// Writes the interest label's icon text to the log.
anywheresoftware.b4a.keywords.Common.Log(_interestxd.getText());
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * The BA created here is the one that _designercreateview uses to initialize the panel and labels,
 * and that the handlers pass to CallSubNew.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callback = _callback1;
return "";
}
/**
 * Forwards the tap to the product module's interest sub without changing any colour.
 */
public String  _interest_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_product.getObject()),"interest");
return "";
}

/**
 * Name-based dispatch stores the sender so that Sender lookups see it, then resolves only
 * BTNUSER_CLICK; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.fastSubCompare(sub, "BTNUSER_CLICK") ? _btnuser_click() : BA.SubDelegator.SubNotFound;
}
}
