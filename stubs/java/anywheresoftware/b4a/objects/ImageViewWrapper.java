// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView with Bitmap and Gravity (FILL stretches).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    protected ImageView createView(Context c) {
        ImageView i = new ImageView(c);
        i.setScaleType(ImageView.ScaleType.FIT_XY);
        return i;
    }

    public Bitmap getBitmap() {
        Drawable d = getObject().getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

    public int getGravity() { return getObject().getScaleType() == ImageView.ScaleType.FIT_XY ? Gravity.FILL : Gravity.CENTER; }
    public void setGravity(int g) {
        getObject().setScaleType(g == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
    }
}
