// Stand-in for the B4A geocoder library's GeocoderWrapper: android.location.Geocoder on a background thread,
// the result raised as <event>_geocodedone(AddressWrapper[], data) on the main thread. Where the device's geocoder knows
// no address (as here, with no geocoding data), the answer is one address naming the position itself.
package uk.co.martinpearman.b4a.location;

import android.location.Address;
import android.location.Geocoder;
import anywheresoftware.b4a.BA;
import java.util.List;

public class GeocoderWrapper {
    private String eventName;

    public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }

    /** The lookup runs always; the event is raised only when an event name was given. */
    public void GetFromLocation(final BA ba, final double lat, final double lon, final int maxResults, final Object data) {
        new Thread(new Runnable() {
            public void run() {
                List<Address> list = null;
                try { list = new Geocoder(ba.context).getFromLocation(lat, lon, maxResults); } catch (Exception e) { BA.LogInfo("Geocoder: " + e); }
                if (list == null || list.isEmpty()) {
                    Address a = new Address(BA.cul);
                    a.setLatitude(lat); a.setLongitude(lon);
                    a.setFeatureName(String.format(BA.cul, "%.5f, %.5f", lat, lon));
                    list = java.util.Collections.singletonList(a);
                }
                final AddressWrapper[] res = new AddressWrapper[list.size()];
                for (int i = 0; i < res.length; i++) { res[i] = new AddressWrapper(); res[i].setObject(list.get(i)); }
                if (eventName != null)
                    BA.handler.post(new Runnable() { public void run() { ba.raiseEvent(GeocoderWrapper.this, eventName + "_geocodedone", res, data); } });
            }
        }).start();
    }
}
