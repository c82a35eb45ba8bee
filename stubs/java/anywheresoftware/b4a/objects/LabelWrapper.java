// Stand-in for the B4A runtime's LabelWrapper: a TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    protected TextView createView(Context c) {
        TextView t = new TextView(c);
        t.setGravity(Gravity.LEFT | Gravity.TOP);
        return t;
    }
}
