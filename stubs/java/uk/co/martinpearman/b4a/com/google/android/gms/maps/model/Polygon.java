// Stand-in for the B4A maps-extras Polygon wrapper: a polygon shown on the stand-in map, which can be removed.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;

public class Polygon extends AbsObjectWrapper<MapFragmentWrapper.Shape> {
    public void Remove() { getObject().map.shapes.remove(getObject()); getObject().map.invalidate(); }
}
