/*
 * Drives NotifictionService under Robolectric with shadowed TrafficStats counters, advancing the
 * main looper one second per tick. It checks the notification's title and ongoing flag after one
 * interval and the sums in today's row after two. It also checks that destroy clears the running
 * flag and the notification.
 */
package brivefen.com.internetspeedmeter;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

import brivefen.com.internetspeedmeter.apputils.AppUtils;
import brivefen.com.internetspeedmeter.db.AppDataBase;
import brivefen.com.internetspeedmeter.db.DbConstants;

import static brivefen.com.internetspeedmeter.db.AppDataBaseTest.saveRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifictionServiceTest {

    /**
     * Sets the counters: total received, total sent, mobile received, mobile sent; then lets a
     * second pass.
     */
    private static void tick(int totalRx, int totalTx, int mobileRx, int mobileTx) {
        ShadowTrafficStats.setTotalRxBytes(totalRx);
        ShadowTrafficStats.setTotalTxBytes(totalTx);
        ShadowTrafficStats.setMobileRxBytes(mobileRx);
        ShadowTrafficStats.setMobileTxBytes(mobileTx);
        // Advancing the main looper by a second runs the service's pending tick, which reads the
        // counters just set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void meteringAddsEachTicksBytesToTodaysRow() {
        // With no dates it only empties the table, so today's row is created by the service.
        saveRows();
        // Set before create so the service's first run records 1000, 100, 0, 0 as its baseline.
        tick(1000, 100, 0, 0);
        ServiceController<NotifictionService> service = Robolectric.buildService(NotifictionService.class).create().startCommand(0, 1);
        assertTrue(NotifictionService.isServiceRunning);
        tick(3000, 600, 500, 100);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = notifications.getAllNotifications().get(0);
        // 2000 bytes received and 500 sent over the interval; the mobile bytes do not enter the
        // title.
        assertEquals("Down: 2.00 kB/s Up: 500 B/s", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Adds 1000 mobile download and nothing else, so the second tick updates the same row.
        tick(4000, 600, 1500, 100);

        Cursor row = AppDataBase.mITDatabase.getParticularDatetData(AppUtils.getCurrentDate());
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // 1900 Wi-Fi from the first interval plus 0 from the second, while mobile is 600 plus
        // 1000.
        assertEquals(1900, row.getLong(row.getColumnIndex(DbConstants.WIFI_DATA_INT)));
        assertEquals(1600, row.getLong(row.getColumnIndex(DbConstants.MOBILE_DATA_INT)));
        assertEquals(3500, row.getLong(row.getColumnIndex(DbConstants.TOTAL_DATA_INT)));
        assertEquals("3.50 kB", row.getString(row.getColumnIndex(DbConstants.TOTAL_DATA)));

        service.destroy();
        assertFalse(NotifictionService.isServiceRunning);
        assertEquals(0, notifications.size());
    }
}
