// Stand-in for the B4A runtime's BitmapDrawable wrapper: android.graphics.drawable.BitmapDrawable with Gravity.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
    public void Initialize(Bitmap bitmap) {
        setObject(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap));
    }
    public int getGravity() { return getObject().getGravity(); }
    public void setGravity(int g) { getObject().setGravity(g); }
}
