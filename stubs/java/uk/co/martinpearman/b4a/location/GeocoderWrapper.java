// Stand-in for the B4A geocoder library's GeocoderWrapper: android.location.Geocoder on a background thread,
// the result raised as <event>_geocodedone(AddressWrapper[], data) on the main thread.
package uk.co.martinpearman.b4a.location;

import android.location.Address;
import android.location.Geocoder;
import anywheresoftware.b4a.BA;
import java.util.List;

public class GeocoderWrapper {
    private String eventName;

    /** The lookup runs always; the event is raised only when an event name was given. */
    public void GetFromLocation(final BA ba, final double lat, final double lon, final int maxResults, final Object data) {
        new Thread(new Runnable() {
            public void run() {
                List<Address> list = null;
                try { list = new Geocoder(ba.context).getFromLocation(lat, lon, maxResults); } catch (Exception e) { BA.LogInfo("Geocoder: " + e); }
                final AddressWrapper[] res = new AddressWrapper[list == null ? 0 : list.size()];
                for (int i = 0; i < res.length; i++) { res[i] = new AddressWrapper(); res[i].setObject(list.get(i)); }
                if (eventName != null)
                    BA.handler.post(new Runnable() { public void run() { ba.raiseEvent(GeocoderWrapper.this, eventName + "_geocodedone", res, data); } });
            }
        }).start();
    }
}
