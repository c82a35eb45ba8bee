// Stand-in for the B4A runtime's ListViewWrapper: an android ListView of single-line items, each with a
// value; a tap raises <event>_ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object> values = new ArrayList<Object>();
    private ArrayAdapter<CharSequence> adapter;

    protected ListView createView(Context c) {
        ListView lv = new ListView(c);
        adapter = new ArrayAdapter<CharSequence>(c, android.R.layout.simple_list_item_1);
        lv.setAdapter(adapter);
        return lv;
    }

    @Override public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        // Unlike the B4A ListView, which also raises ItemLongClick, this stub sets no long-click
        // listener, so <event>_itemlongclick is never raised.
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, values.get(position));
            }
        });
    }

    public void AddSingleLine(CharSequence text) { AddSingleLine2(text, text); }
    public void AddSingleLine2(CharSequence text, Object value) { adapter.add(text); values.add(value); }
    public void Clear() { adapter.clear(); values.clear(); }
    public int getSize() { return values.size(); }
}
