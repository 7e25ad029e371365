/*
 * Builds the axis setup shared by the weight bar and line charts: x-axis text labels from a date
 * range and a toggle, a unit suffix on left y-axis values, and fixed y bounds. X labels are looked
 * up by index, so they line up only with entries whose x values run 0, 1, 2 and so on.
 */
package com.welvetia.fooddiary.ui.config.chart;

import android.util.Pair;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.welvetia.fooddiary.data.enums.DateToggleType;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class ChartConfig {
    public static void setCustomXAxisLabel(XAxis xAxis, DateToggleType dateToggleType, Pair<Date, Date> datePair) {
        xAxis.setValueFormatter(new IndexAxisValueFormatter(createXAxisLabels(dateToggleType, datePair)));
        // Granularity 1 keeps ticks on whole indices, so the index formatter does not repeat a
        // label between two entries.
        xAxis.setGranularity(1f);
    }

    private static List<String> createXAxisLabels(DateToggleType dateToggleType, Pair<Date, Date> datePair) {
        List<Date> dateList = DateTimeUtil.getDatesBetween(datePair.first, datePair.second);
        List<String> xAxisLabels = new ArrayList<>();

        // WEEK and MONTH get one label per date, in ascending order to match the sorted view
        // models. For example, seven dates give seven weekday labels at indices 0 to 6. Any other
        // toggle gets the twelve month initials.
        if (dateToggleType.equals(DateToggleType.WEEK) || dateToggleType.equals(DateToggleType.MONTH)) {
            Collections.sort(dateList, Date::compareTo);
            for (Date date : dateList) {
                switch (dateToggleType) {
                    case WEEK:
                        xAxisLabels.add(DateTimeUtil.formatDate("E", date.getTime()));
                        break;
                    case MONTH:
                        xAxisLabels.add(DateTimeUtil.formatDate("d", date.getTime()));
                        break;
                }
            }
        } else {
            // Generate labels for months representing a year
            xAxisLabels.addAll(Arrays.asList("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D"));
        }

        return xAxisLabels;
    }

    public static void setCustomYAxisLeftLabel(YAxis yAxis, String unit) {
        // The unit is appended right after the trimmed number, with no space between them.
        yAxis.setValueFormatter((value, axis) -> NumberUtil.removeTrailingZeros(value) + unit);
    }

    public static void setAxisMaximum(YAxis yAxis, float max) {
        yAxis.setAxisMaximum(max);
    }

    public static void setAxisMinimum(YAxis yAxis, float min) {
        yAxis.setAxisMinimum(min);
    }
}
