// Stand-in for the B4A runtime's ListViewWrapper: an android ListView (the app only declares, creates and lays it out).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
    protected ListView createView(Context c) { return new ListView(c); }
}
