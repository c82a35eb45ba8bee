// Stand-in for the B4A runtime's CanvasWrapper: only its inner BitmapWrapper (android.graphics.Bitmap) is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String name) throws IOException {
            InputStream in = File.openRaw(dir, name);
            try { setObject(check(BitmapFactory.decodeStream(in), name)); } finally { in.close(); }
        }

        /** Loads the bitmap scaled down (by powers of 2) to about width x height. */
        public void InitializeSample(String dir, String name, int width, int height) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = File.openRaw(dir, name);
            try { BitmapFactory.decodeStream(in, null, o); } finally { in.close(); }
            int s = 1;
            while (o.outWidth / (s * 2) >= width && o.outHeight / (s * 2) >= height) s *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = s;
            in = File.openRaw(dir, name);
            try { setObject(check(BitmapFactory.decodeStream(in, null, o2), name)); } finally { in.close(); }
        }

        public void Initialize2(InputStream in) throws IOException { setObject(check(BitmapFactory.decodeStream(in), "stream")); }
        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }

        private static Bitmap check(Bitmap b, String name) throws IOException {
            if (b == null) throw new IOException("Error loading bitmap: " + name);
            return b;
        }

        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
        public int GetPixel(int x, int y) { return getObject().getPixel(x, y); }

        /** format: "JPEG" or "PNG". */
        public void WriteToStream(OutputStream out, int quality, String format) throws IOException {
            getObject().compress(Bitmap.CompressFormat.valueOf(format), quality, out);
            out.flush();
        }
        public Bitmap Resize(float w, float h, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) { float r = Math.min(w / b.getWidth(), h / b.getHeight()); w = b.getWidth() * r; h = b.getHeight() * r; }
            return Bitmap.createScaledBitmap(b, Math.max(1, (int) w), Math.max(1, (int) h), true);
        }
    }
}
