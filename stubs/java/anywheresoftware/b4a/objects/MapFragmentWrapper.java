// Stand-in for the B4A MapFragment (Google Maps) library. Play-services is not available here, so the map is a plain
// View: a solid background with a grid, markers as dots with titles, polylines and polygons drawn in a Web-Mercator
// projection around the camera. It raises <event>_ready once created, <event>_click(LatLng) on a tap and
// <event>_camerachange(CameraPosition) when the camera moves (AnimateCamera or dragging).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.*;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.LocationWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener;

public class MapFragmentWrapper extends ViewWrapper<MapFragmentWrapper.MapView> {

    @Override protected MapView createView(Context context) { return new MapView(context); }

    /** Creates the map and adds it filling the parent. */
    public void Initialize(BA ba, String eventName, ViewGroup parent) {
        Initialize(ba, eventName);
        ViewGroup.LayoutParams pl = parent.getLayoutParams();
        int w = pl != null && pl.width > 0 ? pl.width : ViewGroup.LayoutParams.MATCH_PARENT, h = pl != null && pl.height > 0 ? pl.height : ViewGroup.LayoutParams.MATCH_PARENT;
        parent.addView(getObject(), parent instanceof BALayout ? new BALayout.LayoutParams(0, 0, w, h) : new ViewGroup.LayoutParams(w, h));
    }

    @Override public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        getObject().ba = ba;
        getObject().eventName = eventName;
        BA.handler.post(new Runnable() { public void run() { ba.raiseEvent(getObject(), eventName + "_ready"); } });
    }

    /** The stand-in renderer is always there. */
    public boolean IsGooglePlayServicesAvailable(BA ba) { return true; }

    public GoogleMapWrapper GetMap() { GoogleMapWrapper g = new GoogleMapWrapper(); g.setObject(getObject()); return g; }

    /** A marker. */
    public static class Marker { double lat, lon; String title; float hue; Bitmap icon; }

    /** A polyline, or a polygon when closed; points are LatLngs. */
    public static class Shape {
        public final boolean closed;
        public final ArrayList<LatLng> points = new ArrayList<>();
        public int color = Color.BLACK, fillColor = Color.TRANSPARENT;
        public float width = 10;
        public boolean visible = true;
        public MapView map; // the map it was added to (polygons)
        public Shape(boolean closed) { this.closed = closed; }
        public void setPoints(anywheresoftware.b4a.objects.collections.List l) {
            points.clear();
            for (int i = 0; i < l.getSize(); i++) points.add((LatLng) l.Get(i));
        }
    }

    public static class MapView extends View {
        BA ba;
        String eventName;
        public LatLng target = new LatLng(0, 0);
        public float zoom = 2;
        public int mapType = 1;
        public boolean traffic;
        public final ArrayList<Marker> markers = new ArrayList<>();
        public final ArrayList<Shape> shapes = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX, downY;
        private boolean dragged;

        public MapView(Context c) { super(c); }

        private double size() { return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom); }
        private double wx(double lon) { return (lon + 180) / 360 * size(); }
        private double wy(double lat) {
            double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
            return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size();
        }
        private float sx(double lon) { return (float) (wx(lon) - wx(target.longitude) + getWidth() / 2.0); }
        private float sy(double lat) { return (float) (wy(lat) - wy(target.latitude) + getHeight() / 2.0); }
        private LatLng toLatLng(double x, double y) {
            double X = wx(target.longitude) + x - getWidth() / 2.0, Y = wy(target.latitude) + y - getHeight() / 2.0;
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Y / size())))), X / size() * 360 - 180);
        }

        void moveCamera(LatLng t, float z) {
            target = t;
            zoom = z;
            invalidate();
            if (ba != null) {
                CameraPositionWrapper cp = new CameraPositionWrapper();
                cp.setObject(new CameraPosition(target, zoom));
                ba.raiseEvent(this, eventName + "_camerachange", cp);
            }
        }

        @Override protected void onDraw(Canvas c) {
            c.drawColor(Color.rgb(232, 228, 218));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.rgb(200, 196, 186));
            float step = 64 * getResources().getDisplayMetrics().density;
            for (float x = sx(target.longitude) % step; x < getWidth(); x += step) c.drawLine(x, 0, x, getHeight(), paint);
            for (float y = sy(target.latitude) % step; y < getHeight(); y += step) c.drawLine(0, y, getWidth(), y, paint);
            for (Shape s : shapes) {
                if (!s.visible || s.points.isEmpty()) continue;
                Path p = new Path();
                for (int i = 0; i < s.points.size(); i++) {
                    float x = sx(s.points.get(i).longitude), y = sy(s.points.get(i).latitude);
                    if (i == 0) p.moveTo(x, y); else p.lineTo(x, y);
                }
                if (s.closed) {
                    p.close();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(s.fillColor);
                    c.drawPath(p, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(s.width);
                paint.setColor(s.color);
                c.drawPath(p, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            for (Marker m : markers) {
                float x = sx(m.lon), y = sy(m.lat);
                if (m.icon != null) c.drawBitmap(m.icon, x - m.icon.getWidth() / 2f, y - m.icon.getHeight(), null);
                else {
                    paint.setColor(Color.HSVToColor(new float[] {m.hue, 1, 1}));
                    c.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
                }
                paint.setColor(Color.BLACK);
                if (m.title != null) c.drawText(m.title, x + 10 * getResources().getDisplayMetrics().density, y, paint);
            }
        }

        /**
         * This handles only a one-finger drag and a tap, so there is no pinch or double-tap zoom
         * as in Google Maps, and a tap on a marker still raises <event>_click instead of a marker
         * click.
         */
        @Override public boolean onTouchEvent(MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: downX = e.getX(); downY = e.getY(); dragged = false; return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(e.getX() - downX) + Math.abs(e.getY() - downY) > 10) {
                        target = toLatLng(getWidth() / 2.0 - (e.getX() - downX), getHeight() / 2.0 - (e.getY() - downY));
                        downX = e.getX(); downY = e.getY(); dragged = true;
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragged) moveCamera(target, zoom);
                    else if (ba != null) {
                        LatLngWrapper ll = new LatLngWrapper();
                        ll.setObject(toLatLng(e.getX(), e.getY()));
                        ba.raiseEvent(this, eventName + "_click", ll);
                    }
                    return true;
            }
            return false;
        }

        Location lastLocation() {
            LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            try {
                for (String p : lm.getProviders(true)) { Location l = lm.getLastKnownLocation(p); if (l != null) return l; }
            } catch (SecurityException e) { BA.LogInfo("map: no location permission"); }
            return null;
        }

        public void setMyLocationListener(final OnMyLocationChangeListener.Listener listener) {
            LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            try {
                for (String p : lm.getProviders(true))
                    lm.requestLocationUpdates(p, 0, 0, new LocationListener() {
                        public void onLocationChanged(Location l) { listener.onMyLocationChange(l); }
                    }, Looper.getMainLooper());
            } catch (SecurityException e) { BA.LogInfo("map: no location permission"); }
        }
    }

    public static class GoogleMapWrapper extends AbsObjectWrapper<MapView> {
        public final int MAP_TYPE_NORMAL = 1;

        /**
         * The map type is stored, but onDraw never reads it, so every type draws the same grid,
         * whereas Google Maps switches to satellite, terrain or hybrid tiles.
         */
        public void setMapType(int type) { getObject().mapType = type; }
        /**
         * The traffic flag is only stored and no traffic layer is ever drawn, unlike Google Maps,
         * which overlays traffic when it is enabled.
         */
        public void setTrafficEnabled(boolean enabled) { getObject().traffic = enabled; }

        private MarkerWrapper add(double lat, double lon, String title, float hue, Bitmap icon) {
            Marker m = new Marker();
            m.lat = lat; m.lon = lon; m.title = title; m.hue = hue; m.icon = icon;
            getObject().markers.add(m);
            getObject().invalidate();
            MarkerWrapper w = new MarkerWrapper();
            w.map = getObject();
            w.setObject(m);
            return w;
        }
        public MarkerWrapper AddMarker(double lat, double lon, String title) { return add(lat, lon, title, 0, null); }
        public MarkerWrapper AddMarker2(double lat, double lon, String title, float hue) { return add(lat, lon, title, hue, null); }
        public MarkerWrapper AddMarker3(double lat, double lon, String title, Bitmap icon) { return add(lat, lon, title, 0, icon); }

        public PolylineWrapper AddPolyline() {
            Shape s = new Shape(false);
            getObject().shapes.add(s);
            PolylineWrapper w = new PolylineWrapper();
            w.map = getObject();
            w.setObject(s);
            return w;
        }

        /**
         * The camera jumps straight to the new target and zoom with no animation, and moveCamera
         * raises <event>_camerachange before this call returns, whereas Google Maps animates the
         * move over time.
         */
        public void AnimateCamera(CameraPosition cp) { getObject().moveCamera(cp.target, cp.zoom); }

        public CameraPositionWrapper getCameraPosition() {
            CameraPositionWrapper w = new CameraPositionWrapper();
            w.setObject(new CameraPosition(getObject().target, getObject().zoom));
            return w;
        }

        /** The device's last known location (not initialized when there is none). */
        public LocationWrapper getMyLocation() {
            LocationWrapper w = new LocationWrapper();
            Location l = getObject().lastLocation();
            if (l != null) w.setObject(l);
            return w;
        }
    }

    public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
        public void Initialize(double lat, double lon, float zoom) { setObject(new CameraPosition(new LatLng(lat, lon), zoom)); }
        public LatLngWrapper getTarget() { LatLngWrapper w = new LatLngWrapper(); w.setObject(getObject().target); return w; }
    }

    public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
        public double getLatitude() { return getObject().latitude; }
        public double getLongitude() { return getObject().longitude; }
    }

    public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
        MapView map;
        public void Remove() { map.markers.remove(getObject()); map.invalidate(); }
    }

    public static class PolylineWrapper extends AbsObjectWrapper<Shape> {
        MapView map;
        public void setColor(int color) { getObject().color = color; map.invalidate(); }
        /**
         * The body is empty in this stub, so every polyline is drawn as straight segments in the
         * Mercator plane, whereas Google Maps draws geodesic polylines along great circles.
         */
        public void setGeodesic(boolean geodesic) { }
        public void setVisible(boolean visible) { getObject().visible = visible; map.invalidate(); }
        public void setWidth(float width) { getObject().width = width; map.invalidate(); }
        public void setPoints(anywheresoftware.b4a.objects.collections.List points) { getObject().setPoints(points); map.invalidate(); }
        public void Remove() { map.shapes.remove(getObject()); map.invalidate(); }
    }

    /** Only created by the callers. */
    public static class UiSettingsWrapper extends AbsObjectWrapper<MapView> { }
}
