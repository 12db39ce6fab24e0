// Stand-in for the B4A runtime's DateTime keyword, written from how this app calls it.
package anywheresoftware.b4a.keywords;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    public static final long TicksPerDay = 86400000L;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String getDateFormat() {
        return dateFormat.toPattern();
    }

    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public static String getTimeFormat() {
        return timeFormat.toPattern();
    }

    public static void setTimeFormat(String pattern) {
        timeFormat = new SimpleDateFormat(pattern);
    }

    public static String getDeviceDefaultDateFormat() {
        return ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();
    }

    public static String getDeviceDefaultTimeFormat() {
        return ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).toPattern();
    }

    public static String Date(long ticks) {
        return dateFormat.format(ticks);
    }

    public static String Time(long ticks) {
        return timeFormat.format(ticks);
    }

    private static int field(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }

    public static int GetMonth(long ticks) {
        return field(ticks, Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return field(ticks, Calendar.DAY_OF_MONTH);
    }
}
