/*
 * Robolectric tests for the apputils helpers: the period start date, typed preference storage with
 * defaults, and the debug logger.
 */
package brivefen.com.internetspeedmeter.apputils;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApputilsTest {

    @Test
    public void periodStartIsTheLatestSuchDayNotAfterToday() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Today's own day never moves back a month, so it yields today's date.
        assertEquals(AppUtils.getCurrentDate(), AppUtils.getDateWithMonth(String.valueOf(today)));
        // Only for days below 28, so today + 1 exists in every month and no clamp applies.
        if (today < 28) {
            calendar.add(Calendar.MONTH, -1);
            // Built the same way as getDateWithMonth, one month back and then the day; %tF prints
            // yyyy-MM-dd.
            calendar.set(Calendar.DAY_OF_MONTH, today + 1);
            assertEquals(String.format("%tF", calendar), AppUtils.getDateWithMonth(String.valueOf(today + 1)));
        }
    }

    @Test
    public void preferencesKeepEachTypeWithItsDefault() {
        // Fetches before any save return the given defaults.
        assertEquals(7, AppSharedPrefreance.fetchIntPrefernce("int", 7));
        assertEquals("none", AppSharedPrefreance.fetchStringPrefernce("string", "none"));
        assertTrue(AppSharedPrefreance.fetchBooleanPrefernce("boolean", true));
        AppSharedPrefreance.saveIntPrefernce("int", 3);
        AppSharedPrefreance.saveStringPrefernce("string", "text");
        AppSharedPrefreance.saveBooleanPrefernce("boolean", false);
        assertEquals(3, AppSharedPrefreance.fetchIntPrefernce("int", 7));
        assertEquals("text", AppSharedPrefreance.fetchStringPrefernce("string", "none"));
        assertFalse(AppSharedPrefreance.fetchBooleanPrefernce("boolean", true));
    }

    @Test
    public void logWritesAtDebugLevelUnderItsTag() {
        Logger.LOG("text");
        // The test checks both the tag and the "LOG: " prefix that Logger adds to the message.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Test===").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals("LOG: text", item.msg);
    }
}
