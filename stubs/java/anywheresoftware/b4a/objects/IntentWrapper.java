// Stand-in for the B4A runtime's IntentWrapper: wraps android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;
    public static final String ACTION_SEND = Intent.ACTION_SEND;
    public static final String ACTION_MAIN = Intent.ACTION_MAIN;
    public static final String ACTION_CALL = Intent.ACTION_CALL;
    public static final String ACTION_EDIT = Intent.ACTION_EDIT;
    public static final String ACTION_PICK = Intent.ACTION_PICK;
    public static final String ACTION_APPWIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";

    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0) i.setData(Uri.parse(uri));
        setObject(i);
    }
    public void Initialize2(String uri, int flags) throws java.net.URISyntaxException { setObject(Intent.parseUri(uri, flags)); }

    public String getAction() { String a = getObject().getAction(); return a == null ? "" : a; }
    public void setAction(String a) { getObject().setAction(a); }
    public void SetType(String type) { getObject().setType(type); }
    public String GetData() { String d = getObject().getDataString(); return d == null ? "" : d; }
    public void SetComponent(String component) { getObject().setComponent(android.content.ComponentName.unflattenFromString(component)); }
    public int getFlags() { return getObject().getFlags(); }
    public void setFlags(int f) { getObject().setFlags(f); }
    public void AddCategory(String c) { getObject().addCategory(c); }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Float) i.putExtra(name, (Float) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
        else if (value instanceof Serializable) i.putExtra(name, (Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }
    public Object GetExtra(String name) { return getObject().getExtras() == null ? null : getObject().getExtras().get(name); }
    public boolean HasExtra(String name) { return getObject().hasExtra(name); }
    public String ExtrasToString() { return String.valueOf(getObject().getExtras()); }

    public void WrapAsIntentChooser(String title) { setObject(Intent.createChooser(getObject(), title)); }
}
