// Stand-in for the B4A runtime's CompoundButtonWrapper: CheckBox raising CheckedChange(checked).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import anywheresoftware.b4a.BA;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    @Override
    public void innerInitialize(final BA ba, final String ev, boolean keepOld) {
        super.innerInitialize(ba, ev, keepOld);
        final T v = getObject();
        if (ba.subExists(ev + "_checkedchange"))
            v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton b, boolean checked) { ba.raiseEvent(v, ev + "_checkedchange", checked); }
            });
    }

    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean c) { getObject().setChecked(c); }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        protected CheckBox createView(Context c) { return new CheckBox(c); }
    }
}
