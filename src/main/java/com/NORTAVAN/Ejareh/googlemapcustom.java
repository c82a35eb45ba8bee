/*
 * A custom map picker view that swaps its designer panel for a dimmed full-screen overlay holding
 * a map panel, a centered pin button and an address strip. `_initialize` must run first: it builds
 * `ba` and fresh wrappers, which `_designercreateview` then lays out, starting `_timer1`. When `_timer1` ticks it
 * checks GPS and creates the map fragment once. `_mapme_ready` then aims the camera at the device
 * location or hands off to `_timermyloc`, which polls until a location appears. Camera moves start
 * reverse geocoding, and a pin click stores the camera target in `_latlong`, drops a marker and
 * closes the overlay, stopping both timers and `_gps1`.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class googlemapcustom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is filled once from this class's methods on
     * the first `innerInitialize` and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the `BA`, but `class_globals` below runs on every call, so
        // calling `_initialize` again replaces every view and map wrapper with a fresh
        // uninitialized one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.NORTAVAN.Ejareh.googlemapcustom");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // `class_globals` event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", googlemapcustom.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmap = null;
public anywheresoftware.b4a.objects.ButtonWrapper _startmarker = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdressmap = null;
public boolean _mapready = false;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _googlemap = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _camerapos = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.UiSettingsWrapper _mapuisetting = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _markermap = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper _polylinemap = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _latlng = null;
public uk.co.martinpearman.b4a.osmdroid.util.wrappers.GeoPointWrapper _chengelatlog = null;
public double _latitudeme = 0;
public double _longitudeme = 0;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public anywheresoftware.b4a.gps.GpsSatelliteWrapper _gpscheck = null;
public anywheresoftware.b4a.gps.LocationWrapper _gpsloclog = null;
public uk.co.martinpearman.b4a.location.GeocoderWrapper _gc = null;
public com.AB.ABWifi.ABWifi _mywifi = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _pinmarker = null;
public String _latlong = "";
public boolean _loopcheck = false;
public anywheresoftware.b4a.objects.Timer _timermyloc = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfrag = null;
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
 * Every wrapper created here is still uninitialized. Views, timers, `_gc` and `_gps1` get their
 * `Initialize` in `_designercreateview`, and the map object is only assigned in `_mapme_ready`.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbackmap = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmap = new anywheresoftware.b4a.objects.PanelWrapper();
_startmarker = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbladdressmap = new anywheresoftware.b4a.objects.LabelWrapper();
_mapready = false;
_googlemap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
_camerapos = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_mapuisetting = new anywheresoftware.b4a.objects.MapFragmentWrapper.UiSettingsWrapper();
_markermap = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
_polylinemap = new anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper();
_latlng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_chengelatlog = new uk.co.martinpearman.b4a.osmdroid.util.wrappers.GeoPointWrapper();
_latitudeme = 0;
_longitudeme = 0;
_gps1 = new anywheresoftware.b4a.gps.GPS();
_gpscheck = new anywheresoftware.b4a.gps.GpsSatelliteWrapper();
_gpsloclog = new anywheresoftware.b4a.gps.LocationWrapper();
_gc = new uk.co.martinpearman.b4a.location.GeocoderWrapper();
_pnlmap = new anywheresoftware.b4a.objects.PanelWrapper();
_mywifi = new com.AB.ABWifi.ABWifi();
_pinmarker = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
_startmarker = new anywheresoftware.b4a.objects.ButtonWrapper();
_latlong = "";
_loopcheck = false;
_timermyloc = new anywheresoftware.b4a.objects.Timer();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_mapfrag = new anywheresoftware.b4a.objects.MapFragmentWrapper();
return "";
}
/**
 * Positions use percentages of the activity size. The backdrop starts 5% from the top and fills
 * the remaining 95%. The map panel sits 8% in and spans 80% by 80%. The pin is 7% of the height
 * tall with width height/1.1. On a 600x1000 px screen that gives height 70 and width 63, with top
 * 500-35=465 and left 300-31.5, truncated to 268, measured inside the backdrop.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _parent = null;
anywheresoftware.b4a.agraham.reflection.Reflection _dipsreflection = null;
_mbase = _base;
_parent = new anywheresoftware.b4a.objects.PanelWrapper();
_dipsreflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The base view must already be attached to a `ViewGroup`; `getParent` is read before
// `RemoveView`, since afterwards it would return no parent.
_dipsreflection.Target = (Object)(_base.getObject());
// Move the map views from the designer base panel to its parent
_parent.setObject((android.view.ViewGroup)(_dipsreflection.RunMethod("getParent")));
// `_mbase` still references the detached base, so `_getbase` returns a view that is no longer on
// screen.
_base.RemoveView();
_pnlbackmap.Initialize(ba,"pnlBackMap");
// Alpha 200 of 255 over black gives a translucent dark backdrop behind the map.
_pnlbackmap.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_parent.AddView((android.view.View)(_pnlbackmap.getObject()),(int) (0),__c.PerYToCurrent((float) (5),ba),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (95),ba));
_pnlmap.Initialize(ba,"pnlmap");
_pnlbackmap.AddView((android.view.View)(_pnlmap.getObject()),__c.PerXToCurrent((float) (8),ba),__c.PerYToCurrent((float) (8),ba),__c.PerXToCurrent((float) (80),ba),__c.PerYToCurrent((float) (80),ba));
_startmarker.Initialize(ba,"startmarker");
_pnlbackmap.AddView((android.view.View)(_startmarker.getObject()),__c.PerXToCurrent((float) (8),ba),__c.PerYToCurrent((float) (8),ba),__c.PerXToCurrent((float) (80),ba),__c.PerYToCurrent((float) (80),ba));
_startmarker.setHeight(__c.PerYToCurrent((float) (7),ba));
_startmarker.setWidth((int) (_startmarker.getHeight()/(double)1.1));
_startmarker.setTop((int) ((__c.PerYToCurrent((float) (50),ba)-(_startmarker.getHeight()/(double)2))));
_startmarker.setLeft((int) ((__c.PerXToCurrent((float) (50),ba)-(_startmarker.getWidth()/(double)2))));
_lbladdressmap.Initialize(ba,"lblAddressMap");
// The label occupies the backdrop's top 8%, which is exactly the strip above the map panel's 8%
// top offset.
_pnlbackmap.AddView((android.view.View)(_lbladdressmap.getObject()),__c.PerXToCurrent((float) (0),ba),__c.PerYToCurrent((float) (0),ba),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (8),ba));
_startmarker.setTag((Object)(""));
_gc.Initialize("gc1");
_gps1.Initialize("gps1");
_timermyloc.Initialize(ba,"timermyloc",(long) (3000));
_timer1.Initialize(ba,"timer1",(long) (500));
_timer1.setEnabled(__c.True);
return "";
}
/**
 * Visits at most three results, walking down from index min(length-1, 2) to 0. With 5 results `_x`
 * starts at 2 and visits 2, 1, 0. An empty array shows a toast and still sets the label to the
 * empty builder text. Any exception skips the label update and is only logged.
 */
public String  _gc1_geocodedone(uk.co.martinpearman.b4a.location.AddressWrapper[] _addressarr,Object _data) throws Exception{
String _addressline = "";
int _x = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_addressline = "";
_x = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
try {
if (_addressarr.length>0) { 
_x = (int) (_addressarr.length-1);
if (_x>2) { 
_x = (int) (2);
 };
while (_x>=0) {
_addressline = _addressarr[_x].getFeatureName();
_sb.Append(_addressline);
// A separator is added only for entries without Latin letters, except the last one
if (!(_addressline.contains("a") || _addressline.contains("b") || _addressline.contains("c") || _addressline.contains("d") || _addressline.contains("e") || _addressline.contains("f") || _addressline.contains("g") || _addressline.contains("h") || _addressline.contains("i") || _addressline.contains("j") || _addressline.contains("k") || _addressline.contains("l") || _addressline.contains("m") || _addressline.contains("n") || _addressline.contains("o") || _addressline.contains("p") || _addressline.contains("q") || _addressline.contains("r") || _addressline.contains("s") || _addressline.contains("t") || _addressline.contains("u") || _addressline.contains("v") || _addressline.contains("w") || _addressline.contains("x") || _addressline.contains("y") || _addressline.contains("z")) && _x!=0) { 
_sb.Append("،").Append(" ");
 };
_x = (int) (_x-1);
 }
;
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("هیچ آدرسی برای این مکان پیدا نشد"),__c.False);
 };
_lbladdressmap.setText(BA.ObjectToCharSequence(_sb.ToString()));
 } 
       catch (Exception e59) {
			ba.setLastException(e59);
__c.Log("Not Address google result");
 };
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Must run before `_designercreateview`, because it creates `ba` and all the wrapper objects that
 * method initializes.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
this._callback = _callback;
return "";
}
/**
 * Runs on every camera move. The guard skips moves reported before `_mapme_ready` has assigned
 * `_googlemap`. Each move requests up to 5 addresses for the camera target and passes 1 as the
 * request data.
 */
public String  _mapme_camerachange(anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _position) throws Exception{
_startmarker.getVisible();
if (_googlemap.IsInitialized()) { 
_gc.GetFromLocation(ba,_googlemap.getCameraPosition().getTarget().getLatitude(),_googlemap.getCameraPosition().getTarget().getLongitude(),(int) (5),(int) (1));
 };
return "";
}
/**
 * The local `_camerapos` shadows the field of the same name. `_mapready` becomes true even when
 * the map fails to initialize, so `_timer1_tick` will not create the fragment again.
 */
public String  _mapme_ready() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _camerapos = null;
_mapready = __c.True;
_googlemap = _mapfrag.GetMap();
_googlemap.setMapType(_googlemap.MAP_TYPE_NORMAL);
_googlemap.setTrafficEnabled(__c.False);
if (_googlemap.IsInitialized()==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Error initializing map."),__c.True);
 }else {
// The coordinates come from `_mywifi_foundlocation`; they stay 0, 0 until that event supplies a
// location.
_chengelatlog.Initialize(_latitudeme,_longitudeme);
_camerapos = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
if (_googlemap.getMyLocation().IsInitialized()) { 
// A known device location gets zoom 18. The fallback below uses latitude 35, longitude 51 at zoom
// 5.
_camerapos.Initialize(_googlemap.getMyLocation().getLatitude(),_googlemap.getMyLocation().getLongitude(),(float) (18));
 }else {
// No location yet: show a wide default view and keep polling for the user's location
_camerapos.Initialize(35,51,(float) (5));
_timermyloc.setEnabled(__c.True);
 };
_googlemap.AnimateCamera(_camerapos.getObject());
 };
// Keeps the pin button above the map fragment added to `_pnlmap`.
_startmarker.BringToFront();
return "";
}
public String  _mywifi_foundlocation() throws Exception{
com.AB.ABWifi.ABWifi.ABFoundLocation _f = null;
_f = new com.AB.ABWifi.ABWifi.ABFoundLocation();
_f = _mywifi.ABGetFoundLocation();
// A null result leaves the previous coordinates unchanged.
if (_f!= null) { 
_latitudeme = _f.Latitude;
_longitudeme = _f.Longitude;
_chengelatlog.Initialize(_latitudeme,_longitudeme);
 };
return "";
}
/**
 * Clicking the backdrop closes the picker without placing a marker. Each timer and `_gps1` is
 * touched only if initialized (`_designercreateview` initializes them).
 */
public String  _pnlbackmap_click() throws Exception{
_pnlbackmap.setVisible(__c.False);
_pnlmap.setVisible(__c.False);
_startmarker.setVisible(__c.False);
if (_timer1.IsInitialized()) { 
_timer1.setEnabled(__c.False);
 };
if (_timermyloc.IsInitialized()) { 
_timermyloc.setEnabled(__c.False);
 };
if (_gps1.IsInitialized()) { 
_gps1.Stop();
 };
return "";
}
public String  _pnlmap_click() throws Exception{
return "";
}
/**
 * Sets the density on the same bitmap object it returns; no copy is made. With `Density` 2 the
 * bitmap density becomes 320, so the pin is drawn at its size in dips.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _setbitmapdensity(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_res = _b;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_res.getObject());
_jo.RunMethod("setDensity",new Object[]{(Object)((int) (160*__c.Density))});
return _res;
}
public String  _startmarker_click() throws Exception{
// Stored as "latitude:longitude" of the camera target, for example "35.7:51.4".
_latlong = BA.NumberToString(_googlemap.getCameraPosition().getTarget().getLatitude())+":"+BA.NumberToString(_googlemap.getCameraPosition().getTarget().getLongitude());
// "S" marks that a marker has already been placed
if (_startmarker.getTag().equals((Object)("S"))) { 
// The tag is only set at the end of this method, so from the second click on the old pin is
// removed first and only one pin marker remains from this path.
_pinmarker.Remove();
 };
_pinmarker = _googlemap.AddMarker3(_googlemap.getCameraPosition().getTarget().getLatitude(),_googlemap.getCameraPosition().getTarget().getLongitude(),"مکان شما",(android.graphics.Bitmap)(_setbitmapdensity(__c.LoadBitmap(__c.File.getDirAssets(),"iconPin.png")).getObject()));
// Same shutdown as `_pnlbackmap_click`: hide the overlay, stop both timers and stop `_gps1`.
_pnlbackmap.setVisible(__c.False);
_pnlmap.setVisible(__c.False);
_startmarker.setVisible(__c.False);
if (_timer1.IsInitialized()) { 
_timer1.setEnabled(__c.False);
 };
if (_timermyloc.IsInitialized()) { 
_timermyloc.setEnabled(__c.False);
 };
if (_gps1.IsInitialized()) { 
_gps1.Stop();
 };
_startmarker.setTag((Object)("S"));
return "";
}
/**
 * When GPS is off, the first tick shows a modal prompt and returns without disabling `_timer1`.
 * Because `_loopcheck` is then true, the next tick proceeds anyway. That tick starts `_gps1` with
 * 0 ms and 0 m limits, creates the map fragment only if Play services exist and the map is not
 * ready yet, and disables the timer, so the setup runs once.
 */
public String  _timer1_tick() throws Exception{
if (_gps1.getGPSEnabled()==__c.False && _loopcheck==__c.False) { 
_loopcheck = __c.True;
__c.Msgbox(BA.ObjectToCharSequence("جی پی اس رو روشن کن تا محل دقیقت رو روی نقشه بتونی ببینی"),BA.ObjectToCharSequence("مکان یابی"),ba);
_startmarker.BringToFront();
return "";
 };
_gps1.Start(ba,(long) (0),(float) (0));
_gpsloclog.Initialize();
if (_mapfrag.IsGooglePlayServicesAvailable(ba)==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Google Play services not available."),__c.True);
 }else {
if (_mapready==__c.False) { 
_mapfrag.Initialize(ba,"MapMe",(android.view.ViewGroup)(_pnlmap.getObject()));
 };
 };
_timer1.setEnabled(__c.False);
_startmarker.BringToFront();
return "";
}
/**
 * Retries until a location appears. If the map exists, it restarts `_gps1` at 30000 ms / 50 m when
 * GPS is on, or stops it otherwise. Once My Location is known it animates to zoom 15 and disables
 * itself. If the map does not exist yet, it prompts once about GPS and reruns `_mapme_ready`
 * directly.
 */
public String  _timermyloc_tick() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _camerapos = null;
if (_googlemap.IsInitialized()) { 
if (_gps1.getGPSEnabled()==__c.True) { 
_gps1.Start(ba,(long) (30000),(float) (50));
 }else {
_gps1.Stop();
 };
_camerapos = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
if (_googlemap.getMyLocation().IsInitialized()) { 
_camerapos.Initialize(_googlemap.getMyLocation().getLatitude(),_googlemap.getMyLocation().getLongitude(),(float) (15));
_googlemap.AnimateCamera(_camerapos.getObject());
_timermyloc.setEnabled(__c.False);
 };
 }else {
if (_gps1.getGPSEnabled()==__c.False && _loopcheck==__c.False) { 
_loopcheck = __c.True;
__c.Msgbox(BA.ObjectToCharSequence("جی پی اس رو روشن کن تا محل دقیقت رو روی نقشه بتونی ببینی"),BA.ObjectToCharSequence("مکان یابی"),ba);
 };
_mapme_ready();
 };
return "";
}

/**
 * Stores the sender in `BA.senderHolder` and reports `SubNotFound` for every name, so no sub is
 * dispatched from here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
