// Stand-in for MPAndroidChart's LimitLine: keeps the value and label the app hands it.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition { LEFT_TOP, RIGHT_TOP }

    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() { return limit; }

    public String getLabel() { return label; }

    // Look only: the placeholder draws no limit line.
    public void setLineWidth(float width) { }

    public void setLineColor(int color) { }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }

    public void setLabelPosition(LimitLabelPosition pos) { }
}
