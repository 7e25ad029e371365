/*
 * Static helpers that style a LineChart and plot weight statistics on it. setWeightStatData sorts
 * the view models, gives each one an x index, and splits the points into positive weights drawn in
 * the accent colour and zero or negative weights drawn transparent. As a result, missing days take
 * up a slot on the x axis but are never drawn. initLineChart styles the chart and animateXY
 * animates it. The inherited ChartConfig helpers supply index-matched axis labels.
 */
package com.welvetia.fooddiary.ui.config.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.DailyWeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.YearlyWeightStatViewModel;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.WeightUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyLineChart extends ChartConfig {
    /**
     * The private constructor keeps the class static-only.
     */
    private MyLineChart() {
    }

    public static void initLineChart(LineChart lineChart, Context context) {
        lineChart.setDrawGridBackground(false);
        Description desc = lineChart.getDescription();
        desc.setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setDrawAxisLine(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        // Granularity 1 on the left axis prevents repeated or fractional weight labels over narrow
        // ranges.
        lineChart.getAxisLeft().setGranularity(1f);
        lineChart.getAxisLeft().setGranularityEnabled(true);
        lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        // Because pinch zoom is off, each axis is scaled on its own.
        lineChart.setPinchZoom(false);
        lineChart.setDrawMarkers(false);
        lineChart.getLegend().setEnabled(false);
    }

    public static <T extends WeightStatViewModel>
    void setWeightStatData(List<? extends T> viewModelList, LineChart lineChart, Context context, WeightUnit unit) {
        lineChart.setDrawMarkers(false);
        // Clears the chart's touch-tracking state before new data replaces the old.
        lineChart.resetTracking();

        List<ILineDataSet> dataSetList = new ArrayList<>();
        // Sorts the caller's list in place: yearly items by month, daily items by date, and mixed
        // pairs left equal.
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

        List<Entry> lineEntryList = new ArrayList<>();
        List<Entry> nonLineEntryList = new ArrayList<>();
        // Each entry keeps its sorted index as x, even when it lands in the hidden set. For
        // example, weights 70, 0, 71 give accent points at x 0 and 2 joined by one line, and a
        // transparent point at x 1.
        for (int i = 0; i < viewModelList.size(); i++) {
            float weight = WeightUtils.getWeight(viewModelList.get(i).getWeightViewModel(), unit);

            if (weight > 0) {
                lineEntryList.add(new Entry(i, weight, viewModelList.get(i)));
            } else {
                // Zero or negative weights form their own data set, so the visible line skips them
                // instead of dropping to zero.
                nonLineEntryList.add(new Entry(i, weight, viewModelList.get(i)));
            }
        }

        int accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        // Empty groups are left out, so the chart gets zero, one or two data sets. With an empty
        // input list it gets none.
        if (!lineEntryList.isEmpty()) {
            LineDataSet lineDataSet = setLineDataSet(lineEntryList, context, accentColor);
            dataSetList.add(lineDataSet);
        }

        // The transparent colour hides both the line and the circles of the non-positive points
        // while keeping their x slots.
        int transparentColor = ContextCompat.getColor(context, android.R.color.transparent);
        if (!nonLineEntryList.isEmpty()) {
            LineDataSet nonLineDataSet = setLineDataSet(nonLineEntryList, context, transparentColor);
            dataSetList.add(nonLineDataSet);
        }

        setLineData(dataSetList, lineChart);
    }

    /**
     * Applies the same width, circle size and styling to both data sets; only the colour passed in
     * differs.
     */
    private static LineDataSet setLineDataSet(List<Entry> entryList, Context context, int color) {
        LineDataSet lineDataSet = new LineDataSet(entryList, null);
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleRadius(4f);
        // Values are not drawn, so the formatter below only takes effect if drawing values is
        // turned back on.
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> NumberUtil.removeTrailingZeros(value));
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // The circle hole uses the themed card background colour, so hollow points blend into the
        // card in either theme.
        lineDataSet.setCircleColorHole(ColorUtil.getColorBaseOnTheme(context, R.attr.cardViewBackgroundColor));
        lineDataSet.setDrawHighlightIndicators(false);

        return lineDataSet;
    }

    private static void setLineData(List<ILineDataSet> dataSetList, LineChart lineChart) {
        LineData lineData = new LineData(dataSetList);
        lineChart.setData(lineData);
        // The invalidate call redraws the chart with the new line data.
        lineChart.invalidate();
    }

    public static void animateXY(LineChart lineChart) {
        // Animates both axes over 1000 milliseconds each.
        lineChart.animateXY(1000, 1000);
    }
}
