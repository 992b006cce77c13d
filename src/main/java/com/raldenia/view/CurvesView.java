/*
 * Draws one or more CurveData curves from a shared list onto the canvas, with horizontal grid
 * lines, left level labels, bottom and top labels, an optional translucent fill and dashed
 * vertical markers. The value bounds come from the first line's points unless a setter overrides
 * them. getMaxY also picks a rounded top value and fills leftLevels, which measureLabels and
 * drawLeftLevels then read, so onDraw computes the bounds before it measures margins and draws.
 * mapPoint maps each data point into the rectangle between the margins, and the line type picks
 * straight, midpoint-quadratic or Bezier joins. While drawing, the points of the last line get hit
 * areas, which onTouchEvent tests to track a pressed point and report a click to the listener.
 */
package com.raldenia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.permission.Logger;
import utils.DensityUtil;
import w5.CurveData;
import w5.CurvePoint;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CurvesView extends View {
    /**
     * Keys are x data values and the values are label text; drawBottomLabelArr draws each label at
     * its mapped x, and the array's size also sets the extra x range added in getMaxX.
     */
    private SparseArray bottomLabelArr;
    /**
     * Static, so every CurvesView shares it; level labels get at most four decimals, rounded half
     * up, so 52.5 prints as "52.5" and one third prints as "0.3333".
     */
    private static DecimalFormat valueFormat;

    static {
        valueFormat = new DecimalFormat("#.####");
        valueFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * setData assigns the caller's list here without copying it, so the caller's later changes
     * show on the next draw; only the line at index 0 feeds the computed bounds.
     */
    private ArrayList lines = new ArrayList();

    // paint for grid lines, curves, points and markers
    Paint linePaint = new Paint();

    private String[] bottomLabels;
    private String[] topLabels;

    /**
     * -1 fills every line when needFill is set; any other value fills only the line at that index.
     */
    private int lineToFill = -1;

    /**
     * Index, within its own line, of the point pressed down, or -1 when none; onDraw highlights
     * the point with this index and onTouchEvent's return value depends on it.
     */
    private int selectedPoint = -1;

    /**
     * Null means the bound is computed from the first line; a set value is returned by its getter
     * unchanged, and a set maxYOverride also stops getMaxY from rewriting leftLevels.
     */
    private Float maxYOverride, minYOverride, maxXOverride,
            minXOverride;

    /**
     * Base unit of the y scale: getMaxY always places the computed top at minRangeY times the
     * chosen level divided by 10 above the minimum.
     */
    private float minRangeY = 80;
    /**
     * Pixel margins around the plot; measureLabels recomputes the bottom, top and left ones on
     * every draw, while the right one stays 10.
     */
    int bottomMargin = 30 * 4;
    int topMargin = 10;
    int leftMargin = 30 * 4;
    int rightMargin = 10;

    /**
     * Offsets above getMinY, listed from the top of the plot downwards; their count picks three or
     * four grid bands, and getMaxY replaces them unless maxY is overridden.
     */
    private float[] leftLevels;

    /**
     * Marker positions in x data units; only positive values are drawn.
     */
    private long[] markerXs;
    /**
     * Built on first use and then reused by later draws.
     */
    DashPathEffect dashEffect;

    Paint labelPaint = new Paint();
    Paint fillPaint = new Paint();

    private boolean needFill = true;

    private OnPointClickedListener pointClickListener;

    /**
     * Stroke width in pixels for the curves; the setter requests no redraw, so a new width shows
     * on the next draw.
     */
    private int strokeWidth = 6;

    // numerator/denominator pairs used to grow the y-axis level step
    private static int[] stepNumerators = new int[]{3, 4, 3, 4, 3, 4, 5};
    /**
     * Paired by index with stepNumerators; both arrays are indexed modulo the numerator array's
     * length, so they must stay the same length.
     */
    private static int[] stepDenominators = new int[]{2, 3, 2, 3, 2, 3, 4};
    TextPaint emptyTextPaint = new TextPaint();
    /**
     * When false, data points are neither drawn nor hit-tested and onTouchEvent returns false.
     */
    private boolean touchable = true;

    public CurvesView(Context context) {
        super(context);
    }

    public CurvesView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void setLineToFill(int lineToFill) {
        this.lineToFill = lineToFill;
        this.postInvalidate();
    }

    /**
     * pos may be null for no markers; the redraw is posted, so this can be called from any thread.
     */
    public void setData(ArrayList line, long[] pos) {
        this.lines = line;
        markerXs = pos;
        this.postInvalidate();
    }

    public void setCurves(ArrayList line) {
        setData(line, null);
    }

    /**
     * lineIdx is the curve's index in lines and pointIdx the point's index inside that curve.
     */
    public interface OnPointClickedListener {
        void onPointClicked(int lineIdx, int pointIdx);
    }

    public void setOnPointClickedListener(OnPointClickedListener listener) {
        this.pointClickListener = listener;
    }

    /**
     * No redraw is requested here; the flag applies from the next draw.
     */
    public void setNeedFill(boolean flag) {
        this.needFill = flag;
    }

    public void setStokeWidth(int w) {
        strokeWidth = w;
    }

    /**
     * A null array is ignored, so bottom labels cannot be cleared through this setter.
     */
    public void setBottomLablels(String[] labels) {
        if (labels != null) {
            bottomLabels = labels;
            this.postInvalidate();
        }
    }

    /**
     * Unlike setBottomLablels, this accepts null and requests no redraw.
     */
    public void setBottomLabelArr(SparseArray bottomLabels) {
        bottomLabelArr = bottomLabels;
    }

    public void setTopLablels(String[] labels) {
        if (labels != null) {
            topLabels = labels;
            this.postInvalidate();
        }

    }

    // this is the one which will actually draw on canvas
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // With no lines, or a first line without points, the message is centred in the padded
        // area. The bound getters read the first point of lines.get(0) and would throw otherwise.
        if (lines.size() < 1 || ((CurveData) lines.get(0)).getPointCount() < 1) {
            emptyTextPaint.setARGB(255, 255, 255, 255);
            emptyTextPaint.setTextSize(DensityUtil.dpToPx(getContext(), 12));
            emptyTextPaint.setAntiAlias(true);

            StaticLayout nvLayout = new StaticLayout("NO VALUE", emptyTextPaint, getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_CENTER, 1, 0, true);
            canvas.save();
            // Centres the layout vertically between the top and bottom padding, e.g. height 400,
            // padding 20 and 20, text 30 gives (400 + 20 - 20 - 30) / 2 = 185.
            canvas.translate(0, (getHeight() + getPaddingTop() - getPaddingBottom() - nvLayout.getHeight()) / 2);
            nvLayout.draw(canvas);
            canvas.restore();
            return;
        }


        // bounds of the graph
        float yMax = 0;
        float yMin = 0;
        float xMax = 0;
        float xMin = 0;

        // let's get some boundaries, none of the points should visually lie outside the maxima/minima
        try {
            // A getter that throws leaves its bound at 0; getMaxY also rewrites leftLevels, which
            // measureLabels reads next, so the bounds have to be computed before the margins.
            yMax = getMaxY();
        } catch (Exception e1) {
        }
        try {
            yMin = getMinY();
        } catch (Exception e) {
        }
        try {
            xMax = getMaxX();
            Logger.e("xMax ==" + xMax);
            if (xMax < 2450) {
                xMax = 2550;
            }
        } catch (Exception e1) {
        }
        try {
            xMin = getMinX();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // compute the margins from the label sizes
        measureLabels();

        // length of y axis and x axis
        final float yLen = getHeight() - bottomMargin - topMargin;
        // Both lengths read the margins measureLabels just set, so they must come after it; e.g.
        // width 1080 with leftMargin 60 and rightMargin 10 gives xLen 1010.
        final float xLen = getWidth() - leftMargin - rightMargin;

          /*
         * drawing labels using canvas
         */
        drawBottomLabels(canvas);
        // Keyed labels use the same xMin and xMax as the points, so each label sits under its x
        // data value.
        drawBottomLabelArr(canvas, xLen, xMin, xMax);
        drawTopLabels(canvas);


        linePaint.reset();
        drawLeftLevels(canvas);
        // draw grid lines
        linePaint.reset();
        linePaint.setColor(0x22FFFFFF);
        linePaint.setAlpha(120);
        linePaint.setAntiAlias(true);
        // Three levels split the plot into thirds with two inner lines, any other count into
        // quarters with three, each at the height of a left level label.
        if (leftLevels != null) {
            float height;
            if (leftLevels.length == 3) {
                // Integer division, so the band height is truncated to whole pixels, e.g. 301 / 3
                // gives 100.
                height = (getHeight() - bottomMargin - topMargin) / 3;
                canvas.drawLine(leftMargin, topMargin + height, getWidth()
                        - rightMargin, topMargin + height, linePaint);
                canvas.drawLine(leftMargin, topMargin + 2 * height, getWidth()
                        - rightMargin, topMargin + 2 * height, linePaint);
            } else {
                height = (getHeight() - bottomMargin - topMargin) / 4;
                canvas.drawLine(leftMargin, topMargin + height, getWidth()
                        - rightMargin, topMargin + height, linePaint);
                canvas.drawLine(leftMargin, topMargin + 2 * height, getWidth()
                        - rightMargin, topMargin + 2 * height, linePaint);
                canvas.drawLine(leftMargin, topMargin + 3 * height, getWidth()
                        - rightMargin, topMargin + 3 * height, linePaint);
            }
        }

        //最后一条横线
        canvas.drawLine(leftMargin, getHeight() - bottomMargin, getWidth()
                - rightMargin, getHeight() - bottomMargin, linePaint);

        // Curves are drawn fully opaque, and the 8dp text size applies to the curve labels below.
        linePaint.setAlpha(255);
        linePaint.setTextSize(dpToPx(8));
        // draw each curve
        float xPos;
        for (int lineCntr = 0; lineCntr < lines.size(); lineCntr++) {
            // Select the line according to line counter
            CurveData line = (CurveData) lines.get(lineCntr);

            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(strokeWidth);
            Path linePath = new Path();
            // Type 1 joins points with straight segments, type 2 with midpoint quadratics and type
            // 3 with a Bezier of reach 0.3; any other type leaves the path empty, so nothing is
            // drawn for that line.
            switch (line.getType()) {
                case 1:
                    CurvePoint[] data = mapPoints(xLen, yLen, xMin, xMax, yMin,
                            yMax, line.getPoints());
                    buildLinePath(linePath, data);
                    break;
                case 2:
                    CurvePoint[] point = mapPoints(xLen, yLen, xMin, xMax,
                            yMin, yMax, line.getPoints());
                    buildSmoothPath(linePath, point);
                    break;
                case 3:
                    CurvePoint[] pointMap = mapPoints(xLen, yLen, xMin, xMax,
                            yMin, yMax, line.getPoints());
                    buildCurvePath(linePath, pointMap, 0.3f);
                    break;
            }

            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(linePath, linePaint);

            // Filling the open stroke path closes it with a straight chord from the last point
            // back to the first; the fill keeps the line's RGB at alpha 16 out of 255.
            if (needFill && (lineToFill < 0 || lineToFill == lineCntr)) {
                // line color with alpha 16
                int fillColor = Color.argb(16, Color.red(linePaint.getColor()),
                        Color.green(linePaint.getColor()), Color.blue(linePaint.getColor()));
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(fillColor);
                canvas.drawPath(linePath, fillPaint);
            }

            // The label is centred over the line's second point, index 1, and 3dp above it, so it
            // needs at least two points.
            if (line.getLabel() != null && line.getLabel().length() > 0 && line.getPointCount() > 1) {
                CurvePoint c = mapPoint(xLen, yLen, xMin, xMax, yMin, yMax,
                        line.getPoints().get(1));
                linePaint.setStyle(Paint.Style.FILL);

                canvas.drawText(line.getLabel(),
                        c.x - linePaint.measureText(line.getLabel()) / 2,
                        c.y - dpToPx(3), linePaint);
            }
        }

        linePaint.setStyle(Paint.Style.FILL);
        // draw data point circles of the last line
        if (touchable) {
            // The loop leaves line at the last element of lines, so only that line's points get
            // circles and hit areas below.
            Object line = null;
            for (Iterator localIterator = this.lines.iterator(); localIterator.hasNext(); ) {
                line = localIterator.next();
                linePaint.setColor(((CurveData) line).getColor());
                linePaint.setStrokeWidth(6.0F);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                ((CurveData) line).isShowPoints();
            }
            xPos = 0.0F;
            float yPos = 0.0F;
            int cnt = 0;
            Iterator localIterator1 = ((CurveData) line).getPoints().iterator();
            // isShowPoints is checked before every point, so false skips all circles and hit areas
            // of the line.
            while (((CurveData) line).isShowPoints() && localIterator1.hasNext()) {
                CurvePoint origData = (CurvePoint) localIterator1.next();

                // Same mapping as mapPoint, done inline so the screen position can also build the
                // hit area.
                float deltaYFraction = origData.y - yMin;
                deltaYFraction /= (yMax - yMin);
                float deltaXFraction = origData.x - xMin;
                deltaXFraction /= (xMax - xMin);

                xPos = leftMargin + xLen * deltaXFraction;
                yPos = getHeight() - bottomMargin - yLen * deltaYFraction;
                linePaint.setColor(Color.GRAY);
                canvas.drawCircle(xPos, yPos, 10, linePaint);
                linePaint.setColor(Color.WHITE);
                canvas.drawCircle(xPos, yPos, 5, linePaint);

                // touch area around the point
                Path hoff = new Path();
                // The 30px circle and its 60px bounding square are stored on the point;
                // onTouchEvent builds the hit region from both.
                hoff.addCircle(xPos, yPos, 30, Path.Direction.CW);
                origData.setPath(hoff);
                origData.setRegion(
                        new Region((int) (xPos - 30), (int) (yPos - 30), (int) (xPos + 30), (int) (yPos + 30)));
                // cnt counts only this line's points, matching the per-line index onTouchEvent
                // stores in selectedPoint.
                if ((selectedPoint == cnt) && (pointClickListener != null)) {
                    linePaint.setColor(Color.parseColor("#33B5E5"));
                    linePaint.setAlpha(100);
                    canvas.drawPath(origData.getPath(), linePaint);
                    linePaint.setAlpha(255);
                }

                cnt++;
            }
        }

        // dashed vertical marker lines
        if (markerXs != null) {
            // 3dp serves as dash length, gap length and the y where each marker line starts.
            int width = DensityUtil.dpToPx(this.getContext(), 3);
            for (long pos : markerXs) {
                if (pos > 0) {
                    if (dashEffect == null) {
                        float[] intervals = new float[2];
                        intervals[0] = intervals[1] = width;
                        dashEffect = new DashPathEffect(intervals, 0);
                    }
                    linePaint.setPathEffect(dashEffect);
                    // Mapped like a point, e.g. xMin 0, xMax 100, xLen 500, leftMargin 40 and pos
                    // 20 give 40 + 0.2 * 500 = 140.
                    final float xPos2 = leftMargin + (pos - xMin)
                            / (xMax - xMin) * xLen;
                    canvas.drawLine(xPos2, width, xPos2, getHeight()
                            - bottomMargin, linePaint);
                }
            }
            // Cleared so later drawing with linePaint is solid again.
            linePaint.setPathEffect(null);
        }
    }

    /**
     * Scales by display density, e.g. 10dp at density 3 is 30px.
     */
    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void measureLabels() {
        labelPaint.setTextSize(dpToPx(10));
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // One label row: text height from ascent to descent plus 8px.
        float height = fm.descent - fm.ascent + 8;
        if (bottomLabels != null || bottomLabelArr != null)
            bottomMargin = (int) height;
        else
            bottomMargin = 10;
        // Whatever labels are set, the margin used ends as the bottom padding plus one label row.
        bottomMargin = getPaddingBottom() + (int) height;
        if (topLabels != null)
            topMargin = (int) height;
        else
            topMargin = 10;

        if (leftLevels == null) // no values
            leftMargin = rightMargin;
        else {
            // leftMargin becomes the widest level label plus 16, and is at least rightMargin plus
            // 16; labels show level plus getMinY as drawLeftLevels does, e.g. 40 with minimum 12.5
            // gives "52.5".
            float leftLen = rightMargin;
            for (float leftValue : leftLevels) {
                float len = labelPaint.measureText(valueFormat.format(leftValue
                        + getMinY()));
                if (leftLen < len)
                    leftLen = len;
            }
            leftMargin = (int) (leftLen + 16);
        }
    }

    private void drawBottomLabels(Canvas canvas) {
        if (bottomLabels != null) {
            labelPaint.setColor(0xFFFFFFFF);
            labelPaint.setTextSize(dpToPx(10));
            labelPaint.setAntiAlias(true);
            String label = null;

            // The last label's width is taken off the usable width so that label ends inside the
            // plot.
            float labelWidth = labelPaint.measureText(bottomLabels[bottomLabels.length - 1]);
            int WORK_LENGTH = getWidth() - leftMargin
                    - (rightMargin) - (int) labelWidth;

            // Baseline sits a sixth of the margin and five sixths of the padding above the bottom,
            // e.g. height 800, bottomMargin 60, padding 30 gives 800 - 10 - 25 = 765.
            float y = getHeight() - bottomMargin / 6f
                    - getPaddingBottom() * 5 / 6f;
            // Labels are left-aligned at even steps, e.g. 5 labels over 1000px step 250px apart
            // starting at leftMargin.
            float splitLenth = (float) WORK_LENGTH / (bottomLabels.length - 1);
            for (int i = 0; i < bottomLabels.length; i++) {
                label = bottomLabels[i];
                float pointPos = (float) leftMargin + i * splitLenth;
                float curWidth = labelPaint.measureText(label);

                if (i != 0 && i == bottomLabels.length - 1) {
                    getWidth();
                }
                canvas.drawText(label, pointPos, y, labelPaint);
            }
        }
    }

    private void drawBottomLabelArr(Canvas canvas, float xLen, float xMin, float xMax) {
        if (bottomLabelArr != null) {
            for (int i = 0; i < bottomLabelArr.size(); i++) {
                // The key is mapped like a data x value, then shifted left by half the text width
                // so the label is centred on it.
                float pointPos = leftMargin + (bottomLabelArr.keyAt(i) - xMin) / (xMax - xMin) * xLen;
                labelPaint.setColor(0xFFFFFFFF);
                labelPaint.setTextSize(dpToPx(10));
                labelPaint.setAntiAlias(true);
                String label = (String) bottomLabelArr.get(bottomLabelArr.keyAt(i));
                float curWidth = labelPaint.measureText(label);
                pointPos -= (curWidth / 2);
                float y = (float) getHeight() - (float) bottomMargin / 6f - (float) getPaddingBottom() * 5 / 6f;
                canvas.drawText(label, pointPos, y, labelPaint);
            }
        }
    }

    /**
     * draw left levels which will draw left starting levels aligned with grid
     * lines
     */
    private void drawLeftLevels(Canvas canvas) {
        if (leftLevels != null) {
            labelPaint.setColor(0xFFFFFFFF);
            labelPaint.setTextSize(dpToPx(10));
            labelPaint.setAntiAlias(true);
            int graphHeight = getHeight() - topMargin - bottomMargin;
            float startX = leftMargin;
            // Level i sits at topMargin + i * stepY, the same heights as the grid lines for three
            // or four levels, up to pixel rounding.
            float stepY = (float) graphHeight / leftLevels.length;

            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            float startY;
            int i = 0;
            for (float step : leftLevels) {

                String text = valueFormat.format(step + getMinY());
                startY = topMargin + i * stepY;
                float len = labelPaint.measureText(text);

                // Adding half the text height and then subtracting the descent centres the text
                // vertically on its grid line.
                startY += (textHeight / 2);

                // Index 0 is the top edge of the plot and gets no label; the others are
                // right-aligned 10px left of the plot.
                if (i > 0) {
                    canvas.drawText(text, startX - len - 10, startY - fm.descent,
                            labelPaint);
                }
                i++;
            }
        }
    }

    private void drawTopLabels(Canvas canvas) {
        if (topLabels != null) {
            labelPaint.setColor(0xFFFFFFFF);
            labelPaint.setTextSize(dpToPx(10));
            labelPaint.setAntiAlias(true);
            String label = null;

            float labelWidth = labelPaint.measureText(topLabels[topLabels.length - 1]);
            int space = getWidth() - leftMargin
                    - (rightMargin) - (int) labelWidth;

            // Baseline placed so the tops of the glyphs sit 1px below the view's top.
            float y = -labelPaint.getFontMetrics().ascent + 1;
            float splitLenth = (float) space / (topLabels.length - 1);
            for (int i = 0; i < topLabels.length; i++) {
                label = topLabels[i];
                float pointPos = (float) leftMargin + i * splitLenth;
                labelWidth = labelPaint.measureText(label);

                if (i != 0 && i == topLabels.length - 1) {
                    getWidth();
                }
                canvas.drawText(label, pointPos, y, labelPaint);
            }
        }
    }

    /**
     * Needs at least one point; the first lineTo repeats the start point and adds a zero-length
     * segment.
     */
    private void buildLinePath(Path path, CurvePoint[] data) {
        path.reset();
        path.moveTo(data[0].x, data[0].y);
        for (int i = 0; i < data.length; i++) {
            path.lineTo(data[i].x, data[i].y);
        }
    }

    // Bezier curve through the points; scale sets how far the control points reach
    private void buildCurvePath(Path path, CurvePoint[] point, float scale) {
        // Incoming handle of point[i], the control point just before it on the curve.
        CurvePoint firstControlPoint = null;
        // outgoing control point of the previous point
        CurvePoint secondControlPoint = null;
        CurvePoint nextControlPoint;
        CurvePoint p0, p1, p2;

        path.reset();
        path.moveTo(point[0].x, point[0].y);
        // Each pass draws the segment that ends at point[i], using the previous point's outgoing
        // handle and point[i]'s incoming one.
        for (int i = 1; i < point.length; i++) {
            if (i < point.length - 1) {
                p0 = point[i - 1];
                p1 = point[i];
                p2 = point[i + 1];

                // The product of the y steps is negative only at a peak or valley; there both
                // handles are horizontal so the curve is flat, reaching scale times the x distance
                // to each neighbour.
                if ((p1.y - p0.y) * (p2.y - p1.y) < 0) {
                    // local extremum: horizontal control points
                    firstControlPoint = new CurvePoint(p1.x + (p0.x - p1.x)
                            * scale, p1.y);
                    nextControlPoint = new CurvePoint(p1.x + (p2.x - p1.x)
                            * scale, p1.y);

                } else {

                    // squared distances to the neighbours
                    final double p01 = Math.pow(p1.x - p0.x, 2)
                            + Math.pow(p1.y - p0.y, 2);
                    final double p12 = Math.pow(p1.x - p2.x, 2)
                            + Math.pow(p1.y - p2.y, 2);
                    // tangent is the distance ratio p0p1 / p1p2, and m lies on the ray from p1
                    // towards p0 scaled by it; both handles point along the line through m and p2
                    // in opposite directions, so the curve keeps its direction through p1.
                    final float tangent = (float) Math.sqrt(p01 / p12);
                    final CurvePoint m = new CurvePoint(p1.x + (p0.x - p1.x)
                            * tangent, p1.y + (p0.y - p1.y) * tangent);

                    // When the incoming segment is longer, the incoming handle gets scale/2 of m
                    // to p2 and the outgoing one is divided by tangent; otherwise the incoming is
                    // scaled by tangent squared and the outgoing by tangent.
                    if (Float.compare(tangent, 1) > 0) {
                        firstControlPoint = new CurvePoint();
                        firstControlPoint.x = p1.x + ((m.x - p2.x) * scale)
                                / 2;
                        firstControlPoint.y = p1.y + ((m.y - p2.y) * scale)
                                / 2;

                        nextControlPoint = new CurvePoint();
                        nextControlPoint.x = p1.x
                                + ((p2.x - m.x) * scale / tangent) / 2;
                        nextControlPoint.y = p1.y
                                + ((p2.y - m.y) * scale / tangent) / 2;


                    } else {
                        firstControlPoint = new CurvePoint();
                        firstControlPoint.x = p1.x + ((m.x - p2.x) * scale
                                * tangent * tangent) / 2;
                        firstControlPoint.y = p1.y + ((m.y - p2.y) * scale
                                * tangent * tangent) / 2;

                        nextControlPoint = new CurvePoint();
                        nextControlPoint.x = p1.x
                                + ((p2.x - m.x) * scale * tangent) / 2;
                        nextControlPoint.y = p1.y
                                + ((p2.y - m.y) * scale * tangent) / 2;
                    }
                }
            } else {
                // The last point has no next neighbour, so it gets no handles.
                nextControlPoint = null;
                firstControlPoint = null;
            }
            // Two points give a straight line; the first segment is a quadratic with point[1]'s
            // incoming handle, the last a quadratic with the previous outgoing handle, and middle
            // ones are cubics; three points give two quadratics meeting at point[1].
            if (secondControlPoint == null && firstControlPoint == null) {
                path.lineTo(point[i].x, point[i].y);
            } else if (secondControlPoint == null) {
                path.quadTo(firstControlPoint.x, firstControlPoint.y,
                        point[i].x, point[i].y);
            } else if (firstControlPoint == null) {
                path.quadTo(secondControlPoint.x, secondControlPoint.y,
                        point[i].x, point[i].y);
            } else {
                path.cubicTo(secondControlPoint.x, secondControlPoint.y,
                        firstControlPoint.x, firstControlPoint.y, point[i].x,
                        point[i].y);
            }
            // Hands point[i]'s outgoing handle to the next segment.
            secondControlPoint = nextControlPoint;
        }

    }

    /**
     * Needs at least one point; inner points act as control points, so the curve passes through
     * the midpoints between them rather than the points themselves.
     */
    private void buildSmoothPath(Path path, CurvePoint[] point) {
        path.reset();
        path.moveTo(point[0].x, point[0].y);

        // quadratic segments through the midpoints
        for (int i = 0; i < point.length - 1; i++) {
            // E.g. (0,0), (10,10), (20,0) gives segments ending at (5,5) and (15,5) before the
            // final piece.
            path.quadTo(point[i].x, point[i].y,
                    (point[i].x + point[i + 1].x) / 2,
                    (point[i].y + point[i + 1].y) / 2);
        }
        // Control and end coincide, so the last piece is a straight segment from the last midpoint
        // to the last point.
        path.quadTo(point[point.length - 1].x, point[point.length - 1].y,
                point[point.length - 1].x, point[point.length - 1].y);
    }

    private CurvePoint[] mapPoints(float xLen, float yLen, float xMin,
                                   float xMax, float yMin, float yMax, List curvePoint) {
        // Same length and order as the input list.
        CurvePoint[] mapedPoints = new CurvePoint[curvePoint.size()];
        for (int i = 0; i < curvePoint.size(); i++) {
            mapedPoints[i] = mapPoint(xLen, yLen, xMin, xMax, yMin, yMax,
                    (CurvePoint) curvePoint.get(i));
        }
        return mapedPoints;
    }

    private CurvePoint mapPoint(float xlen, float yLen, float xMin,
                                float xMax, float yMin, float yMax, CurvePoint curvePoint) {
        // E.g. xMin 0, xMax 100, xLen 500, leftMargin 40 maps x 50 to 290; yMin 0, yMax 120, yLen
        // 300, height 400, bottomMargin 60 maps y 60 to 400 - 60 - 150 = 190.
        CurvePoint mapedPoint = new CurvePoint();
        // create mapped points
        float deltaYFraction = curvePoint.y - yMin;
        float deltaXFraction = curvePoint.x - xMin;

        deltaYFraction /= (yMax - yMin);// map between 0 to 1
        mapedPoint.x = leftMargin + deltaXFraction / (xMax - xMin) * xlen;
        // Screen y grows downwards, so larger values are drawn higher by subtracting from the
        // plot's bottom.
        mapedPoint.y = getHeight() - bottomMargin - deltaYFraction * yLen;

        return mapedPoint;
    }

    /**
     * Returns the held list itself, so changes to it show on the next draw.
     */
    public ArrayList getLines() {
        return lines;
    }

    /**
     * Returns the computed top of the y range and, as a side effect, fills leftLevels with the
     * matching level offsets.
     */
    public float getMaxY() {
        if (maxYOverride != null) {
            return maxYOverride;
        }
        // With no lines, leftLevels is cleared and 1 is returned.
        if (lines == null || lines.size() == 0) {
            leftLevels = null;
            return 1;
        }
        float maxPointY;
        // Points left of xMin are skipped; with a computed xMin none are, so this matters only
        // when minX is overridden.
        final float xMin = getMinX();
        CurveData firstLine = (CurveData) lines.get(0);
        maxPointY = firstLine.getPoint(0).y;
        for (Object o : firstLine.getPoints()) {
            CurvePoint point = (CurvePoint) o;
            if (point.x < xMin) {
                continue;
            }
            if (point.y > maxPointY) {
                maxPointY = point.y;
            }
        }

        float yLen = maxPointY - getMinY(); // length = max-min

        // grow the level step until it covers the data range
        int level = 10;
        int commaCntr = 0;
        int maxTicks = 10;
        float levelValue;
        do {
            levelValue = level;
            // Stops at the first level at least (maxTicks + 1) * range / minRangeY, e.g. range 100
            // and minRangeY 80 gives 13.75, so 10 fails and 15 is chosen.
            if (Float.compare((maxTicks + 1) * yLen / minRangeY, levelValue) <= 0) {
                break;
            }
            // Integer steps from 10 give 10, 15, 20, 30, 40, 60, 80 and then 100, and the same
            // pattern repeats from there until the level covers the data range.
            level = level * stepNumerators[commaCntr % stepNumerators.length]
                    / stepDenominators[commaCntr % stepNumerators.length];
            commaCntr++;
        } while (level <= Integer.MAX_VALUE / 5);

        float dataMax = minRangeY * levelValue / 10;

        // Divisibility of level times 10000 by 3 picks three or four levels; with minRangeY 80,
        // level 15 gives dataMax 120 and {120, 80, 40}, level 10 gives 80 and {80, 60, 40, 20}.
        if ((int) (levelValue * 10000) % 3 == 0) {
            leftLevels = new float[]{dataMax, dataMax * 2 / 3, dataMax / 3};

        } else {
            leftLevels = new float[]{dataMax, dataMax * 3 / 4, dataMax / 2,
                    dataMax / 4};
        }

        // E.g. dataMax 120 with a minimum of 5 returns 125.
        return dataMax + getMinY();
    }

    public float getMinRangeY() {
        return minRangeY;
    }

    /**
     * Scans only the first line; with lines empty, lines.get(0) throws unless the minimum is
     * overridden.
     */
    public float getMinY() {
        if (minYOverride != null) {
            return minYOverride;
        }
        CurveData firstLine = (CurveData) lines.get(0);
        float minPointY = firstLine.getPoint(0).y;

        for (Object o : firstLine.getPoints()) {
            CurvePoint point = (CurvePoint) o;
            if (point.y < minPointY) {
                minPointY = point.y;
            }
        }
        return minPointY;
    }

    /**
     * Same rules as getMinY, over x values of the first line.
     */
    public float getMinX() {
        if (minXOverride != null) {
            return minXOverride;
        }
        CurveData firstLine = (CurveData) lines.get(0);
        float minPointX = firstLine.getPoint(0).x;

        for (Object o : firstLine.getPoints()) {
            CurvePoint point = (CurvePoint) o;
            if (point.x < minPointX) {
                minPointX = point.x;
            }
        }
        return minPointX;
    }

    /**
     * Largest x of the first line plus extra room on the right, unless overridden.
     */
    public float getMaxX() {
        if (maxXOverride != null) {
            return maxXOverride;
        }
        CurveData firstLine = (CurveData) lines.get(0);
        float maxPointX = firstLine.getPoint(0).x;

        for (Object o : firstLine.getPoints()) {
            CurvePoint point = (CurvePoint) o;
            if (point.x > maxPointX) {
                maxPointX = point.x;
            }
        }

        // extra space on the right, chosen by the number of bottom labels
        int size = bottomLabelArr != null ? bottomLabelArr.size() : 0;
        int extra = bottomLabelArr != null && size < 8 ? 70 : 0;
        extra = bottomLabelArr != null && size < 9 ? 120 : extra;
        extra = bottomLabelArr != null && size >= 10 ? 130 : extra;
        extra = bottomLabelArr != null && size >= 11 ? 150 : extra;
        extra = bottomLabelArr != null && size >= 12 ? 140 : extra;
        extra = bottomLabelArr != null && size >= 13 ? 160 : extra;
        extra = bottomLabelArr != null && size >= 14 ? 180 : extra;
        extra = bottomLabelArr != null && size >= 15 ? 200 : extra;
        extra = bottomLabelArr != null && size >= 16 ? 220 : extra;
        return extra + maxPointX;
    }

    /**
     * getMaxY replaces these on the next draw unless maxY is overridden.
     */
    public void setLeftLevels(float[] levels) {
        leftLevels = levels;
    }

    /**
     * None of the bound setters requests a redraw; they apply from the next draw.
     */
    public void setMinY(float minY) {
        minYOverride = minY;
    }

    public void setMinX(float minX) {
        minXOverride = minX;
    }

    public void setMaxY(float overrideMaxY) {
        maxYOverride = overrideMaxY;
    }

    public void setMaxX(float maxX) {
        maxXOverride = maxX;
    }

    public void setMinRangeY(float minRangeY) {
        this.minRangeY = minRangeY;
    }

    public int getSize() {
        return lines.size();
    }

    public int getLineToFill() {
        return lineToFill;
    }

    /**
     * Tests each point's stored hit area against the touch, selects a point on press and reports a
     * click on release inside it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            Point touchPosition = new Point();
            touchPosition.x = (int) event.getX();
            touchPosition.y = (int) event.getY();
            // One region is refilled for each point instead of allocating a new one.
            Region region = new Region();
            // point counter over all lines
            int pointCntr = 0;
            int i = 0;
            for (Object line : lines) {
                int j = 0;
                for (Object o : ((CurveData) line).getPoints()) {
                    CurvePoint point = (CurvePoint) o;
                    if ((point.getPath() != null) && (point.getRegion() != null)) {
                        // The hit area is the stored circle clipped to its square.
                        region.setPath(
                                point.getPath(),
                                point.getRegion());
                        // A press inside a point selects it by its index within its line
                        // and stops scanning that line.
                        if ((region.contains(touchPosition.x, touchPosition.y))
                                && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                            selectedPoint = j;
                            break;
                        }
                        // Any action other than up or cancel moves on to the next point.
                        if ((event.getAction() == MotionEvent.ACTION_UP)
                                || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                            if ((region.contains(touchPosition.x, touchPosition.y))
                                    && (pointClickListener != null)) {
                                // i is the line index and j the point index within that line.
                                pointClickListener.onPointClicked(i, j);
                            }
                            selectedPoint = -1;
                        }
                    }
                    pointCntr++;
                    j++;
                }
                i++;
                // A redraw is posted after each line on press, release or cancel so the highlight
                // follows selectedPoint.
                if ((event.getAction() == MotionEvent.ACTION_DOWN)
                        || (event.getAction() == MotionEvent.ACTION_UP)
                        || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    postInvalidate();
                }
            }
        }
        // Returning true after a press on a point makes the view receive the rest of that gesture;
        // after release selectedPoint is -1, so false is returned.
        return touchable && selectedPoint != -1;
    }

    /**
     * Gates both drawing of the data points and touch handling.
     */
    public void setTouchAble(boolean enable) {
        touchable = enable;
    }
}
