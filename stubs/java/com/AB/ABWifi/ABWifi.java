// Stand-in for the ABWifi library (Wi-Fi based location, a device service): no Wi-Fi scan runs here,
// so no location is ever found and ABGetFoundLocation answers null.
package com.AB.ABWifi;

public class ABWifi {
    public static class ABFoundLocation {
        public double Latitude;
        public double Longitude;
    }

    /** The last location a scan found, or null when none was found. */
    public ABFoundLocation ABGetFoundLocation() { return null; }
}
