// Stand-in for MPAndroidChart's PieChart: keeps what the app hands it and draws a placeholder circle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Look and touch handling only: the placeholder has neither.
    public void setUsePercentValues(boolean enabled) { }

    public void setExtraOffsets(float left, float top, float right, float bottom) { }

    public void setDragDecelerationFrictionCoef(float coef) { }

    public void setDrawHoleEnabled(boolean enabled) { }

    public void setHoleColor(int color) { }

    public void setTransparentCircleColor(int color) { }

    public void setTransparentCircleAlpha(int alpha) { }

    public void setHoleRadius(float percent) { }

    public void setTransparentCircleRadius(float percent) { }

    public void setDrawCenterText(boolean enabled) { }

    public void setRotationAngle(float angle) { }

    public void setRotationEnabled(boolean enabled) { }

    public void setHighlightPerTapEnabled(boolean enabled) { }

    public void setEntryLabelTextSize(float size) { }

    /**
     * Does nothing here. MPAndroidChart marks the given values as highlighted.
     */
    public void highlightValues(Highlight[] highs) { }

    /**
     * Only asks for a redraw here. MPAndroidChart animates the pie over the duration with the
     * easing.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) { invalidate(); }

    @Override
    protected void drawPlaceholder(Canvas canvas, Paint paint) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
