// Stand-in for the B4A runtime's GpsSatelliteWrapper: one satellite of a GnssStatus (index into it).
package anywheresoftware.b4a.gps;

import android.location.GnssStatus;

public class GpsSatelliteWrapper {
    private GnssStatus status;
    private int index = -1;

    public void setObject(GnssStatus s, int i) { status = s; index = i; }
    public boolean IsInitialized() { return status != null; }
    public float getAzimuth() { return status.getAzimuthDegrees(index); }
    public float getElevation() { return status.getElevationDegrees(index); }
    public int getPrn() { return status.getSvid(index); }
    public float getSnr() { return status.getCn0DbHz(index); }
    public boolean getUsedInFix() { return status.usedInFix(index); }
}
