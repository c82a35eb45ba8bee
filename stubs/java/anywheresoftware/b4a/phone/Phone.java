// Stand-in for the B4A Phone library: only ContentChooser (ACTION_GET_CONTENT through an activity result).
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.BA;

public class Phone {
    public static class ContentChooser {
        /** Request code used with startActivityForResult. */
        public static final int REQUEST_CODE = 0x4b41;
        private static ContentChooser pending;
        private String eventName;
        private BA ba;

        public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }
        public boolean IsInitialized() { return eventName != null; }

        /** Opens the content picker; the result arrives as "<event>_result(success, dir, fileName)". */
        public void Show(BA ba, String mimeType, String title) {
            this.ba = ba;
            pending = this;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType(mimeType);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // a process BA (as B4A code passes) has no activity: use the activity that is showing
            android.app.Activity act = ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
            act.startActivityForResult(Intent.createChooser(i, title), REQUEST_CODE);
        }

        /** To be called from BA.onActivityResult; returns true when the result was for a ContentChooser. */
        public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || pending == null) return false;
            ContentChooser c = pending;
            pending = null;
            Uri uri = data == null ? null : data.getData();
            if (resultCode == android.app.Activity.RESULT_OK && uri != null) {
                if ("file".equals(uri.getScheme())) {
                    java.io.File f = new java.io.File(uri.getPath());
                    c.ba.raiseEvent(c, c.eventName + "_result", true, f.getParent(), f.getName());
                } else {
                    // content:// uris: dir "ContentDir", file name = the uri (opened through the content resolver)
                    c.ba.raiseEvent(c, c.eventName + "_result", true, "ContentDir", uri.toString());
                }
            } else {
                c.ba.raiseEvent(c, c.eventName + "_result", false, "", "");
            }
            return true;
        }
    }
}
