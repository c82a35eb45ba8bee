// Stand-in for the B4A maps-extras OnMyLocationChangeListener: raises <event>_mylocationchange(LocationWrapper).
package uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap;

import android.location.Location;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class OnMyLocationChangeListener extends AbsObjectWrapper<OnMyLocationChangeListener.Listener> {
    public interface Listener { void onMyLocationChange(Location location); }

    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul) + "_mylocationchange";
        setObject(new Listener() {
            public void onMyLocationChange(Location location) {
                LocationWrapper w = new LocationWrapper();
                w.setObject(location);
                ba.raiseEvent(OnMyLocationChangeListener.this, ev, w);
            }
        });
    }
}
