// Stand-in for the B4A runtime's ViewWrapper: base of all view wrappers (events, position, size, visibility...).
// Position and size live in BALayout.LayoutParams (pixels).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the Android view (used by Initialize). */
    protected abstract T createView(Context context);

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
    }

    /** Hooks the events on the current object. Subclasses add their own events. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        final T v = getObject();
        if (v.getId() == View.NO_ID) v.setId(++lastId);
        if (!eventName.isEmpty()) v.setContentDescription(eventName); // lets a host find a view by its event name
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) { ba.raiseEvent(v, eventName + "_click"); }
            });
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) { ba.raiseEvent(v, eventName + "_longclick"); return true; }
            });
        if (ba.subExists(eventName + "_touch"))
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent e) {
                    Object r = ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                    return !(r instanceof Boolean) || (Boolean) r;
                }
            });
    }

    protected BALayout.LayoutParams lp() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new BALayout.LayoutParams(0, 0, p.width, p.height);
        v.setLayoutParams(n);
        return n;
    }

    private void apply(BALayout.LayoutParams p) { getObject().setLayoutParams(p); getObject().requestLayout(); }

    public int getLeft() { return lp().left; }
    public void setLeft(int left) { BALayout.LayoutParams p = lp(); p.left = left; apply(p); }
    public int getTop() { return lp().top; }
    public void setTop(int top) { BALayout.LayoutParams p = lp(); p.top = top; apply(p); }
    public int getWidth() { int w = lp().width; return w >= 0 ? w : getObject().getWidth(); }
    public void setWidth(int width) { BALayout.LayoutParams p = lp(); p.width = width; apply(p); }
    public int getHeight() { int h = lp().height; return h >= 0 ? h : getObject().getHeight(); }
    public void setHeight(int height) { BALayout.LayoutParams p = lp(); p.height = height; apply(p); }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left; p.top = top; p.width = width; p.height = height;
        apply(p);
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

    public void SetVisibleAnimated(int duration, boolean visible) {
        View v = getObject();
        v.animate().cancel();
        setVisible(true);
        v.setAlpha(visible ? 0f : 1f);
        final boolean show = visible;
        v.animate().alpha(visible ? 1f : 0f).setDuration(duration).withEndAction(new Runnable() {
            public void run() { setVisible(show); getObject().setAlpha(1f); }
        });
    }

    public boolean getEnabled() { return getObject().isEnabled(); }
    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }

    public void setColor(int color) { getObject().setBackgroundColor(color); }

    public Drawable getBackground() { return getObject().getBackground(); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }
    public void SetBackgroundImage(Bitmap bitmap) { SetBackgroundImageNew(bitmap); }

    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }

    public void BringToFront() { getObject().bringToFront(); if (getObject().getParent() instanceof View) ((View) getObject().getParent()).invalidate(); }
    public void SendToBack() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) { ViewGroup g = (ViewGroup) v.getParent(); g.removeView(v); g.addView(v, 0); }
    }
    public void RemoveView() { View v = getObject(); if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v); }
    public void Invalidate() { getObject().invalidate(); }
    public boolean RequestFocus() { return getObject().requestFocus(); }
}
