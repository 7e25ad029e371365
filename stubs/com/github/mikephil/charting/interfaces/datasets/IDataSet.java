// Stand-in for MPAndroidChart's data set interface: what the app and the chart stand-ins read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    void setValueFormatter(IValueFormatter f);

    IValueFormatter getValueFormatter();
}
