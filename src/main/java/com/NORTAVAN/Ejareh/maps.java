/*
 * Embeds a Google map in a panel and, once the map is ready, shows one view chosen by the integer
 * `_ids`. The views are: follow the device location, a marker in one of three styles, a fixed
 * polygon or polyline through a point list, or a polygon or polyline that grows with each tap.
 * Calls must come in order: `_initialize` builds the `ba` context, then `_designercreateview`
 * stores the position, zoom, title, colour, bitmap, mode and point list and loads the map layout.
 * After that, `_mapfragment_ready` fetches the map and dispatches on `_ids`, and
 * `_mapfragment_click` appends tapped points and redraws in modes 5 and 7. Every drawing method
 * reads the shared fields rather than taking parameters, so those fields must be set before the
 * map becomes ready.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.model.Polygon;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.model.PolygonOptions;
import uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras;
import uk.co.martinpearman.b4a.location.GeocoderWrapper;

public class maps extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-method table, static so it is shared by every instance and filled by reflection
     * only when the first instance initializes.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _meventname = "";
    public Object _mcallback = null;
    public PanelWrapper _mbase = null;
    public int _defaultcolorconstant = 0;
    /**
     * Starts as an empty wrapper and is replaced by the fragment's map in `_mapfragment_ready`;
     * every drawing method calls into it, so none may run before that.
     */
    public MapFragmentWrapper.GoogleMapWrapper _gmap = null;
    public PanelWrapper _panelmap = null;
    public GoogleMapsExtras _googleextra = null;
    public MapFragmentWrapper _mapfragment = null;
    public double _lat = 0.0;
    public double _lon = 0.0;
    /**
     * Passed to `AddMarker2`, cast to float, as the marker's default hue.
     */
    public double _hintcolors = 0.0;
    /**
     * Mode selector: values 0 to 7 pick a view in `_mapfragment_ready`, and any other value draws
     * nothing.
     */
    public int _ids = 0;
    public int _zooms = 0;
    public String _titles = "";
    public CanvasWrapper.BitmapWrapper _bitmaps = null;
    /**
     * After `_designercreateview` this refers to the caller's own list, so points added by taps
     * also appear in the caller's list.
     */
    public List _pointsd = null;
    public GeocoderWrapper _gc = null;
    /**
     * Last tapped position; it stays uninitialized until the first tap, and the create methods
     * skip their camera move while it is.
     */
    public MapFragmentWrapper.LatLngWrapper _positionsave = null;
    /**
     * Shape currently drawn in mode 5 (and the line below in mode 7), kept so the next tap can
     * remove it before drawing the larger one.
     */
    public Polygon _polygoncreat = null;
    public MapFragmentWrapper.PolylineWrapper _polylinecreat = null;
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
     * Creates the `ba` context only once per instance, then runs `_class_globals` to reset the
     * fields, through reflection in shell mode and otherwise through an event call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.NORTAVAN.Ejareh.maps");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			 this.getClass().getMethod("_class_globals", maps.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Records the sender, then reports every sub name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
       return BA.SubDelegator.SubNotFound;
    }
/**
 * Adds a default marker titled `_titles` at `_lat`/`_lon`, then animates the camera to that point
 * at `_zooms`, which is converted from int to float.
 */
public String  _addmarker() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
_gmap.AddMarker(_lat,_lon,_titles);
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_lat,_lon,(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
return "";
}
/**
 * Same as `_addmarker`, but the marker takes its default hue from `_hintcolors`.
 */
public String  _addmarker2() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
_gmap.AddMarker2(_lat,_lon,_titles,(float) (_hintcolors));
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_lat,_lon,(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
return "";
}
/**
 * Same as `_addmarker`, but uses the bitmap passed to `_designercreateview` as the marker icon.
 */
public String  _addmarker3() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
_gmap.AddMarker3(_lat,_lon,_titles,(android.graphics.Bitmap)(_bitmaps.getObject()));
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_lat,_lon,(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
return "";
}
/**
 * Redraws the whole mode-5 polygon from every point collected so far, then centres the camera on
 * the last tap rather than on `_lat`/`_lon`.
 */
public String  _addpolygancreat() throws Exception{
PolygonOptions _options = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
_options = new PolygonOptions();
_options.Initialize();
// semi-transparent red fill
_options.setFillColor(Colors.ARGB((int) (128),(int) (255),(int) (0),(int) (0)));
_options.AddPoints(_pointsd);
_options.setStrokeColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_options.setStrokeWidth((float) (2));
// With an empty list no polygon is added, and any earlier one is left on the map.
if (_pointsd.getSize()>0) { 
// the shape drawn so far is replaced by the one with the new point
if (_polygoncreat.IsInitialized()) { 
_polygoncreat.Remove();
 };
// `AddPolygon` returns the raw map polygon, which is wrapped and stored so that the next call can
// remove it.
_polygoncreat = (Polygon) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Polygon(), _googleextra.AddPolygon(_gmap.getObject(),_options.getObject()));
 };
// On the call made from `_mapfragment_ready` no tap has happened yet, so the camera is not moved.
if (_positionsave.IsInitialized()) { 
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_positionsave.getLatitude(),_positionsave.getLongitude(),(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
 };
return "";
}
/**
 * Draws one blue line through all points in `_pointsd` in a single pass, then moves the camera to
 * `_lat`/`_lon`; the line is not stored.
 */
public String  _addpolyline() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper _polyline = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
_polyline = new anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper();
_polyline = _gmap.AddPolyline();
_polyline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
// follow the curvature of the earth
_polyline.setGeodesic(anywheresoftware.b4a.keywords.Common.True);
_polyline.setVisible(anywheresoftware.b4a.keywords.Common.True);
_polyline.setWidth((float) (2));
_polyline.setPoints(_pointsd);
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_lat,_lon,(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
return "";
}
/**
 * Mode-7 counterpart of `_addpolygancreat`. Unlike the polygon, a line object is added even when
 * the list is empty, and its points are set only when there is at least one.
 */
public String  _addpolylinecreat() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper _polyline = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
// the line drawn so far is replaced by the one with the new point
if (_polylinecreat.IsInitialized()) { 
_polylinecreat.Remove();
 };
_polyline = new anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper();
_polyline = _gmap.AddPolyline();
// Stored before styling so that the next tap can remove this line.
_polylinecreat = _polyline;
_polyline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
// follow the curvature of the earth
_polyline.setGeodesic(anywheresoftware.b4a.keywords.Common.True);
_polyline.setVisible(anywheresoftware.b4a.keywords.Common.True);
_polyline.setWidth((float) (2));
if (_pointsd.getSize()>0) { 
_polyline.setPoints(_pointsd);
 };
if (_positionsave.IsInitialized()) { 
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_positionsave.getLatitude(),_positionsave.getLongitude(),(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
 };
return "";
}
/**
 * Resets each field to an empty value or a fresh, uninitialized wrapper; the `IsInitialized`
 * checks in the drawing methods depend on these wrappers staying uninitialized until replaced.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (-984833);
_gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
_panelmap = new anywheresoftware.b4a.objects.PanelWrapper();
_googleextra = new uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras();
_mapfragment = new anywheresoftware.b4a.objects.MapFragmentWrapper();
_lat = 0;
_lon = 0;
_hintcolors = 0;
_ids = 0;
_zooms = 0;
_titles = "";
_bitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pointsd = new anywheresoftware.b4a.objects.collections.List();
_gc = new uk.co.martinpearman.b4a.location.GeocoderWrapper();
_positionsave = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_polygoncreat = new Polygon();
_polylinecreat = new anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper();
return "";
}
/**
 * Copies the view parameters into fields for later use by the drawing methods, then adds a white
 * child panel holding the map layout.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,double _lats,double _lons,int _zoom,int _id,String _title,double _hintcolor,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,anywheresoftware.b4a.objects.collections.Map _tags,anywheresoftware.b4a.objects.collections.List _points) throws Exception{
_mbase = _base;
_lat = _lats;
_lon = _lons;
_zooms = _zoom;
_titles = _title;
_hintcolors = _hintcolor;
_bitmaps = _bitmap;
_ids = _id;
_pointsd.Initialize();
_pointsd.Initialize();
// Drops the list initialized above in favour of the caller's list reference.
_pointsd = _points;
_panelmap.Initialize(ba,"panelMap");
_panelmap.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// `PerXToCurrent` and `PerYToCurrent` size the panel to 100% of the activity's width and height,
// placed at the base's top-left corner.
_mbase.AddView((android.view.View)(_panelmap.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_panelmap.LoadLayout("mapFrogment",ba);
_mapfragment.IsGooglePlayServicesAvailable(ba);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Must run before `_designercreateview`, because the panel there is initialized with the `ba`
 * created here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _tag,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _tag;
return "";
}
/**
 * Every tap is appended in any mode, but only modes 5 and 7 redraw. For example, in mode 7 three
 * taps leave three points, and the line is removed and redrawn each time, ending as a three-point
 * line with the camera on the third tap.
 */
public String  _mapfragment_click(anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _position) throws Exception{
_pointsd.Add((Object)(_position.getObject()));
_positionsave = _position;
// in modes 5 and 7 each tap extends the shape being drawn
if (_ids==5) { 
_addpolygancreat();
 }else if(_ids==7) { 
_addpolylinecreat();
 };
return "";
}
/**
 * Fetches the map from the fragment and returns without drawing if it is not initialized;
 * otherwise it sets a normal map without traffic and dispatches on `_ids`.
 */
public String  _mapfragment_ready() throws Exception{
OnMyLocationChangeListener _mylocation = null;
_gmap = _mapfragment.GetMap();
if (_gmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_gmap.setMapType(_gmap.MAP_TYPE_NORMAL);
_gmap.setTrafficEnabled(anywheresoftware.b4a.keywords.Common.False);
// Ids selects what is shown once the map is ready
if (_ids==0) { 
// Mode 0 registers a location listener whose event name routes each change to
// `_onmylocationchangelistener1_mylocationchange`.
_mylocation = new OnMyLocationChangeListener();
_mylocation.Initialize(ba,"OnMyLocationChangeListener1");
_googleextra.SetOnMyLocationChangeListener(_gmap.getObject(),_mylocation.getObject());
 }else if(_ids==1) { 
_addmarker();
 }else if(_ids==2) { 
_addmarker2();
 }else if(_ids==3) { 
_addmarker3();
 }else if(_ids==4) { 
_polygan();
 }else if(_ids==5) { 
_addpolygancreat();
 }else if(_ids==6) { 
_addpolyline();
 }else if(_ids==7) { 
_addpolylinecreat();
 };
return "";
}
/**
 * Animates the camera to `_lat`/`_lon` at `_zooms` without adding a marker.
 */
public String  _mylocation() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_lat,_lon,(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
return "";
}
/**
 * Each location fix overwrites `_lat` and `_lon`, so in mode 0 the camera follows the device.
 */
public String  _onmylocationchangelistener1_mylocationchange(anywheresoftware.b4a.gps.LocationWrapper _location) throws Exception{
_lat = _location.getLatitude();
_lon = _location.getLongitude();
_mylocation();
return "";
}
/**
 * Mode-4 drawing: builds a polygon with the same style as the mode-5 one from the whole point list
 * and centres the camera on `_lat`/`_lon`. The polygon is not stored, so each call adds another
 * one rather than replacing it.
 */
public String  _polygan() throws Exception{
PolygonOptions _options = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
_options = new PolygonOptions();
_options.Initialize();
// semi-transparent red fill
_options.setFillColor(Colors.ARGB((int) (128),(int) (255),(int) (0),(int) (0)));
_options.AddPoints(_pointsd);
_options.setStrokeColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_options.setStrokeWidth((float) (2));
_googleextra.AddPolygon(_gmap.getObject(),_options.getObject());
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(_lat,_lon,(float) (_zooms));
_gmap.AnimateCamera(_cp.getObject());
return "";
}
}
