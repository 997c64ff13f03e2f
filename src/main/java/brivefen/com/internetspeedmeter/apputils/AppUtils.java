/*
 * Builds yyyy-MM-dd strings from the current Calendar, both for today and for the start of a
 * period that begins on a chosen day of the month.
 */
package brivefen.com.internetspeedmeter.apputils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppUtils {

    /**
     * The days of a month; entry i stands for day i+1.
     */
    public static final String[] DATES_CHAR = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25",
            "26", "27", "28", "29", "30", "31"};

    /**
     * The latest date, not after today, that falls on the given day of a month: in this month when
     * the day is not past today's, else in the month before (on its last day if it is shorter).
     */
    public static String getDateWithMonth(String day) {
        Calendar calendar = Calendar.getInstance();
        // Integer.parseInt throws NumberFormatException for text that is not a whole number.
        int dayOfMonth = Integer.parseInt(day);
        // On the 10th of a month, day 15 goes back a month, and day 31 asked in March lands on the
        // last day of February.
        if (dayOfMonth > calendar.get(Calendar.DAY_OF_MONTH)) {
            calendar.add(Calendar.MONTH, -1);
        }
        // The clamp keeps the lenient Calendar from rolling past the month's end into the next
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return format(calendar);
    }

    public static String getCurrentDate() {
        return format(Calendar.getInstance());
    }

    /**
     * yyyy-MM-dd, so that comparing the text follows the calendar.
     */
    private static String format(Calendar calendar) {
        // The fixed locale keeps the output independent of the device's language settings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
