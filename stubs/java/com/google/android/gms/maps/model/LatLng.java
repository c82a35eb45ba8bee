// Stand-in for Google Maps' LatLng (play-services is not available here): a latitude/longitude pair.
package com.google.android.gms.maps.model;

public final class LatLng implements java.io.Serializable {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) { this.latitude = latitude; this.longitude = longitude; }

    @Override public String toString() { return "lat/lng: (" + latitude + "," + longitude + ")"; }
}
