/*
 * Wraps one SQLite database holding a statistics table with one row per date string. A single
 * instance is built eagerly in mITDatabase, and open() must run before any other method, because
 * they all use mSQLiteDatabase directly. On failure, the query methods return null, insertData
 * returns -1 and updateData returns 0. The delete methods let exceptions propagate.
 */
package brivefen.com.internetspeedmeter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import brivefen.com.internetspeedmeter.apputils.AppGlobalContext;
import brivefen.com.internetspeedmeter.apputils.AppUtils;

public class AppDataBase {

    private String TAG = "AppDataBase";
    private Context mContext;
    private MySQLiteOpenHelper mMySQLiteOpenHelper;
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * Building the helper does not create or open the database file. That happens on the first
     * getWritableDatabase() call in open().
     */
    private AppDataBase(Context context) {
        Log.d(TAG, "Database() called with: context = [" + context + "]");
        mContext = context;
        mMySQLiteOpenHelper = new MySQLiteOpenHelper(mContext, DbConstants.DATABASE_NAME, null, DbConstants.DATABASE_VERSION);
    }


    /**
     * Created when the class is first loaded, so AppGlobalContext must already hold a context by
     * then.
     */
    public static AppDataBase mITDatabase = new AppDataBase(AppGlobalContext.getAppContext());


    /**
     * Synchronized so concurrent callers cannot open two handles. Calling it again keeps an open
     * handle and reopens only one that has been closed.
     */
    public synchronized void open() {
        Log.i("Database", "open");

        if (mSQLiteDatabase != null) {
            if (!mSQLiteDatabase.isOpen()) {
                mSQLiteDatabase = mMySQLiteOpenHelper.getWritableDatabase();
            }
        } else if (mSQLiteDatabase == null) {
            mSQLiteDatabase = mMySQLiteOpenHelper.getWritableDatabase();
            Log.i("Database", "open: new instance create");
        }
    }


    /**
     * SQLiteDatabase.insert itself returns -1 on error, so -1 means failure whether or not the
     * catch ran.
     */
    public long insertData(ContentValues cv) {
        long rowId = -1;
        try {
            rowId = mSQLiteDatabase.insert(DbConstants.STATISTICS_TABLE_NAME, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }

    /**
     * Returns every row whose date text equals the argument. The caller owns the returned cursor
     * and must handle null.
     */
    public Cursor getParticularDatetData(String date) {
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query(DbConstants.STATISTICS_TABLE_NAME, null, DbConstants.DATE + " = ?", new String[]{date}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getMonthlyData(String startDate) {
        Cursor cursor = null;
        try {
            // Inclusive range from startDate to today's date. The comparison is on text, so it follows
            // the calendar only if dates are stored in a form that sorts that way.
            cursor = mSQLiteDatabase.rawQuery("SELECT * FROM "+DbConstants.STATISTICS_TABLE_NAME+" WHERE "+DbConstants.DATE +" BETWEEN ? AND ?", new String[]{startDate, AppUtils.getCurrentDate()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }


    public Cursor getAllStatus() {
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query(DbConstants.STATISTICS_TABLE_NAME, null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Changes all rows with that date. The result is 0 both when no row has the date and when the
     * update throws.
     */
    public int updateData(String date, ContentValues values) {
        int afrows = 0;
        try {
            afrows = mSQLiteDatabase.update(DbConstants.STATISTICS_TABLE_NAME, values, DbConstants.DATE+ " = ?", new String[]{date});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afrows;
    }

    /**
     * Empties the whole table.
     */
    public void deleteRecords() {
        mSQLiteDatabase.delete(DbConstants.STATISTICS_TABLE_NAME, null, null);

    }

    public void deleteParticluarRecords(String date) {
        mSQLiteDatabase.delete(DbConstants.STATISTICS_TABLE_NAME, DbConstants.DATE+" = ?", new String[]{date});

    }

    public static class MySQLiteOpenHelper extends SQLiteOpenHelper {

        public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            showInfoLog("onOpen(SQLiteDatabase)");
        }

        /**
         * Runs only when the database file does not exist yet, creating the single table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            showInfoLog("onCreate(SQLiteDatabase)");
            db.execSQL(DbConstants.CREATE_STATISTICS_TABLE);
        }

        private void showInfoLog(String str) {
            Log.i("Database: ", "MySQLiteOpenHelper" + str);
        }

        /**
         * Only logs, so a version bump would leave the existing schema unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            showInfoLog("onUpgrade(SQLiteDatabase, oldVersion, newVersion)");
        }
    }

}
