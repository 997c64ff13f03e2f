/*
 * Robolectric tests of MainActivity over rows from saveRows, whose text columns echo their date.
 * The first test checks which rows a fresh launch lists and that the launch starts
 * NotifictionService. The second changes the period through the date dialog, by picking a day and
 * by confirming the current choice, then checks the stored preferences and the refreshed list.
 */
package brivefen.com.internetspeedmeter.home;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import brivefen.com.internetspeedmeter.NotifictionService;
import brivefen.com.internetspeedmeter.R;
import brivefen.com.internetspeedmeter.apputils.AppSharedPrefreance;
import brivefen.com.internetspeedmeter.apputils.AppUtils;

import static brivefen.com.internetspeedmeter.db.AppDataBaseTest.saveRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launchListsTheRowsOfThePeriod() {
        // This is the default period start, so this row must be listed first.
        String start = AppUtils.getDateWithMonth("1");
        String today = AppUtils.getCurrentDate();
        // The first and last dates fall outside the period and must not appear.
        saveRows("2000-01-01", start, today, "9999-12-31");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals(start, text(list.getChildAt(0), R.id.date));
        View row = list.getChildAt(1);
        assertEquals(today, text(row, R.id.date));
        assertEquals("m" + today, text(row, R.id.mobile_data));
        assertEquals("w" + today, text(row, R.id.wifi_data));
        assertEquals("t" + today, text(row, R.id.toatal));
        // onCreate starts the service because no NotifictionService has been created in this test.
        assertEquals(NotifictionService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pickingADayStartsThePeriodThere() {
        String fifth = AppUtils.getDateWithMonth("5");
        saveRows("1999-06-30", fifth);
        // A saved start far in the past puts both rows in the period before any pick.
        AppSharedPrefreance.saveStringPrefernce(AppSharedPrefreance.SELECTED_DATE, "1999-01-01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        AlertDialog dialog = openDialog(activity);
        ListView items = dialog.getListView();
        // One entry for each day a month can have.
        assertEquals(31, items.getCount());
        // Position 0 is checked while no position has been picked.
        assertEquals(0, items.getCheckedItemPosition());
        // Position 4 stands for day 5; picking it dismisses the dialog and saves both the position
        // and the matching period start.
        items.performItemClick(null, 4, 4);
        assertFalse(dialog.isShowing());
        assertEquals(4, AppSharedPrefreance.fetchIntPrefernce(AppSharedPrefreance.SELECTED_POSITION, 0));
        assertEquals(fifth, AppSharedPrefreance.fetchStringPrefernce(AppSharedPrefreance.SELECTED_DATE, null));
        // Idling the main looper lets the listener's reload and the new layout run before the rows
        // are read.
        shadowOf(activity.getMainLooper()).idle();
        // Only the day-5 row remains, since the older row now falls before the start.
        assertEquals(1, list.getChildCount());
        assertEquals(fifth, text(list.getChildAt(0), R.id.date));

        dialog = openDialog(activity);
        assertEquals(4, dialog.getListView().getCheckedItemPosition());
        // Confirming without a new pick leaves both preferences as they were.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(4, AppSharedPrefreance.fetchIntPrefernce(AppSharedPrefreance.SELECTED_POSITION, 0));
        assertEquals(fifth, AppSharedPrefreance.fetchStringPrefernce(AppSharedPrefreance.SELECTED_DATE, null));
    }

    private static AlertDialog openDialog(MainActivity activity) {
        activity.findViewById(R.id.select_date).performClick();
        // Runs the pending show transaction so the dialog exists before it is fetched.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
