// Stand-in for MPAndroidChart's BarEntry: an x/y bar value with the data object the app attaches.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
