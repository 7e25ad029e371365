/*
 * Turns chart values into percent labels using a caller-supplied DecimalFormat, which alone
 * decides the digits shown.
 */
package com.welvetia.fooddiary.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DecimalRemover extends PercentFormatter {

    private DecimalFormat format;

    public DecimalRemover(DecimalFormat format) {
        this.format = format;
    }

    /**
     * Ignores the entry, index and view port; with pattern "0", 42.6 yields "43%". A null format
     * throws NullPointerException here.
     */
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + "%";
    }
}
