// Stand-in for the B4A runtime's File keyword: folders, assets ("AssetsDir"), copy, read/write, streams.
// All members are static so that Common.File.X(...) works on any instance.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    public static final String DirAssets = "AssetsDir";

    private static Context ctx() { return BA.applicationContext; }
    private static String made(java.io.File f) { f.mkdirs(); return f.getAbsolutePath(); }

    public static String getDirAssets() { return DirAssets; }
    public static String getDirInternal() { return ctx().getFilesDir().getAbsolutePath(); }
    public static String getDirInternalCache() { return ctx().getCacheDir().getAbsolutePath(); }
    public static String getDirDefaultExternal() { return made(ctx().getExternalFilesDir(null)); }
    public static String getDirRootExternal() { return made(Environment.getExternalStorageDirectory()); }
    public static boolean getExternalWritable() { return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); }
    public static boolean getExternalReadable() { return getExternalWritable(); }

    public static String Combine(String dir, String name) { return new java.io.File(dir, name).getPath(); }

    public static boolean Exists(String dir, String name) {
        if (DirAssets.equals(dir)) {
            try { ctx().getAssets().open(name).close(); return true; } catch (IOException e) { return false; }
        }
        return new java.io.File(dir, name).exists();
    }
    public static boolean IsDirectory(String dir, String name) { return new java.io.File(dir, name).isDirectory(); }
    public static boolean Delete(String dir, String name) { return new java.io.File(dir, name).delete(); }
    public static long Size(String dir, String name) { return new java.io.File(dir, name).length(); }
    public static long LastModified(String dir, String name) { return new java.io.File(dir, name).lastModified(); }
    public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }

    public static List ListFiles(String dir) throws IOException {
        List l = new List();
        l.Initialize();
        String[] names = DirAssets.equals(dir) ? ctx().getAssets().list("") : new java.io.File(dir).list();
        if (names == null) throw new IOException("Not a folder: " + dir);
        for (String n : names) l.Add(n);
        return l;
    }

    public static InputStream openRaw(String dir, String name) throws IOException {
        if (DirAssets.equals(dir)) return ctx().getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(openRaw(dir, name));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    public static void Copy(String dirSrc, String nameSrc, String dirDst, String nameDst) throws IOException {
        InputStream in = openRaw(dirSrc, nameSrc);
        Copy2(in, new FileOutputStream(new java.io.File(dirDst, nameDst)));
    }

    /** Copies and closes both streams. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }

    public static byte[] ReadBytes(String dir, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Copy2(openRaw(dir, name), out);
        return out.toByteArray();
    }
    public static String ReadString(String dir, String name) throws IOException {
        return new String(ReadBytes(dir, name), StandardCharsets.UTF_8);
    }
    public static void WriteString(String dir, String name, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(new java.io.File(dir, name));
        try { out.write(text.getBytes(StandardCharsets.UTF_8)); } finally { out.close(); }
    }
    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        BufferedReader r = new BufferedReader(new InputStreamReader(openRaw(dir, name), StandardCharsets.UTF_8));
        try { for (String s; (s = r.readLine()) != null; ) l.Add(s); } finally { r.close(); }
        return l;
    }
    public static void WriteList(String dir, String name, List list) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object o : list.getObject()) sb.append(String.valueOf(o)).append('\n');
        WriteString(dir, name, sb.toString());
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] b, int start, int len) { setObject(new java.io.ByteArrayInputStream(b, start, len)); }
        public int ReadBytes(byte[] b, int start, int len) throws IOException { return getObject().read(b, start, len); }
        public int BytesAvailable() throws IOException { return getObject().available(); }
        public void Close() throws IOException { getObject().close(); }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int size) { setObject(new ByteArrayOutputStream(size)); }
        public byte[] ToBytesArray() { return ((ByteArrayOutputStream) getObject()).toByteArray(); }
        public void WriteBytes(byte[] b, int start, int len) throws IOException { getObject().write(b, start, len); }
        public void Flush() throws IOException { getObject().flush(); }
        public void Close() throws IOException { getObject().close(); }
    }
}
