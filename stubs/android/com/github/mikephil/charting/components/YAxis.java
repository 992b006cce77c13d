// Stand-in for MPAndroidChart (not served): a y axis with its zero line and label position.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;
    private float maxWidth = Float.POSITIVE_INFINITY;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    /**
     * Kept in dp as given, whereas MPAndroidChart stores the zero-line width in pixels.
     */
    public void setZeroLineWidth(float widthDp) {
        this.zeroLineWidth = widthDp;
    }

    /** Largest width in dp the outside labels may take. */
    public void setMaxWidth(float maxWidthDp) {
        this.maxWidth = maxWidthDp;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
