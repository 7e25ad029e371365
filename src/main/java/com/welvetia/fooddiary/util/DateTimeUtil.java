package com.welvetia.fooddiary.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers. None of them changes the Calendar or Date passed in.
 */
public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    public static String formatDate(String pattern, long timeInMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }

    public static CharSequence formatHourMin(Context context, Calendar calendar) {
        return DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", calendar);
    }

    /**
     * A date picker's selection (UTC midnight) for the local day holding the given instant.
     */
    public static long toPickerSelection(long timeInMillis) {
        return Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /**
     * Local start of the day that a date picker's selection (UTC midnight) stands for.
     */
    public static long fromPickerSelection(long selection) {
        return Instant.ofEpochMilli(selection).atZone(ZoneOffset.UTC).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * One date per calendar day from start to end, both included, each at 00:00.
     */
    public static List<Date> getDatesBetween(Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = setStartTime(startDate);
        while (!calendar.getTime().after(endDate)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Monday 00:00 to Sunday 23:59:59.999 of the week holding the given day.
     */
    public static Pair<Date, Date> getWeekStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.add(Calendar.DATE, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar end = setEndTime(start.getTime());
        end.add(Calendar.DATE, 6);
        return new Pair<>(start.getTime(), end.getTime());
    }

    public static Pair<Date, Date> getMonthStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = setEndTime(calendar.getTime());
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new Pair<>(start.getTime(), end.getTime());
    }

    public static Pair<Date, Date> getYearStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.set(Calendar.DAY_OF_YEAR, 1);
        Calendar end = setEndTime(calendar.getTime());
        end.set(Calendar.DAY_OF_YEAR, end.getActualMaximum(Calendar.DAY_OF_YEAR));
        return new Pair<>(start.getTime(), end.getTime());
    }

    /**
     * Calendar.MONTH values, January (0) to December (11).
     */
    public static List<Integer> getMonths() {
        List<Integer> months = new ArrayList<>();
        for (int month = Calendar.JANUARY; month <= Calendar.DECEMBER; month++) months.add(month);
        return months;
    }

    /**
     * Calendar days from one date to the other, ignoring the time of day: the 4th to the 6th is 2.
     */
    public static long getNoOfDay(Calendar from, Calendar to) {
        ZoneId zone = ZoneId.systemDefault();
        return ChronoUnit.DAYS.between(from.toInstant().atZone(zone).toLocalDate(), to.toInstant().atZone(zone).toLocalDate());
    }

    public static Calendar setStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar setEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public static Calendar setTimeToZero(Date date) {
        return setStartTime(date);
    }
}
