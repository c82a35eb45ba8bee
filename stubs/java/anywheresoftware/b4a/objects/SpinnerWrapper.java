// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings raising ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> adapter;
    private int textColor = android.graphics.Color.BLACK;
    private int lastRaised = 0;

    protected Spinner createView(Context c) {
        Spinner s = new Spinner(c, Spinner.MODE_DROPDOWN);
        adapter = new ArrayAdapter<String>(c, android.R.layout.simple_spinner_item) {
            public View getView(int p, View v, ViewGroup parent) { return color(super.getView(p, v, parent)); }
            public View getDropDownView(int p, View v, ViewGroup parent) { return color(super.getDropDownView(p, v, parent)); }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);
        return s;
    }

    private View color(View v) { if (v instanceof TextView) ((TextView) v).setTextColor(textColor); return v; }

    @Override
    public void innerInitialize(final BA ba, final String ev, boolean keepOld) {
        super.innerInitialize(ba, ev, keepOld);
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                if (pos == lastRaised) return;
                lastRaised = pos;
                ba.raiseEvent(getObject(), ev + "_itemclick", pos, adapter.getItem(pos));
            }
            public void onNothingSelected(AdapterView<?> p) { }
        });
    }

    public void Add(String item) { adapter.add(item); }
    public void AddAll(List items) { for (Object o : items.getObject()) adapter.add(String.valueOf(o)); }
    public void Clear() { adapter.clear(); lastRaised = 0; }
    public String GetItem(int index) { return adapter.getItem(index); }
    public int getSize() { return adapter.getCount(); }
    public int IndexOf(String value) { return adapter.getPosition(value); }
    public int getSelectedIndex() { return getObject().getSelectedItemPosition(); }
    public void setSelectedIndex(int i) { lastRaised = i; getObject().setSelection(i); }
    public String getSelectedItem() { int i = getSelectedIndex(); return i < 0 ? "" : adapter.getItem(i); }
    public int getTextColor() { return textColor; }
    public void setTextColor(int c) { textColor = c; adapter.notifyDataSetChanged(); }
    public void setDropdownBackgroundColor(int c) { getObject().setPopupBackgroundDrawable(new ColorDrawable(c)); }
    public String getPrompt() { CharSequence p = getObject().getPrompt(); return p == null ? "" : p.toString(); }
    public void setPrompt(String p) { getObject().setPrompt(p); }
}
