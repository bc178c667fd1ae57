/*
 * Turns epoch milliseconds into display strings, and year, month and day triples into epoch
 * milliseconds at local midnight, in the Jalali or Gregorian calendar chosen by CalendarType. The
 * display methods build a Calendar in the default zone, then pass it to formatDay for the date
 * part and to JalaliCalendar.formatTime for the time part. formatDuration works on elapsed time
 * rather than on a calendar date.
 */
package garteto.format;

import android.text.format.DateFormat;

import garteto.settings.CalendarType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    private static final TimeZone defaultTimeZone = TimeZone.getDefault();
    public static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");

    private DateUtils() {
    }

    /**
     * The epoch value of a Calendar does not depend on its zone, so this is simply the current
     * epoch time in milliseconds.
     */
    public static long getNowMillisGmt() {
        return Calendar.getInstance(gmtTimeZone).getTimeInMillis();
    }

    /**
     * Timestamps before the start of the current local day show only the date through formatDay,
     * and later ones show only the time of day. A null timestamp gives the fixed marker string
     * instead.
     */
    public static String formatDate(CalendarType calendarType, final Long currentMills) {
        if (currentMills == null) {
            return "N";
        }
        final Calendar msgDate = Calendar.getInstance(defaultTimeZone);
        msgDate.setTimeInMillis(currentMills);

        Calendar today = Calendar.getInstance(defaultTimeZone);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        if (currentMills < today.getTimeInMillis()) {
            return formatDay(calendarType, msgDate);
        } else {
            return new JalaliCalendar(msgDate).formatTime(msgDate);
        }
    }

    /**
     * Always joins the date part and the time part with a single space, and a null timestamp gives
     * an empty string.
     */
    public static String formatDateTime(CalendarType calendarType, final Long currentMills) {
        if (currentMills == null) {
            return "";
        }
        final Calendar msgDate = Calendar.getInstance(defaultTimeZone);
        msgDate.setTimeInMillis(currentMills);

        Calendar today = Calendar.getInstance(defaultTimeZone);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        return formatDay(calendarType, msgDate) + ' ' + new JalaliCalendar(msgDate).formatTime(msgDate);
    }

    private static String formatDay(CalendarType calendarType, final Calendar msgDate) {
        if (calendarType == CalendarType.JALALI) {
            return new JalaliCalendar(msgDate).format();
        } else {
            return DateFormat.format("yyyy/MM/dd", msgDate).toString();
        }
    }

    public static String formatJalaliDate(int year, int month, int day) {
        JalaliCalendar calendar = new JalaliCalendar();
        calendar.setDate(year, month, day);
        return calendar.format();
    }

    /**
     * Returns local midnight of the given day in the default zone, with the month taken as
     * 1-based, so month 1 sets Calendar.MONTH to 0. For JALALI, the fields used are the year,
     * month and day read back from a JalaliCalendar after setDate.
     */
    public static long toMillis(int year, int month, int day, CalendarType calendarType) {
        if (calendarType == CalendarType.JALALI) {
            JalaliCalendar jalaliCalendar = new JalaliCalendar();
            jalaliCalendar.setDate(year, month, day);
            Calendar calendar = Calendar.getInstance(defaultTimeZone);
            calendar.set(Calendar.YEAR, jalaliCalendar.getYear());
            calendar.set(Calendar.MONTH, jalaliCalendar.getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, jalaliCalendar.getDay());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        } else {
            Calendar jalaliCalendar = Calendar.getInstance(defaultTimeZone);
            jalaliCalendar.set(Calendar.YEAR, year);
            jalaliCalendar.set(Calendar.MONTH, month - 1);
            jalaliCalendar.set(Calendar.DAY_OF_MONTH, day);
            jalaliCalendar.set(Calendar.HOUR_OF_DAY, 0);
            jalaliCalendar.set(Calendar.MINUTE, 0);
            jalaliCalendar.set(Calendar.SECOND, 0);
            jalaliCalendar.set(Calendar.MILLISECOND, 0);

            return jalaliCalendar.getTimeInMillis();
        }
    }

    /**
     * Formats in UTC so no zone offset is added to the elapsed time. Only minutes and seconds are
     * printed, so 65000 ms gives 01:05, and whole hours drop out: 3725000 ms also gives 02:05.
     */
    public static String formatDuration(long durationMilli) {
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        final SimpleDateFormat df = new SimpleDateFormat("mm:ss", Locale.getDefault());
        df.setTimeZone(tz);
        return df.format(new Date(durationMilli));
    }
}
