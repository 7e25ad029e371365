/*
 * Static helpers that style a BarChart and fill it with weight statistics. initBarChart sets the
 * chart's look and touch behaviour. setWeightStatData sorts the view models, turns each one into a
 * bar at its list index, and installs a styled data set. animateXY plays the entry animation. All
 * state lives on the chart that is passed in, and the inherited ChartConfig helpers provide axis
 * labels that match these index-based x positions.
 */
package com.welvetia.fooddiary.ui.config.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.DailyWeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.YearlyWeightStatViewModel;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.WeightUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyBarChart extends ChartConfig {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private MyBarChart() {
    }

    public static void initBarChart(BarChart barChart, Context context) {
        barChart.setDrawGridBackground(false);
        Description desc = barChart.getDescription();
        desc.setEnabled(false);
        barChart.setDrawBorders(false);
        // Only the left axis shows y values, so the right axis is switched off along with its line
        // and grid.
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisRight().setDrawAxisLine(false);
        barChart.getAxisRight().setDrawGridLines(false);
        // A y granularity of 1 stops small weight ranges from producing repeated or fractional
        // tick labels.
        barChart.getAxisLeft().setGranularity(1f);
        barChart.getAxisLeft().setGranularityEnabled(true);
        barChart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        barChart.getXAxis().setDrawAxisLine(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setEnabled(true);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        // With pinch zoom off, the x and y directions scale independently.
        barChart.setPinchZoom(false);
        barChart.setDrawMarkers(false);
        barChart.getLegend().setEnabled(false);
    }

    /**
     * Sorts the caller's list in place, so the list passed in must be modifiable. The sorted order
     * sets each bar's x index.
     */
    public static <T extends WeightStatViewModel>
    void setWeightStatData(List<? extends T> viewModelList, BarChart barChart, Context context, WeightUnit unit) {
        barChart.setDrawMarkers(false);
        // Yearly view models are ordered by month number and daily ones by date. For example,
        // months 3 and 1 become 1, 3 at x 0 and 1. A pair of mixed types compares as equal.
        Collections.sort(viewModelList, (o1, o2) -> {
            if (o1 instanceof YearlyWeightStatViewModel && o2 instanceof  YearlyWeightStatViewModel) {
                YearlyWeightStatViewModel ydm1 = (YearlyWeightStatViewModel) o1;
                YearlyWeightStatViewModel ydm2 = (YearlyWeightStatViewModel) o2;
                return ydm1.getMonth() - ydm2.getMonth();
            }
            if (o1 instanceof DailyWeightStatViewModel && o2 instanceof  DailyWeightStatViewModel) {
                DailyWeightStatViewModel ddm1 = (DailyWeightStatViewModel) o1;
                DailyWeightStatViewModel ddm2 = (DailyWeightStatViewModel) o2;
                return ddm1.getDate().compareTo(ddm2.getDate());
            }

            return 0;
        });

        List<BarEntry> barEntryList = new ArrayList<>();
        for (int i = 0; i < viewModelList.size(); i++) {
            // Here x is the position after sorting, y is the weight converted to the requested
            // unit, and the view model is attached so a marker can read its date or month back
            // from the entry.
            barEntryList.add(new BarEntry(i, WeightUtils.getWeight(viewModelList.get(i).getWeightViewModel(), unit), viewModelList.get(i)));
        }

        BarDataSet barDataSet = setBarDataSet(barEntryList, context);
        setBarData(barDataSet, barChart);
    }

    private static BarDataSet setBarDataSet(List<BarEntry> barEntryList, Context context) {
        // The data set gets a null label because initBarChart hides the legend.
        BarDataSet barDataSet = new BarDataSet(barEntryList, null);
        barDataSet.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Bars with a weight of zero or less show no value text, while positive weights are shown
        // as trimmed numbers.
        barDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            if (value > 0) {
                return NumberUtil.removeTrailingZeros(value);
            }
            return "";
        });
        barDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.colorGray));

        return barDataSet;
    }

    private static void setBarData(BarDataSet barDataSet, BarChart barChart) {
        BarData barData = new BarData(barDataSet);
        barChart.setData(barData);
        // Fit-bars pads both ends of the x range by half a bar width, so the first and last bars
        // are not clipped.
        barChart.setFitBars(true);
        // The invalidate call redraws the chart with the new data.
        barChart.invalidate();
    }

    public static void animateXY(BarChart barChart) {
        // Animates both axes over 1000 milliseconds each.
        barChart.animateXY(1000, 1000);
    }
}
