// Stand-in for MPAndroidChart's ViewPortHandler: passed to value formatters; the placeholder has no view port to describe.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
