// Stand-in for MPAndroidChart's XAxis: keeps what the app hands it.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition pos) { }
}
