// Stand-in for the B4A runtime's LayoutBuilder: loads a layout asset (<name>.bal, JSON: {"variant":{w,h},"views":[...]},
// sizes in dips of the variant), creates the views through their wrappers, assigns them to the module's "_<name>" fields
// and runs the layout's designer script (designerscripts.LS_<name>).
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutBuilder {
    private static double scaleRate;
    /** Ratio of the current layout area (in dips) to the layout's variant, set while a layout loads. */
    private static double delta = 1;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;
        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    public static void setScaleRate(double rate) { scaleRate = rate; }

    /** Scales position, size and text size of every view by 1 + rate * (delta - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * (delta - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.SetLayout((int) (w.getLeft() * f), (int) (w.getTop() * f), (int) (w.getWidth() * f), (int) (w.getHeight() * f));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    private static int size(ViewGroup g, boolean x) {
        ViewGroup.LayoutParams p = g.getLayoutParams();
        int s = p == null ? -1 : x ? p.width : p.height;
        if (s <= 0) s = x ? g.getWidth() : g.getHeight();
        if (s <= 0) s = x ? g.getResources().getDisplayMetrics().widthPixels : g.getResources().getDisplayMetrics().heightPixels;
        return s;
    }

    public static Object loadLayout(String file, BA ba, ViewGroup parent, Object module) throws Exception {
        String name = file.toLowerCase(BA.cul).replaceAll("\\.bal$", "");
        // The layout asset is read as JSON text. B4A's designer saves .bal files in its own binary
        // format, so those files would fail to parse here.
        InputStream in = BA.applicationContext.getAssets().open(name + ".bal");
        JSONObject json = new JSONObject(new String(readAll(in), "UTF-8"));
        JSONObject variant = json.getJSONObject("variant");
        float d = anywheresoftware.b4a.keywords.Common.Density;
        int width = size(parent, true), height = size(parent, false);
        delta = (width / d / variant.getDouble("w") + height / d / variant.getDouble("h")) / 2;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        HashMap<String, Object> created = new HashMap<String, Object>();
        JSONArray arr = json.getJSONArray("views");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject v = arr.getJSONObject(i);
            String vname = v.getString("name").toLowerCase(BA.cul), type = v.getString("type"), event = v.optString("event", vname);
            String parentName = v.optString("parent", "").toLowerCase(BA.cul);
            ViewGroup target = parent;
            if (views.containsKey(parentName)) {
                ViewWrapper<?> pw = views.get(parentName).vw;
                Method getPanel = method(pw.getClass(), "getPanel");
                target = (ViewGroup) (getPanel != null ? ((ViewWrapper<?>) getPanel.invoke(pw)).getObject() : pw.getObject());
            }
            ViewWrapper<?> w;
            if (vname.equals("mapfragment") || type.equals("MapFragment")) w = new MapFragmentWrapper();
            else if (type.equals("CustomView")) w = new PanelWrapper();
            else w = (ViewWrapper<?>) wrapperClass(type).getConstructor().newInstance();
            w.Initialize(ba, type.equals("CustomView") ? "" : event);
            View view = w.getObject();
            view.setContentDescription(vname); // lets a host find designer views by name
            target.addView(view, new BALayout.LayoutParams(Math.round(v.getInt("left") * d), Math.round(v.getInt("top") * d),
                    Math.round(v.getInt("width") * d), Math.round(v.getInt("height") * d)));
            if (v.has("color")) view.setBackgroundColor(color(v.get("color")));
            if ("false".equalsIgnoreCase(v.optString("visible", "true"))) view.setVisibility(View.GONE);
            if (view instanceof TextView) props((TextView) view, v);
            views.put(vname, new ViewWrapperAndAnchor(w));
            created.put(vname, w);
            if (type.equals("CustomView")) {
                Object cv = Class.forName(v.getString("customType")).getConstructor().newInstance();
                method(cv.getClass(), "_initialize").invoke(cv, ba, module, event);
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                props(lbl.getObject(), v);
                Map props = new Map();
                props.Initialize();
                for (Iterator<String> it = v.keys(); it.hasNext(); ) { String k = it.next(); props.Put(k, v.get(k)); }
                method(cv.getClass(), "_designercreateview").invoke(cv, w, lbl, props);
                created.put(vname, cv);
            }
        }
        for (java.util.Map.Entry<String, Object> e : created.entrySet()) assign(module, e.getKey(), e.getValue());
        try {
            Class<?> script = Class.forName(ba.packageName + ".designerscripts.LS_" + name);
            script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, d);
            Method m = method(script, "LS_" + variant.getInt("w") + "x" + variant.getInt("h") + "_1");
            if (m != null) m.invoke(null, views, width, height, d);
        } catch (ClassNotFoundException e) {
            // layout without designer script
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        return null;
    }

    private static Class<?> wrapperClass(String type) throws ClassNotFoundException {
        return Class.forName("anywheresoftware.b4a.objects." + (type.equals("CheckBox") ? "CompoundButtonWrapper$CheckBoxWrapper" : type + "Wrapper"));
    }

    private static void props(TextView t, JSONObject v) throws Exception {
        if (v.has("text")) t.setText(v.getString("text"));
        if (v.has("hint")) t.setHint(v.getString("hint"));
        if (v.has("textSize")) t.setTextSize((float) v.getDouble("textSize"));
        if (v.has("textColor")) t.setTextColor(color(v.get("textColor")));
        if (v.has("gravity")) t.setGravity(v.getInt("gravity"));
    }

    private static int color(Object o) { return o instanceof Number ? ((Number) o).intValue() : Color.parseColor(o.toString()); }

    private static Method method(Class<?> c, String name) {
        for (Method m : c.getMethods()) if (m.getName().equals(name)) return m;
        return null;
    }

    /** Sets the module's field "_<name>" when its type fits the created wrapper or custom view. */
    private static void assign(Object module, String name, Object value) throws IllegalAccessException {
        for (Class<?> c = module.getClass(); c != null; c = c.getSuperclass()) {
            Field f;
            try { f = c.getDeclaredField("_" + name); } catch (NoSuchFieldException e) { continue; }
            if (!f.getType().isInstance(value)) { BA.LogInfo("layout: field _" + name + " is " + f.getType().getName() + ", view is " + value.getClass().getName()); return; }
            f.setAccessible(true);
            f.set(Modifier.isStatic(f.getModifiers()) ? null : module, value);
            return;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try { return in.readAllBytes(); } finally { in.close(); }
    }
}
