/*
 * Meters traffic from the device-wide TrafficStats counters on a one-second handler loop that
 * onCreate starts and onDestroy stops. Each tick diffs the four counters against the last reading.
 * It passes the download and upload deltas to showSpeed, and the split into Wi-Fi and mobile bytes
 * to saveUsage, which folds them into today's row.
 */
package brivefen.com.internetspeedmeter;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.Formatter;

import brivefen.com.internetspeedmeter.apputils.AppUtils;
import brivefen.com.internetspeedmeter.db.AppDataBase;
import brivefen.com.internetspeedmeter.db.DbConstants;

/**
 * Once a second, shows the current speed in an ongoing notification and adds the bytes used since
 * the last second to today's row of the statistics table.
 */
public class NotifictionService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; MainActivity checks it before starting the
     * service.
     */
    public static boolean isServiceRunning;
    private static final int NOTIFICATION_ID = 1;
    /**
     * Posts to the looper of the thread that builds the service, so every tick runs there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Total received, total sent, mobile received, mobile sent at the last tick; null before the
     * first.
     */
    private long[] mLastBytes;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long[] bytes = {TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes(),
                    TrafficStats.getMobileRxBytes(), TrafficStats.getMobileTxBytes()};
            // The first run only records a baseline, so nothing is shown or saved before the
            // second tick.
            if (mLastBytes != null) {
                long download = bytes[0] - mLastBytes[0];
                long upload = bytes[1] - mLastBytes[1];
                long mobile = bytes[2] - mLastBytes[2] + bytes[3] - mLastBytes[3];
                showSpeed(download, upload);
                // All non-mobile bytes count as Wi-Fi: going from 1000, 100, 0, 0 to 3000, 600,
                // 500, 100 gives download 2000, upload 500, mobile 600 and Wi-Fi 1900.
                saveUsage(download + upload - mobile, mobile);
            }
            mLastBytes = bytes;
            // Each delta covers about one second, which is why it is shown as a rate.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isServiceRunning = true;
        AppDataBase.mITDatabase.open();
        mHandler.post(mTick);
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick first stops the loop, so no later tick can post the
        // notification again after the cancel.
        mHandler.removeCallbacks(mTick);
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        isServiceRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showSpeed(long download, long upload) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.speed, Formatter.formatFileSize(this, download), Formatter.formatFileSize(this, upload)))
                .setOngoing(true);
        // The fixed ID makes each tick replace the previous notification instead of adding one.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
    }

    private void saveUsage(long wifi, long mobile) {
        String today = AppUtils.getCurrentDate();
        Cursor cursor = AppDataBase.mITDatabase.getParticularDatetData(today);
        boolean found = cursor.moveToFirst();
        if (found) {
            wifi += cursor.getLong(cursor.getColumnIndex(DbConstants.WIFI_DATA_INT));
            mobile += cursor.getLong(cursor.getColumnIndex(DbConstants.MOBILE_DATA_INT));
        }
        cursor.close();
        ContentValues cv = new ContentValues();
        cv.put(DbConstants.DATE, today);
        cv.put(DbConstants.WIFI_DATA_INT, wifi);
        cv.put(DbConstants.MOBILE_DATA_INT, mobile);
        cv.put(DbConstants.TOTAL_DATA_INT, wifi + mobile);
        cv.put(DbConstants.WIFI_DATA, Formatter.formatFileSize(this, wifi));
        cv.put(DbConstants.MOBILE_DATA, Formatter.formatFileSize(this, mobile));
        cv.put(DbConstants.TOTAL_DATA, Formatter.formatFileSize(this, wifi + mobile));
        // Reading, adding and writing back keeps one row per date: a stored 1900 Wi-Fi and 600
        // mobile plus 0 and 1000 become 1900, 1600 and a total of 3500, shown as 3.50 kB.
        if (found) {
            AppDataBase.mITDatabase.updateData(today, cv);
        } else {
            AppDataBase.mITDatabase.insertData(cv);
        }
    }
}
