// Stand-in for the B4A SlidingMenu library: a menu panel that slides in over the activity from the left or right.
// The part of the screen left uncovered (the behind offset) is dimmed; touching it hides the menu.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SlidingMenuWrapper {
    public final int LEFT = 0, RIGHT = 1;
    private BALayout host;
    private View shade;
    private PanelWrapper menu;
    private int mode = LEFT, offset;

    public void Initialize(BA ba, String eventName) {
        Activity a = ba.activity != null ? ba.activity : (Activity) ba.context;
        host = new BALayout(a);
        host.setVisibility(View.GONE);
        shade = new View(a);
        shade.setBackgroundColor(Color.argb(120, 0, 0, 0));
        shade.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { HideMenu(); } });
        host.addView(shade, new BALayout.LayoutParams(0, 0, 0, 0));
        menu = new PanelWrapper();
        menu.Initialize(ba, "");
        menu.getObject().setBackgroundColor(Color.WHITE);
        menu.getObject().setClickable(true);
        host.addView(menu.getObject(), new BALayout.LayoutParams(0, 0, 0, 0));
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(host,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        place();
    }

    private void place() {
        int w = host.getResources().getDisplayMetrics().widthPixels, h = host.getResources().getDisplayMetrics().heightPixels;
        shade.setLayoutParams(new BALayout.LayoutParams(0, 0, w, h));
        menu.SetLayout(mode == RIGHT ? offset : 0, 0, w - offset, h);
    }

    public PanelWrapper getMenu() { return menu; }
    public void setBehindOffset(int offset) { this.offset = offset; place(); }
    public void setMode(int mode) { this.mode = mode; place(); }
    public int getMode() { return mode; }

    public void ShowMenu() {
        host.setVisibility(View.VISIBLE);
        host.bringToFront();
        View m = menu.getObject();
        m.setTranslationX(mode == RIGHT ? menu.getWidth() : -menu.getWidth());
        m.animate().translationX(0).setDuration(250);
    }

    public void HideMenu() { host.setVisibility(View.GONE); }
}
