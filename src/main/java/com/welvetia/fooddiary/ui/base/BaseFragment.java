/*
 * Helpers for statistics fragments that page through weekly, monthly or yearly periods.
 * getMonthYearLabel turns a Calendar into a period caption, and getPreviousCalendar and
 * getNextCalendar move that same Calendar one period back or forward. getRandomColor supplies
 * opaque colours, for example for chart entries.
 */
package com.welvetia.fooddiary.ui.base;

import android.graphics.Color;

import com.welvetia.fooddiary.data.enums.StatsVariation;
import com.welvetia.fooddiary.util.DateTimeUtil;

import dagger.android.support.DaggerFragment;

import java.util.Calendar;
import java.util.Random;

import org.joda.time.LocalDate;

import timber.log.Timber;

public abstract class BaseFragment extends DaggerFragment {

    /**
     * For WEEKLY the result looks like "Mar 3 - Mar 9". The year is added after a side only when
     * that side falls outside the current year, for example "Dec 30, <year> - Jan 5". MONTHLY
     * gives "MMM yyyy" and YEARLY gives "yyyy". Any exception, including a null statsVariation in
     * the switch, is logged, and whatever text was built so far is returned, possibly empty.
     */
    protected String getMonthYearLabel(Calendar calendar, StatsVariation statsVariation) {
        final StringBuilder mStringBuilder = new StringBuilder();
        try {
            final Calendar mCurrentCalendarDate = Calendar.getInstance();
            mCurrentCalendarDate.setTimeInMillis(System.currentTimeMillis());

            switch (statsVariation) {
                case WEEKLY:
                    // In Joda-Time's ISO week, day 1 is Monday, so this is the Monday of the
                    // calendar's week.
                    final LocalDate mFirstDayOfWeekDate = new LocalDate(calendar).withDayOfWeek(1);
                    // Going one week forward, snapping to that Monday and stepping back one day
                    // gives the Sunday that ends the same week. For a Wednesday, that is the
                    // Sunday four days later.
                    final LocalDate mLastDayOfWeekDate = new LocalDate(calendar).plusWeeks(1).withDayOfWeek(1).minusDays(1);
                    final Calendar mFirstDayOfWeekCalendar = Calendar.getInstance();
                    mFirstDayOfWeekCalendar.setTime(mFirstDayOfWeekDate.toDate());
                    final Calendar mLastDayOfWeekCalendar = Calendar.getInstance();
                    mLastDayOfWeekCalendar.setTime(mLastDayOfWeekDate.toDate());
                    mStringBuilder.append(DateTimeUtil.formatDate("MMM", mFirstDayOfWeekCalendar.getTimeInMillis()));
                    mStringBuilder.append(" ");
                    mStringBuilder.append(mFirstDayOfWeekCalendar.get(Calendar.DAY_OF_MONTH));
                    if (mFirstDayOfWeekCalendar.get(Calendar.YEAR) != mCurrentCalendarDate.get(Calendar.YEAR)) {
                        mStringBuilder.append(", ");
                        mStringBuilder.append(mFirstDayOfWeekCalendar.get(Calendar.YEAR));
                    }
                    mStringBuilder.append(" - ");
                    mStringBuilder.append(DateTimeUtil.formatDate("MMM", mLastDayOfWeekCalendar.getTimeInMillis()));
                    mStringBuilder.append(" ");
                    mStringBuilder.append(mLastDayOfWeekCalendar.get(Calendar.DAY_OF_MONTH));
                    if (mLastDayOfWeekCalendar.get(Calendar.YEAR) != mCurrentCalendarDate.get(Calendar.YEAR)) {
                        mStringBuilder.append(", ");
                        mStringBuilder.append(mLastDayOfWeekCalendar.get(Calendar.YEAR));
                    }
                    break;
                case MONTHLY:
                    mStringBuilder.append(DateTimeUtil.formatDate("MMM yyyy", calendar.getTimeInMillis()));
                    break;
                case YEARLY:
                    mStringBuilder.append(DateTimeUtil.formatDate("yyyy", calendar.getTimeInMillis()));
                    break;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return mStringBuilder.toString();
    }

    /**
     * This mutates and returns the caller's Calendar rather than a copy. Adding a WEEK_OF_MONTH
     * step shifts the date by exactly seven days and rolls across month and year boundaries as
     * needed.
     */
    protected Calendar getPreviousCalendar(Calendar calendar, StatsVariation statsVariation) {
        switch (statsVariation) {
            case WEEKLY:
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                break;
            case MONTHLY:
                calendar.add(Calendar.MONTH, -1);
                break;
            case YEARLY:
                calendar.add(Calendar.YEAR, -1);
                break;
        }
        return calendar;
    }

    /**
     * This is the mirror of getPreviousCalendar. It advances the same instance by one week, month
     * or year.
     */
    protected Calendar getNextCalendar(Calendar calendar, StatsVariation statsVariation) {
        switch (statsVariation) {
            case WEEKLY:
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                break;
            case MONTHLY:
                calendar.add(Calendar.MONTH, 1);
                break;
            case YEARLY:
                calendar.add(Calendar.YEAR, 1);
                break;
        }
        return calendar;
    }

    /**
     * Alpha is fixed at 255, so the colour is fully opaque. nextInt(255) yields 0 to 254 for each
     * channel.
     */
    protected int getRandomColor() {
        final Random mRandom = new Random();
        final int mAlpha = 255;
        final int mRed = mRandom.nextInt(255);
        final int mGreen = mRandom.nextInt(255);
        final int mBlue = mRandom.nextInt(255);
        return Color.argb(mAlpha, mRed, mGreen, mBlue);
    }
}
