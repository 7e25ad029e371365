package com.welvetia.fooddiary.ui.config.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.DateToggleType;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.DailyWeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.YearlyWeightStatViewModel;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.NumberUtil;

import java.util.Calendar;

/**
 * Popup for a touched entry that shows a date label and the weight. It relies on entry data being
 * the view model set by the chart classes.
 */
public class MyMarkerView extends MarkerView {

    private TextView markerTextView;
    private MPPointF mOffset;
    private WeightUnit weightUnit;
    private DateToggleType dateToggleType;

    public MyMarkerView(Context context, int layoutResource, WeightUnit unit, DateToggleType type) {
        super(context, layoutResource);
        markerTextView = findViewById(R.id.textview_marker);
        weightUnit = unit;
        dateToggleType = type;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If the data is neither view model type, only the line separator and the weight are
        // shown.
        Object rawData = e.getData();
        String weightUnitString = weightUnit.toString();
        StringBuilder valueBuilder = new StringBuilder();
        if (rawData instanceof DailyWeightStatViewModel) {
            DailyWeightStatViewModel dailyData = (DailyWeightStatViewModel) rawData;
            // Daily data under any toggle other than WEEK or MONTH gets no date text.
            switch (dateToggleType) {
                case WEEK:
                    valueBuilder.append(DateTimeUtil.formatDate("E", dailyData.getDate().toDate().getTime()));
                    break;
                case MONTH:
                    valueBuilder.append(DateTimeUtil.formatDate("MMM d", dailyData.getDate().toDate().getTime()));
                    break;
            }
        }

        if (rawData instanceof YearlyWeightStatViewModel) {
            YearlyWeightStatViewModel yearlyData = (YearlyWeightStatViewModel) rawData;
            // This starts from the first day of the current month and replaces only the month, so
            // a shorter month does not roll over. getMonth() is used directly as a Calendar.MONTH
            // value, which counts January as 0.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, yearlyData.getMonth());
            valueBuilder.append(DateTimeUtil.formatDate("MMM", cal.getTimeInMillis()));
        }

        // The weight is rounded to one decimal before trailing zeros are removed. The unit text
        // follows it with no space.
        valueBuilder.append(System.lineSeparator())
                .append(NumberUtil.removeTrailingZeros(NumberUtil.round(e.getY(), 1)))
                .append(weightUnitString);

        markerTextView.setText(valueBuilder);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is computed once from the view size at the first call and reused after that.
        if (mOffset == null) {
            // center the marker horizontally and place it above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }

        return mOffset;
    }
}
