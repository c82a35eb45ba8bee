// Stand-in for the B4A osmdroid library's GeoPointWrapper: a geographic point (kept as a LatLng).
package uk.co.martinpearman.b4a.osmdroid.util.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public class GeoPointWrapper extends AbsObjectWrapper<LatLng> {
    public void Initialize(double latitude, double longitude) { setObject(new LatLng(latitude, longitude)); }
}
