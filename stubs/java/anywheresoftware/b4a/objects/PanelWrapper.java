// Stand-in for the B4A runtime's PanelWrapper: a BALayout container (absolute positions) that can load layouts.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    protected ViewGroup createView(Context c) { return new BALayout(c); }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Loads the layout file into this panel; views are assigned to the fields of the module that owns ba. */
    public Object LoadLayout(String name, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(name, ba, getObject(), ActivityWrapper.moduleOf(ba));
    }

    public void RemoveAllViews() { getObject().removeAllViews(); }
    public View GetView(int index) { return getObject().getChildAt(index); }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveViewAt(int index) { getObject().removeViewAt(index); }
}
