// Stand-in for MPAndroidChart (not served): the points of one line and how it is drawn; sizes in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode { LINEAR, CUBIC_BEZIER }

    private List<Entry> values;
    private float xMin, xMax, yMin, yMax;
    private int color = Color.rgb(64, 160, 255);
    private float lineWidth = 1f;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private int circleColor = color;
    private float circleRadius = 4f;
    private boolean drawFilled;
    private int fillColor = color;
    private int fillAlpha = 85;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private Typeface valueTypeface;

    /** The label would name the set in a legend, which the stand-in does not draw. */
    public LineDataSet(List<Entry> values, String label) {
        setValues(values);
    }

    /** Replaces the points (kept in x order, as given) and recomputes their bounds. */
    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    void calcMinMax() {
        xMin = yMin = Float.POSITIVE_INFINITY;
        xMax = yMax = Float.NEGATIVE_INFINITY;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Kept in dp as given, whereas MPAndroidChart clamps the width to 0 to 10 and stores it in
     * pixels.
     */
    public void setLineWidth(float widthDp) {
        this.lineWidth = widthDp;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCubicIntensity(float intensity) {
        this.cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /**
     * Kept as given, whereas MPAndroidChart stores the radius in pixels and ignores radii below 1.
     */
    public void setCircleRadius(float radiusDp) {
        this.circleRadius = radiusDp;
    }

    public void setDrawFilled(boolean enabled) {
        this.drawFilled = enabled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    /**
     * Package-private and kept in dp, whereas MPAndroidChart's setter is public and stores pixels.
     */
    void setValueTextSize(float sizeDp) {
        this.valueTextSize = sizeDp;
    }

    void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    // The stand-in chart takes no touches, so nothing is ever highlighted.
    public void setHighLightColor(int color) {
    }

    /**
     * Ignored, whereas MPAndroidChart toggles the horizontal line through a highlighted point.
     */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public List<Entry> getValues() {
        return values;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public Mode getMode() {
        return mode;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
