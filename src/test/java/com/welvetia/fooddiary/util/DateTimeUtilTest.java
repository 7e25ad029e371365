/*
 * Pins DateTimeUtil's week, month and year bounds, its lists of days, its day counts, its start
 * and end of day, and its formatting. Before each test the default zone is set to Europe/Berlin
 * and the default locale to US; both are saved in setUp and put back in tearDown, so the expected
 * strings do not depend on the machine. Dates are built with GregorianCalendar in that zone and
 * printed with DateTimeUtil.formatDate down to the millisecond, so a shift of an hour or of one
 * millisecond shows in the string.
 */
package com.welvetia.fooddiary.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Pair;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimeUtilTest {

    /**
     * Defaults found before each test, put back afterwards so that later tests in the same JVM
     * keep their own settings.
     */
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // Berlin has summer-time changes in March and October, and the datesBetween and noOfDay
        // cases cross them.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // The US locale gives English names such as Jan and Wed in the format checks.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * The month is zero-based as in Calendar, so callers pass Calendar constants. Seconds and
     * milliseconds are zero.
     */
    private static Calendar cal(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute);
    }

    /**
     * Prints with milliseconds so that the .999 end bounds are compared exactly.
     */
    private static String text(Date date) {
        return DateTimeUtil.formatDate("yyyy-MM-dd HH:mm:ss.SSS", date.getTime());
    }

    /** Weeks run Monday 00:00 to Sunday 23:59:59.999; a Sunday belongs to the week before it. */
    @Test
    public void weekBounds() {
        // 10 January 2024 is a Wednesday, and its Monday-to-Sunday week runs from the 8th to the
        // 14th.
        Calendar wednesday = cal(2024, Calendar.JANUARY, 10, 14, 30);
        long before = wednesday.getTimeInMillis();
        Pair<Date, Date> week = DateTimeUtil.getWeekStartDateAndEndDate(wednesday);
        assertEquals("2024-01-08 00:00:00.000", text(week.first));
        assertEquals("2024-01-14 23:59:59.999", text(week.second));
        // The calendar that was passed in must keep its time, so the week bounds are computed
        // without moving the argument.
        assertEquals(before, wednesday.getTimeInMillis());
        // Sunday 14 January at 22:00 still maps to Monday the 8th and not the 15th, because the
        // week ends on Sunday.
        assertEquals("2024-01-08 00:00:00.000", text(DateTimeUtil.getWeekStartDateAndEndDate(cal(2024, Calendar.JANUARY, 14, 22, 0)).first));
        // across a year end
        assertEquals("2024-12-30 00:00:00.000", text(DateTimeUtil.getWeekStartDateAndEndDate(cal(2025, Calendar.JANUARY, 1, 9, 0)).first));
    }

    @Test
    public void monthAndYearBounds() {
        // 2024 is a leap year, so February ends on the 29th.
        Pair<Date, Date> february = DateTimeUtil.getMonthStartDateAndEndDate(cal(2024, Calendar.FEBRUARY, 15, 8, 0));
        assertEquals("2024-02-01 00:00:00.000", text(february.first));
        assertEquals("2024-02-29 23:59:59.999", text(february.second));
        Pair<Date, Date> year = DateTimeUtil.getYearStartDateAndEndDate(cal(2023, Calendar.JUNE, 5, 8, 0));
        assertEquals("2023-01-01 00:00:00.000", text(year.first));
        assertEquals("2023-12-31 23:59:59.999", text(year.second));
    }

    /** One date per day, both ends included, each at midnight, also over a DST change and a leap year. */
    @Test
    public void datesBetween() {
        // The week of 25–31 March 2024 ends on the Sunday when Berlin switches to summer time.
        // Seven dates are expected, the first and last at midnight.
        Pair<Date, Date> week = DateTimeUtil.getWeekStartDateAndEndDate(cal(2024, Calendar.MARCH, 31, 12, 0));
        List<Date> dates = DateTimeUtil.getDatesBetween(week.first, week.second);
        assertEquals(7, dates.size());
        assertEquals("2024-03-25 00:00:00.000", text(dates.get(0)));
        assertEquals("2024-03-31 00:00:00.000", text(dates.get(6)));
        // Sorting the returned list in place must not throw, so getDatesBetween has to return a
        // modifiable list.
        Collections.sort(dates, Collections.reverseOrder());
        Pair<Date, Date> year = DateTimeUtil.getYearStartDateAndEndDate(cal(2024, Calendar.MAY, 1, 0, 0));
        // A whole leap year gives 366 dates and spans both summer-time changes of that year.
        assertEquals(366, DateTimeUtil.getDatesBetween(year.first, year.second).size());
    }

    /** Calendar days between two dates, whatever the times of day, across month ends and DST. */
    @Test
    public void noOfDay() {
        // Counts calendar dates, not 24-hour blocks. 4 Jan 23:00 to 6 Jan 01:00 is only 26 hours
        // yet counts 2, and an earlier time on the same date counts 0.
        assertEquals(2, DateTimeUtil.getNoOfDay(cal(2024, Calendar.JANUARY, 4, 23, 0), cal(2024, Calendar.JANUARY, 6, 1, 0)));
        assertEquals(0, DateTimeUtil.getNoOfDay(cal(2024, Calendar.JANUARY, 4, 23, 0), cal(2024, Calendar.JANUARY, 4, 1, 0)));
        assertEquals(2, DateTimeUtil.getNoOfDay(cal(2024, Calendar.JANUARY, 31, 8, 0), cal(2024, Calendar.FEBRUARY, 2, 8, 0)));
        // 15 March 08:00 to 15 April 07:00 is an hour short of 31 days and loses another hour to
        // summer time, yet the dates still differ by 31.
        assertEquals(31, DateTimeUtil.getNoOfDay(cal(2024, Calendar.MARCH, 15, 8, 0), cal(2024, Calendar.APRIL, 15, 7, 0)));
        assertEquals(1, DateTimeUtil.getNoOfDay(cal(2024, Calendar.DECEMBER, 31, 8, 0), cal(2025, Calendar.JANUARY, 1, 8, 0)));
    }

    @Test
    public void startAndEndOfDay() {
        // The input is 14:30. Start and zero both give 00:00:00.000 of the same date, and end
        // gives 23:59:59.999.
        Date date = cal(2024, Calendar.JANUARY, 10, 14, 30).getTime();
        assertEquals("2024-01-10 00:00:00.000", text(DateTimeUtil.setStartTime(date).getTime()));
        assertEquals("2024-01-10 23:59:59.999", text(DateTimeUtil.setEndTime(date).getTime()));
        assertEquals("2024-01-10 00:00:00.000", text(DateTimeUtil.setTimeToZero(date).getTime()));
    }

    @Test
    public void monthsAndFormats() {
        // Months come back as Calendar constants, 0 for January through 11 for December.
        List<Integer> months = DateTimeUtil.getMonths();
        assertEquals(12, months.size());
        assertEquals(Calendar.JANUARY, (int) months.get(0));
        assertEquals(Calendar.DECEMBER, (int) months.get(11));
        long millis = cal(2024, Calendar.JANUARY, 10, 14, 30).getTimeInMillis();
        // The pattern's non-letter characters, such as the leading " - ", come out as written.
        assertEquals(" - Jan 10", DateTimeUtil.formatDate(" - MMM d", millis));
        assertEquals("Wed Jan 10, 2024", DateTimeUtil.formatDate("E MMM d, yyyy", millis));
    }
}
