// Stand-in for the B4A runtime's SQL library over android.database.sqlite, written from how this app calls it.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean IsInitialized() {
        return db != null;
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        db.execSQL(statement, args.getObject().toArray());
    }

    public Cursor ExecQuery(String query) {
        return db.rawQuery(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return db.rawQuery(query, args);
    }

    public String ExecQuerySingleResult(String query) {
        Cursor c = db.rawQuery(query, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Runs the query off the main thread and raises eventName_querycomplete(success, resultSet) on the main looper. */
    public Object ExecQueryAsync(final BA ba, String eventName, final String query, final List args) {
        final Object sender = new Object();
        final String event = eventName.toLowerCase() + "_querycomplete";
        new Thread(new Runnable() {
            public void run() {
                ResultSetWrapper rs = new ResultSetWrapper();
                boolean success = true;
                try {
                    String[] a = null;
                    if (args != null && args.IsInitialized()) {
                        a = new String[args.getSize()];
                        for (int i = 0; i < a.length; i++) a[i] = String.valueOf(args.Get(i));
                    }
                    Cursor c = db.rawQuery(query, a);
                    c.getCount();
                    rs.setObject(c);
                } catch (Exception e) {
                    ba.setLastException(e);
                    success = false;
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, event, false, new Object[]{success, rs});
            }
        }).start();
        return sender;
    }

    public void BeginTransaction() {
        db.beginTransaction();
    }

    public void TransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void EndTransaction() {
        db.endTransaction();
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }

        public Long GetLong2(int index) {
            return getObject().isNull(index) ? null : getObject().getLong(index);
        }

        public Double GetDouble2(int index) {
            return getObject().isNull(index) ? null : getObject().getDouble(index);
        }

        public void Close() {
            getObject().close();
        }
    }

    public static class ResultSetWrapper extends CursorWrapper {
        public boolean NextRow() {
            return getObject().moveToNext();
        }
    }
}
