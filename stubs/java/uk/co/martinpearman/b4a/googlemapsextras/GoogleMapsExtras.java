// Stand-in for the B4A GoogleMapsExtras library: polygons and the my-location listener on the stand-in map.
package uk.co.martinpearman.b4a.googlemapsextras;

import anywheresoftware.b4a.objects.MapFragmentWrapper;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener;

public class GoogleMapsExtras {
    public MapFragmentWrapper.Shape AddPolygon(MapFragmentWrapper.MapView map, MapFragmentWrapper.Shape options) {
        map.shapes.add(options);
        options.map = map;
        map.invalidate();
        return options;
    }

    public void SetOnMyLocationChangeListener(MapFragmentWrapper.MapView map, OnMyLocationChangeListener.Listener listener) {
        map.setMyLocationListener(listener);
    }
}
