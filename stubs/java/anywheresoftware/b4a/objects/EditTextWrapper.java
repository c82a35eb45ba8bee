// Stand-in for the B4A runtime's EditTextWrapper: an EditText raising TextChanged(old,new), EnterPressed, FocusChanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    protected EditText createView(Context c) {
        EditText e = new EditText(c);
        e.setSingleLine(true);
        e.setImeOptions(EditorInfo.IME_ACTION_DONE);
        return e;
    }

    @Override
    public void innerInitialize(final BA ba, final String ev, boolean keepOld) {
        super.innerInitialize(ba, ev, keepOld);
        final EditText e = getObject();
        if (ba.subExists(ev + "_textchanged"))
            e.addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(e, ev + "_textchanged", old, s.toString()); }
            });
        if (ba.subExists(ev + "_enterpressed"))
            e.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent k) {
                    ba.raiseEvent(e, ev + "_enterpressed");
                    return false;
                }
            });
        if (ba.subExists(ev + "_focuschanged"))
            e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean has) { ba.raiseEvent(e, ev + "_focuschanged", has); }
            });
    }

    public String getHint() { CharSequence h = getObject().getHint(); return h == null ? "" : h.toString(); }
    public void setHint(String hint) { getObject().setHint(hint); }
    public void setHintColor(int color) { getObject().setHintTextColor(color); }
    public int getInputType() { return getObject().getInputType(); }
    public void setInputType(int t) { getObject().setInputType(t); }
    public void setSingleLine(boolean single) { getObject().setSingleLine(single); }
    public void setPasswordMode(boolean on) {
        getObject().setInputType(on ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
    }
    public void setSelectionStart(int i) { getObject().setSelection(i); }
}
