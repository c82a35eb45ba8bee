// Stand-in for the com.rootsoft.crop RSCrop library. Instead of the gallery + crop activities it takes the newest
// picture in the device's DCIM/Pictures folders, center-crops it to the aspect, scales it to the output size, writes
// it as a JPEG named fileName in the external root folder and raises <event>_cropped(success, path).
package com.rootsoft.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.FileOutputStream;

public class RSCrop {
    private BA ba;
    private String eventName, fileName;

    public void Initialize(BA ba, String eventName, String fileName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.fileName = fileName;
    }

    private static File newestPicture() {
        File best = null;
        for (String d : new String[] {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            File[] fs = Environment.getExternalStoragePublicDirectory(d).listFiles();
            if (fs == null) continue;
            for (File f : fs) {
                String n = f.getName().toLowerCase();
                if ((n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")) && (best == null || f.lastModified() > best.lastModified())) best = f;
            }
        }
        return best;
    }

    public void cropImage(int aspectX, int aspectY, int outputX, int outputY, boolean scale, boolean b2, boolean b3, boolean b4) {
        boolean ok = false;
        String path = "";
        try {
            File src = newestPicture();
            Bitmap bmp = src == null ? null : BitmapFactory.decodeFile(src.getPath());
            if (bmp != null) {
                int w = bmp.getWidth(), h = bmp.getHeight();
                int cw = Math.min(w, h * aspectX / aspectY), ch = Math.min(h, cw * aspectY / aspectX);
                Bitmap c = Bitmap.createBitmap(bmp, (w - cw) / 2, (h - ch) / 2, cw, ch);
                if (scale) c = Bitmap.createScaledBitmap(c, outputX, outputY, true);
                File out = new File(Environment.getExternalStorageDirectory(), fileName);
                try (FileOutputStream o = new FileOutputStream(out)) { ok = c.compress(Bitmap.CompressFormat.JPEG, 90, o); }
                path = out.getPath();
            }
        } catch (Exception e) {
            BA.LogInfo("RSCrop: " + e);
        }
        final boolean success = ok;
        final String p = path;
        BA.handler.post(new Runnable() { public void run() { ba.raiseEvent(null, eventName + "_cropped", success, p); } });
    }
}
