// Stand-in for the B4A runtime's ButtonWrapper: an android.widget.Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    protected Button createView(Context c) { return new Button(c); }
}
