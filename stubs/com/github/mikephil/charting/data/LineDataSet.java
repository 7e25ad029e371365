// Stand-in for MPAndroidChart's LineDataSet: keeps what the app hands it; line styling is not drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) { }

    public void setCircleRadius(float radius) { }

    public void setCircleColor(int color) { }

    public void setCircleColorHole(int color) { }

    public void setDrawHighlightIndicators(boolean enabled) { }
}
