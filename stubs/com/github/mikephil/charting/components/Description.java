// Stand-in for MPAndroidChart's Description: keeps whether the chart description is enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
