// Stand-in for the B4A runtime's SQL library: wraps android.database.sqlite.SQLiteDatabase and its cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String name, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, name).getPath(), null, flags);
    }
    public boolean IsInitialized() { return db != null && db.isOpen(); }
    public void Close() { if (db != null) db.close(); db = null; }

    public void ExecNonQuery(String sql) { db.execSQL(sql); }
    public void ExecNonQuery2(String sql, List args) { db.execSQL(sql, args == null ? new Object[0] : args.getObject().toArray()); }

    public Cursor ExecQuery(String sql) { return ExecQuery2(sql, null); }
    public Cursor ExecQuery2(String sql, String[] args) { return db.rawQuery(sql, args); }

    /** First column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult(String sql) { return ExecQuerySingleResult2(sql, null); }
    public String ExecQuerySingleResult2(String sql, String[] args) {
        Cursor c = db.rawQuery(sql, args);
        try { return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null; } finally { c.close(); }
    }

    public void BeginTransaction() { db.beginTransaction(); }
    public void TransactionSuccessful() { db.setTransactionSuccessful(); }
    public void EndTransaction() { db.endTransaction(); }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public int getColumnCount() { return getObject().getColumnCount(); }
        public int getPosition() { return getObject().getPosition(); }
        public void setPosition(int p) { getObject().moveToPosition(p); }
        public String GetColumnName(int i) { return getObject().getColumnName(i); }
        private int col(String name) { return getObject().getColumnIndexOrThrow(name); }
        public String GetString(String name) { return getObject().getString(col(name)); }
        public String GetString2(int i) { return getObject().getString(i); }
        public int GetInt(String name) { return getObject().getInt(col(name)); }
        public int GetInt2(int i) { return getObject().getInt(i); }
        public long GetLong(String name) { return getObject().getLong(col(name)); }
        public double GetDouble(String name) { return getObject().getDouble(col(name)); }
        public byte[] GetBlob(String name) { return getObject().getBlob(col(name)); }
        public void Close() { getObject().close(); }
    }
}
