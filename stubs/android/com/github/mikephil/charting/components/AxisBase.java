// Stand-in for MPAndroidChart (not served): axis range, grid, line and label settings; widths in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {

    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private Float axisMinimum;
    private Float axisMaximum;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private float spaceMax;
    private IAxisValueFormatter valueFormatter;

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setGridLineWidth(float widthDp) {
        this.gridLineWidth = widthDp;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    /** Extra room after the largest value, in axis units, when the maximum follows the data. */
    public void setSpaceMax(float space) {
        this.spaceMax = space;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** The fixed minimum, or null when the range follows the data. */
    public Float getFixedMinimum() {
        return axisMinimum;
    }

    /** The fixed maximum, or null when the range follows the data. */
    public Float getFixedMaximum() {
        return axisMaximum;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /**
     * The values at which labels and grid lines stand in [min, max]: labelCount evenly spaced values when forced,
     * else round steps (1, 2, 5 times a power of ten) of at least range/(labelCount-1) and the granularity.
     */
    public float[] computeLabelValues(float min, float max) {
        float range = max - min;
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                values[i] = min + range * i / (labelCount - 1);
            }
            return values;
        }
        float step = Math.max(range / (labelCount - 1), granularity);
        if (step <= 0 || Float.isNaN(step) || Float.isInfinite(step)) {
            return new float[]{min};
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double residual = step / magnitude;
        step = (float) (magnitude * (residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1));
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    /** The label text: the caller's formatter if set, else the value with as many decimals as the step needs. */
    public String getFormattedLabel(float value, float step) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        int decimals = step >= 1 || step <= 0 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(Locale.US, "%." + Math.min(decimals, 6) + "f", value);
    }
}
