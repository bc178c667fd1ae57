package garteto.format;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One day held in both the Jalali (Solar Hijri) and the Gregorian calendar. It is built from a
 * Gregorian Calendar, from today, or by setDate with a Jalali date. getYear, getMonth and getDay
 * give the Gregorian day (month 1 to 12), which DateUtils.toMillis copies into a Calendar;
 * format and toJalaliString give the Jalali day as "yyyy/MM/dd".
 * The conversion is the arithmetic of the Jalaali calendar (33-year cycles between the break
 * years below) over Julian day numbers, valid for Jalali years -61 to 3177.
 */
public class JalaliCalendar {

    /**
     * Jalali years in which the leap-year cycle changes.
     */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private int year;
    private int month;
    private int day;
    private int jalaliYear;
    private int jalaliMonth;
    private int jalaliDay;

    /**
     * Today, in the default time zone.
     */
    public JalaliCalendar() {
        this(Calendar.getInstance());
    }

    /**
     * The day of the given calendar, read in the calendar's own time zone.
     */
    public JalaliCalendar(Calendar calendar) {
        setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Sets the day from a Jalali date; month is 1 (Farvardin) to 12 (Esfand).
     */
    public void setDate(int jalaliYear, int jalaliMonth, int jalaliDay) {
        fromJulianDay(jalaliToJulianDay(jalaliYear, jalaliMonth, jalaliDay));
    }

    /**
     * Sets the day from a Gregorian date; month is 1 to 12.
     */
    public void setGregorianDate(int year, int month, int day) {
        fromJulianDay(gregorianToJulianDay(year, month, day));
    }

    /**
     * Gregorian year.
     */
    public int getYear() {
        return year;
    }

    /**
     * Gregorian month, 1 to 12.
     */
    public int getMonth() {
        return month;
    }

    /**
     * Gregorian day of the month.
     */
    public int getDay() {
        return day;
    }

    public int getJalaliYear() {
        return jalaliYear;
    }

    public int getJalaliMonth() {
        return jalaliMonth;
    }

    public int getJalaliDay() {
        return jalaliDay;
    }

    /**
     * The Jalali day, e.g. "1399/01/01" for 20 March 2020.
     */
    public String format() {
        return toJalaliString();
    }

    public String toJalaliString() {
        return String.format(Locale.US, "%04d/%02d/%02d", jalaliYear, jalaliMonth, jalaliDay);
    }

    public String toGregorianString() {
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }

    /**
     * The time of day of the given calendar as "HH:mm" (24 hours), in that calendar's time zone.
     * The time is the same in both calendars, so it does not depend on the day held here.
     */
    public String formatTime(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    private void fromJulianDay(int julianDay) {
        // Gregorian day
        int j = 4 * julianDay + 139361631;
        j = j + (4 * julianDay + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        day = (i % 153) / 5 + 1;
        month = ((i / 153) % 12) + 1;
        year = j / 1461 - 100100 + (8 - month) / 6;

        // Jalali day
        int jy = year - 621;
        int[] cal = jalaliYearInfo(jy);
        int k = julianDay - gregorianToJulianDay(year, 3, cal[2]);
        if (k >= 0) {
            if (k <= 185) {
                // the first six months have 31 days
                jalaliYear = jy;
                jalaliMonth = 1 + k / 31;
                jalaliDay = k % 31 + 1;
                return;
            }
            k -= 186;
        } else {
            // before Nowruz: the end of the previous Jalali year
            jy -= 1;
            k += 179;
            if (cal[0] == 1) {
                k += 1;
            }
        }
        jalaliYear = jy;
        jalaliMonth = 7 + k / 30;
        jalaliDay = k % 30 + 1;
    }

    private static int jalaliToJulianDay(int jy, int jm, int jd) {
        int[] cal = jalaliYearInfo(jy);
        return gregorianToJulianDay(cal[1], 3, cal[2]) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    private static int gregorianToJulianDay(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    /**
     * For Jalali year jy: {years since the last leap year (0 means jy is leap), the Gregorian year
     * in which jy begins, the day of March on which jy begins}.
     */
    private static int[] jalaliYearInfo(int jy) {
        if (jy < BREAKS[0] || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Jalali year out of range: " + jy);
        }
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ = leapJ + jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ = leapJ + n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }
}
