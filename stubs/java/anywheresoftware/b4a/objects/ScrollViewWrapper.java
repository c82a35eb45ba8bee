// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one panel (getPanel)
// whose height is set by the app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    protected ScrollView createView(Context c) {
        ScrollView sv = new ScrollView(c);
        sv.addView(new BALayout(c), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        return sv;
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((android.view.ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
