// Stand-in for the flm.b4a.cache Cache library: a disk cache of serializable objects, one file per key under a folder.
package flm.b4a.cache;

import android.os.Environment;
import anywheresoftware.b4a.BA;
import java.io.*;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;

public class Cache {
    private File dir;
    private long maxDiskSize;

    /** memoryPercent is not used (no memory cache); sdcard paths are mapped to the external storage folder. */
    public void Initialize(BA ba, byte memoryPercent, long diskSize, String path) {
        maxDiskSize = diskSize;
        for (String p : new String[] {"/mnt/sdcard", "/sdcard"})
            if (path.startsWith(p)) path = Environment.getExternalStorageDirectory() + path.substring(p.length());
        dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) dir = new File(ba.context.getCacheDir(), dir.getName());
        dir.mkdirs();
    }

    private File file(String key) {
        try { return new File(dir, URLEncoder.encode(key, "UTF-8")); } catch (UnsupportedEncodingException e) { throw new RuntimeException(e); }
    }

    /** The stored object, or null when the key is not on disk. */
    public Object GetObjectFromDisk(String key) throws Exception {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(f)))) { return in.readObject(); }
    }

    public void PutObjectOnDisk(String key, Object value) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file(key))))) { out.writeObject(value); }
        File[] files = dir.listFiles();
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; total > maxDiskSize && i < files.length - 1; i++) { total -= files[i].length(); files[i].delete(); }
    }
}
