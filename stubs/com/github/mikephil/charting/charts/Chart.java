// Stand-in for MPAndroidChart's Chart: keeps what the app hands it and draws a placeholder.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private boolean drawMarkers = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) { this.data = data; }

    public T getData() { return data; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return listener; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public MarkerView getMarker() { return marker; }

    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }

    public boolean isDrawMarkersEnabled() { return drawMarkers; }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without data or entries. MPAndroidChart instead shows its no-data text
        // when data is null.
        if (data == null || data.getEntryCount() == 0) return;
        paint.setColor(data.getDataSetByIndex(0).getColor());
        drawPlaceholder(canvas, paint);
    }

    protected abstract void drawPlaceholder(Canvas canvas, Paint paint);
}
