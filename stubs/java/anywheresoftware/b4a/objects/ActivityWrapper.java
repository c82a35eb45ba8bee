// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout plus Finish, menu items, LoadLayout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
    public ActivityWrapper() { }

    /** Wraps the BALayout that the activity set as content view. */
    public ActivityWrapper(BA ba, String name) { reinitializeForShell(ba, name); }

    public void reinitializeForShell(BA ba, String name) {
        ViewGroup content = ba.activity.findViewById(android.R.id.content);
        setObject((ViewGroup) content.getChildAt(0));
        innerInitialize(ba, name.toLowerCase(BA.cul), true);
    }

    protected ViewGroup createView(Context c) { return new BALayout(c); }

    /** The object whose fields get the loaded views: the class instance for classes, else the activity. */
    static Object moduleOf(BA ba) { return ba.eventsTarget != null ? ba.eventsTarget : ba.activity; }

    public Object LoadLayout(String name, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(name, ba, getObject(), moduleOf(ba));
    }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }
    public void RemoveAllViews() { getObject().removeAllViews(); }
    public View GetView(int index) { return getObject().getChildAt(index); }
    public int getNumberOfViews() { return getObject().getChildCount(); }

    public void Finish() { ba.activity.finish(); }

    public String getTitle() { CharSequence t = ba.activity.getTitle(); return t == null ? "" : t.toString(); }
    public void setTitle(CharSequence t) { ba.activity.setTitle(t); }

    public void setTitleColor(int c) { ba.activity.setTitleColor(c); }
}
