/*
 * Tests the AppDataBase store and provides saveRows, which other test classes use to put the
 * shared database into a known state. Rows get text columns only, each derived from its date, so
 * list views and query results can be matched back to a row.
 */
package brivefen.com.internetspeedmeter.db;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brivefen.com.internetspeedmeter.apputils.AppUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {

    /**
     * Opens the store, empties it and saves one row per date, each value column marked with it.
     */
    public static void saveRows(String... dates) {
        AppDataBase.mITDatabase.open();
        // Emptying first keeps rows from earlier tests out of the counts.
        AppDataBase.mITDatabase.deleteRecords();
        for (String date : dates) {
            ContentValues cv = new ContentValues();
            cv.put(DbConstants.DATE, date);
            cv.put(DbConstants.MOBILE_DATA, "m" + date);
            cv.put(DbConstants.WIFI_DATA, "w" + date);
            cv.put(DbConstants.TOTAL_DATA, "t" + date);
            AppDataBase.mITDatabase.insertData(cv);
        }
    }

    @Test
    public void storeRules() {
        AppDataBase db = AppDataBase.mITDatabase;
        saveRows("2000-01-01", "2000-01-02", AppUtils.getCurrentDate(), "9999-12-31");
        assertEquals(4, db.getAllStatus().getCount());
        // Only the start date and today fall in the period; the earlier date and the far-future
        // one are left out.
        assertEquals(2, db.getMonthlyData("2000-01-02").getCount());

        ContentValues cv = new ContentValues();
        cv.put(DbConstants.TOTAL_DATA, "1 kB");
        // updateData returns the number of rows changed: 1 for an existing date and 0 for an
        // absent one. It does not insert the absent one, as the count of 3 below shows.
        assertEquals(1, db.updateData("2000-01-01", cv));
        assertEquals(0, db.updateData("1999-01-01", cv));

        db.deleteParticluarRecords("2000-01-01");
        assertEquals(0, db.getParticularDatetData("2000-01-01").getCount());
        assertEquals(3, db.getAllStatus().getCount());
        db.deleteRecords();
        assertEquals(0, db.getAllStatus().getCount());
    }
}
