// Stand-in for MPAndroidChart's LineChart (not served): draws each data set as a line with grid, axes and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend and description are held for callers to configure, but onDraw never draws either,
     * unlike MPAndroidChart, which draws both by default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private float[] viewPortOffsets;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        // This stub redraws on setData; in MPAndroidChart, setData does not redraw, and callers
        // call invalidate() afterwards.
        this.data = data;
        invalidate();
    }

    /** The data or its sets changed: draw again from the current values. */
    public void notifyDataSetChanged() {
        // MPAndroidChart's notifyDataSetChanged recalculates bounds and offsets without redrawing;
        // this one only invalidates, because ranges are worked out again on every draw.
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Fixed space in px between the view's edges and the plotting area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        this.viewPortOffsets = new float[]{left, top, right, bottom};
    }

    // The stand-in takes no gestures (no highlight, drag, zoom), so these settings have nothing to switch.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        if (data == null || data.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(null);
            // The empty-chart text here is "No chart data", while MPAndroidChart's default is "No
            // chart data available.".
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] xRange = range(xAxis, data.getXMin(), data.getXMax(), 0f);
        float[] leftRange = range(axisLeft, data.getYMin(), data.getYMax(), 0.1f);
        float[] rightRange = range(axisRight, data.getYMin(), data.getYMax(), 0.1f);
        float[] xValues = axisValues(xAxis, xRange);
        float[] leftValues = axisValues(axisLeft, leftRange);
        float[] rightValues = axisValues(axisRight, rightRange);
        // Each label is formatted once per pass, left to right (caller formatters may count calls).
        String[] xLabels = labels(xAxis, xValues);
        String[] leftLabels = labels(axisLeft, leftValues);
        String[] rightLabels = labels(axisRight, rightValues);

        if (viewPortOffsets != null) {
            content.set(viewPortOffsets[0], viewPortOffsets[1],
                    getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        } else {
            float pad = 10 * dp;
            float xLabelSpace = xLabels == null ? 0 : textHeight(xAxis, dp) + xAxis.getYOffset() * dp;
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            content.set(pad + outsideWidth(axisLeft, leftLabels, dp), pad + (bottom ? 0 : xLabelSpace),
                    getWidth() - pad - outsideWidth(axisRight, rightLabels, dp),
                    getHeight() - pad - (bottom ? xLabelSpace : 0));
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            stroke(xAxis.getGridColor(), xAxis.getGridLineWidth() * dp);
            for (float v : xValues) {
                float x = px(v, xRange);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        drawYGrid(canvas, axisLeft, leftValues, leftRange, dp);
        drawYGrid(canvas, axisRight, rightValues, rightRange, dp);

        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            // Every set is plotted against the left axis range, whereas MPAndroidChart plots each
            // set against the axis it depends on, so a right-axis set can land elsewhere here.
            drawDataSet(canvas, set, xRange, leftRange, dp);
        }
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            stroke(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth() * dp);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            stroke(axisLeft.getAxisLineColor(), axisLeft.getAxisLineWidth() * dp);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            stroke(axisRight.getAxisLineColor(), axisRight.getAxisLineWidth() * dp);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (drawBorders) {
            stroke(Color.BLACK, dp);
            canvas.drawRect(content, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        if (xLabels != null) {
            textPaint(xAxis, dp, Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + xAxis.getYOffset() * dp - fm.ascent
                    : content.top - xAxis.getYOffset() * dp - fm.descent;
            for (int i = 0; i < xLabels.length; i++) {
                canvas.drawText(xLabels[i], px(xValues[i], xRange), y, paint);
            }
        }
        drawYLabels(canvas, axisLeft, leftValues, leftLabels, leftRange, false, dp);
        drawYLabels(canvas, axisRight, rightValues, rightLabels, rightRange, true, dp);
    }

    /** The axis range: its fixed ends, else the data's (y grows by `space` of the span each way). */
    private static float[] range(AxisBase axis, float dataMin, float dataMax, float space) {
        Float fixedMin = axis.getFixedMinimum();
        Float fixedMax = axis.getFixedMaximum();
        float span = dataMax - dataMin;
        float min = fixedMin != null ? fixedMin : dataMin - span * space;
        float max = fixedMax != null ? fixedMax : dataMax + span * space + axis.getSpaceMax();
        if (!(max > min)) {
            if (fixedMin == null && fixedMax == null) {
                min -= 1;
                max += 1;
            } else if (fixedMax == null) {
                max = min + 1;
            } else {
                min = max - 1;
            }
        }
        return new float[]{min, max};
    }

    private static float[] axisValues(AxisBase axis, float[] range) {
        return axis.isEnabled() ? axis.computeLabelValues(range[0], range[1]) : new float[0];
    }

    private static String[] labels(AxisBase axis, float[] values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return null;
        }
        float step = values.length > 1 ? values[1] - values[0] : 0;
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = axis.getFormattedLabel(values[i], step);
        }
        return labels;
    }

    private float outsideWidth(YAxis axis, String[] labels, float dp) {
        if (labels == null || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0;
        }
        textPaint(axis, dp, Paint.Align.LEFT);
        float width = 0;
        for (String label : labels) {
            width = Math.max(width, paint.measureText(label));
        }
        return Math.min(width, axis.getMaxWidth() * dp) + axis.getXOffset() * dp;
    }

    private float textHeight(AxisBase axis, float dp) {
        textPaint(axis, dp, Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void textPaint(AxisBase axis, float dp, Paint.Align align) {
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * dp);
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(align);
    }

    private void stroke(int color, float width) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    private float px(float x, float[] xRange) {
        return content.left + (x - xRange[0]) / (xRange[1] - xRange[0]) * content.width();
    }

    private float py(float y, float[] yRange) {
        return content.bottom - (y - yRange[0]) / (yRange[1] - yRange[0]) * content.height();
    }

    private void drawYGrid(Canvas canvas, YAxis axis, float[] values, float[] range, float dp) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawGridLinesEnabled()) {
            stroke(axis.getGridColor(), axis.getGridLineWidth() * dp);
            for (float v : values) {
                float y = py(v, range);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && range[0] <= 0 && range[1] >= 0) {
            stroke(axis.getZeroLineColor(), axis.getZeroLineWidth() * dp);
            float y = py(0, range);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, String[] labels, float[] range,
                             boolean right, float dp) {
        if (labels == null) {
            return;
        }
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        textPaint(axis, dp, right == outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float offset = axis.getXOffset() * dp;
        float x = right ? (outside ? content.right + offset : content.right - offset)
                : (outside ? content.left - offset : content.left + offset);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float toBaseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], x, py(values[i], range) + toBaseline, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] xRange, float[] yRange, float dp) {
        List<Entry> entries = set.getValues();
        // Only the points inside the x range, plus one neighbour each side so the line reaches the edges.
        int start = 0;
        while (start < entries.size() && entries.get(start).getX() < xRange[0]) {
            start++;
        }
        start = Math.max(0, start - 1);
        int end = entries.size() - 1;
        while (end >= start && entries.get(end).getX() > xRange[1]) {
            end--;
        }
        end = Math.min(entries.size() - 1, end + 1);
        int count = end - start + 1;
        if (count <= 0) {
            return;
        }
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = px(entries.get(start + i).getX(), xRange);
            ys[i] = py(entries.get(start + i).getY(), yRange);
        }
        path.reset();
        path.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, count - 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                        xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(path);
            fill.lineTo(xs[count - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        stroke(set.getColor(), set.getLineWidth() * dp);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            paint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * dp, paint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            paint.setColor(set.getColor());
            paint.setTextSize(set.getValueTextSize() * dp);
            paint.setTypeface(set.getValueTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                canvas.drawText(String.format(Locale.US, "%.1f", entries.get(start + i).getY()),
                        xs[i], ys[i] - 5 * dp, paint);
            }
        }
    }
}
