// Stand-in for the B4A maps-extras PolygonOptions wrapper: points, fill, stroke colour and width of a polygon.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;

public class PolygonOptions extends AbsObjectWrapper<MapFragmentWrapper.Shape> {
    public void Initialize() { setObject(new MapFragmentWrapper.Shape(true)); }
    public void AddPoints(anywheresoftware.b4a.objects.collections.List points) { getObject().setPoints(points); }
    public void setFillColor(int color) { getObject().fillColor = color; }
    public void setStrokeColor(int color) { getObject().color = color; }
    public void setStrokeWidth(float width) { getObject().width = width; }
}
