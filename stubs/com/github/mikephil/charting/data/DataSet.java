// Stand-in for MPAndroidChart's DataSet: keeps the entries, label, colours and value formatter the app hands it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.GRAY);
    private IValueFormatter valueFormatter;
    private boolean drawValues = true;

    /**
     * Null entries stay null here; MPAndroidChart substitutes an empty list.
     */
    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() { return entries.size(); }

    @Override
    public T getEntryForIndex(int index) { return entries.get(index); }

    @Override
    public String getLabel() { return label; }

    public void setColor(int color) { colors = Collections.singletonList(color); }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public List<Integer> getColors() { return colors; }

    @Override
    public int getColor() { return colors.get(0); }

    @Override
    public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }

    /**
     * Returns null until a formatter is set, unlike MPAndroidChart, which falls back to its
     * default value formatter.
     */
    @Override
    public IValueFormatter getValueFormatter() { return valueFormatter; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    // Look only: the placeholder draws no value text.
    public void setValueTextColor(int color) { }
}
