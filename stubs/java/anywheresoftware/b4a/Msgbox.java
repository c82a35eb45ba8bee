// Stand-in for the B4A runtime's Msgbox: tracks the open message/progress dialogs so activities can close them on pause.
package anywheresoftware.b4a;

import android.app.Dialog;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    /** Dialogs shown by Common.Msgbox / ProgressDialogShow that are still open. */
    public static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open)) if (d.isShowing()) d.dismiss();
        open.clear();
    }
}
