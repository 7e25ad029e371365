// Stand-in for MPAndroidChart's YAxis: keeps what the app hands it.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
