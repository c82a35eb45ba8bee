// Stand-in for the B4A runtime's GPS library: LocationManager GPS updates raising "<event>_locationchanged(LocationWrapper)".
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class GPS {
    private String eventName;
    private LocationManager lm;
    private LocationListener listener;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        lm = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }
    public boolean IsInitialized() { return lm != null; }

    private LocationManager lm() {
        return lm != null ? lm : (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean getGPSEnabled() { return lm().isProviderEnabled(LocationManager.GPS_PROVIDER); }

    public void Start(final BA ba, long minTime, float minDistance) {
        Stop();
        // Only location changes and provider on/off are raised as events. The B4A GPS library also
        // raises GpsStatus and NMEA events, while nothing here reports satellites or NMEA
        // sentences.
        listener = new LocationListener() {
            public void onLocationChanged(Location l) {
                if (eventName == null) return;
                LocationWrapper w = new LocationWrapper();
                w.setObject(l);
                ba.raiseEvent(GPS.this, eventName + "_locationchanged", w);
            }
            public void onStatusChanged(String p, int s, Bundle b) { }
            public void onProviderEnabled(String p) { if (eventName != null) ba.raiseEvent(GPS.this, eventName + "_userenabled", true); }
            public void onProviderDisabled(String p) { if (eventName != null) ba.raiseEvent(GPS.this, eventName + "_userenabled", false); }
        };
        try {
            lm().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            BA.LogInfo("GPS: no location permission: " + e);
        }
    }

    public void Stop() {
        if (listener != null) lm().removeUpdates(listener);
        listener = null;
    }

    public android.content.Intent getLocationSettingsIntent() {
        return new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
