/*
 * A vertical step indicator that draws a column of circular nodes joined by lines and animates an
 * active-colored line from node to node as steps are selected. Callers pass the nodes and
 * already-reached indices to setData, then push growing target lists to setSelectedIndexes. Each
 * onDraw rebuilds the grey track, which refills nodeYPositions, and then paints the selected state
 * over it. An animation step moves one of the progress counters, redraws after 5 ms until a target
 * Y is passed, then calls appendNextSelection to take the next index from newSelectedIndexSet.
 * ProgressListener receives percent updates and step and finish events.
 */
package com.raldenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.raldenia.R;
import com.raldenia.net.bean.NetBean;

import java.util.ArrayList;
import java.util.List;

// 纵向节点进度条
public class NodeProcessBar extends View {
    private int inactiveColor = Color.parseColor("#1ca8b0d9");
    private int activeColor = Color.parseColor("#3DA8F5");
    private int shadowColor = Color.parseColor("#5c030f09");
    float lineWidth = 7;//连接线宽
    float nodeSize = 120;//圆点大小
    float paddingTop = 8;//顶部间距
    float gap = 15;
    float textSize = 35;//文本大小
    float bottomMargin = 40;//文本与底部间距
    float leftOffset = 30;//圆点与左侧距离
    float iconInset = 30;

    /**
     * Replaced only by a non-empty list in setData; onDraw paints nothing while it is empty.
     */
    List<NetBean> nodeBeans = new ArrayList<>();//节点列表

    List<Float> spareFloats = new ArrayList<>();
    /**
     * Filled by drawTrack as pairs (bottom of node k, top of node k+1), so the pair at odd index i
     * and i-1 is the line entering node (i+1)/2; n nodes give 2(n-1) entries when n is at least 2.
     */
    List<Float> nodeYPositions = new ArrayList<>();//连接线端点的Y值

    /**
     * Indices already lit; its last element is the node being animated toward, found through
     * size()-1.
     */
    List<Integer> selectedIndexSet = new ArrayList<>();
    /**
     * Target indices supplied by the caller; the list object is held, not copied.
     */
    List<Integer> newSelectedIndexSet = new ArrayList<>();
    /**
     * Pixels added to a progress counter per increment; a drawing pass adds it twice after the
     * first frame (once when read, once in the animate method).
     */
    private int animationStep = 1;
    Paint iconPaint;
    /**
     * Each progress counter uses 0 to mean not started, so its next read restarts from the
     * segment's start Y.
     */
    private int zeroProgress = 0;
    private int nodeProgress = 0;
    private int segmentProgress = 0;
    private int pendingProgress = 0;
    private int lastDrawnY = 0;

    /**
     * True once animateSegment has reached the latest node, which switches drawSegments to drawing
     * the full incoming line and the half line leaving it.
     */
    private boolean nodeReached = false;
    private boolean pendingDone = false;
    /**
     * Set while a step is animating; setSelectedIndexes only starts a new step when this is false.
     */
    private boolean drawing = false;
    private boolean paused = false;

    int nodeCount;
    float nodeSpacingX;
    float nodeSpacingY;
    int measuredHeight;
    List<Rect> textBounds;
    private int leadingOffset = 0;
    private ProgressListener progressListener;
    private int drawProgress = 0;
    private int inactiveIconRes;
    private int activeIconRes;
    private NodeMode nodeType = NodeMode.HALF_NODE;

    private Paint inactiveLinePaint;
    private Paint activeLinePaint;
    private Paint inactiveDotPaint;

    private Paint inactiveTextPaint;
    private Paint strokePaint;
    private Paint activeTextPaint;
    private Paint activeDotPaint;
    private boolean animating;
    /**
     * Shared by drawFirstNode, drawSegments, animateSegment and drawPending to pass the current
     * segment's bounds between calls.
     */
    private int segmentStartY;
    private int segmentEndY;
    private int pendingEndY;
    private int pendingStartY;
    private int nodeStartY;
    private int nodeEndY;
    /**
     * Extra pixels added on every side of the icon's destination rectangle in drawIcon.
     */
    int iconPadding = 0;

    public NodeProcessBar(Context context) {
        super(context);
        initPaints();
    }

    public NodeProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public NodeProcessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Reports the percent from getDrawProgress to the listener, if any is set.
     */
    public void notifyProgress() {
        if (progressListener != null) {
            progressListener.onProgress(getDrawProgress());
        }
    }

    /**
     * Maps lastDrawnY onto the span from the first to the last track endpoint. Example with
     * endpoints 128 and 738: lastDrawnY 433 gives (433-128)/610*100 = 50.
     */
    public int getDrawProgress() {
        if (nodeYPositions != null && nodeYPositions.size() > 0) {
            float first = nodeYPositions.get(0);
            float last = nodeYPositions.get(nodeYPositions.size() - 1);
            float max = last - first;
            int value = (int) (lastDrawnY - first);
            // A Y above the first endpoint, such as 0 after reset, counts as 0.
            if (value <= 0) value = 0;
            int percent = (int) ((float) value / max * 100f);
            // A computed 0 never overwrites the stored value, so the last non-zero percent is
            // returned instead.
            if (percent != 0) drawProgress = percent;
        }
        return drawProgress;
    }

    /**
     * Paints selected state over the grey track, so it depends on drawTrack having just refilled
     * nodeYPositions in the same onDraw.
     */
    private void drawNodes(Canvas canvas) {
        float firstCenterY = nodeSize / 2f + paddingTop + (0 * nodeSpacingY);

        // When more indices are selected than nodes exist, everything is drawn static with no
        // animation: node 0's icon plus, for each selected node from 1 on, its icon and incoming
        // line.
        if (selectedIndexSet.size() > nodeBeans.size()) {
            drawIcon(canvas, firstCenterY - nodeSize / 2f, firstCenterY + nodeSize / 2f,
                    leftOffset, leftOffset + nodeSize, 0);
            for (int lineIndex = 1, nodeIndex = 1;
                 lineIndex <= nodeYPositions.size() && !nodeYPositions.isEmpty();
                 lineIndex += 2, nodeIndex++) {

                boolean selected = getSelectedIndexSet().contains(nodeIndex);
                if (selected) {
                    float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
                    drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f,
                            leftOffset, leftOffset + nodeSize, nodeIndex);

                    canvas.drawLine(
                            nodeSize / 2f + leftOffset,
                            nodeYPositions.get(lineIndex - 1),
                            nodeSize / 2f + leftOffset,
                            nodeYPositions.get(lineIndex),
                            activeLinePaint);
                }
            }
        } else if (selectedIndexSet.size() > 0) {

            // Any other node type falls through and draws nothing beyond the grey track.
            if (nodeType == NodeMode.HALF_NODE) {
                drawHalfNodes(canvas, firstCenterY);
            } else if (nodeType == NodeMode.NODE) {
                drawFullNodes(canvas, firstCenterY);
            }
        }
    }

    /**
     * NODE mode: the line into the latest node grows over its whole length, with no half lines
     * beyond a node.
     */
    private void drawFullNodes(Canvas canvas, float firstCenterY) {
        // Draws the icon of the lowest selected index that has an outgoing line (0 through n-2),
        // then stops.
        for (int lineIndex = 1, nodeIndex = 0;
             lineIndex <= nodeYPositions.size() && !nodeYPositions.isEmpty();
             lineIndex += 2, nodeIndex++) {

            boolean selected = getSelectedIndexSet().contains(nodeIndex);
            if (selected) {
                float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
                drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f,
                        leftOffset, leftOffset + nodeSize, nodeIndex);
                break;
            }
        }
        // nodeIndex starts at 1 because pair (lineIndex-1, lineIndex) is the line entering node
        // nodeIndex.
        for (int lineIndex = 1, nodeIndex = 1;
             lineIndex <= nodeYPositions.size() && !nodeYPositions.isEmpty();
             lineIndex += 2, nodeIndex++) {

            // Only the newest selected node animates, and only while drawing is set; once
            // animateNode clears it, the node is drawn static by the next branch.
            if (getSelectedIndexSet().contains(nodeIndex) &&
                    getSelectedIndexSet().size() - 1 == nodeIndex && drawing) {

                nodeStartY = nodeYPositions.get(lineIndex - 1).intValue();
                // The first frame starts at the bottom of the previous node, later frames advance
                // from the stored value.
                nodeProgress = (nodeProgress == 0) ? nodeStartY : nodeProgress + animationStep;

                nodeEndY = nodeYPositions.get(lineIndex).intValue();
                animateNode(canvas, nodeIndex);

            } else if (getSelectedIndexSet().contains(nodeIndex)) {
                float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
                drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f,
                        leftOffset, leftOffset + nodeSize, nodeIndex);

                canvas.drawLine(
                        nodeSize / 2f + leftOffset,
                        nodeYPositions.get(lineIndex - 1),
                        nodeSize / 2f + leftOffset,
                        nodeYPositions.get(lineIndex),
                        activeLinePaint);
            }
        }
    }

    /**
     * Extends the incoming line one step and schedules another frame until it passes the top of
     * the node; it then draws the icon, clears nodeProgress and ends the step without pulling
     * another index.
     */
    private void animateNode(Canvas canvas, int nodeIndex) {
        nodeProgress += animationStep;
        canvas.drawLine(
                nodeSize / 2f + leftOffset, nodeStartY,
                nodeSize / 2f + leftOffset, nodeProgress,
                activeLinePaint);
        if (nodeProgress > nodeEndY) {
            float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
            drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f, leftOffset, leftOffset + nodeSize, nodeIndex);
            nodeProgress = 0;
            drawing = false;
        } else {
            scheduleRedraw();
        }
    }

    /**
     * HALF_NODE mode for nodes 1 and up: the newest node's incoming line grows from its midpoint,
     * then a half line leaving that node grows to the next line's midpoint.
     */
    private void drawSegments(Canvas canvas, float firstCenterY) {
        for (int lineIndex = 1, nodeIndex = 1;
             lineIndex <= nodeYPositions.size() && !nodeYPositions.isEmpty();
             lineIndex += 2, nodeIndex++) {

            // The newest selected node, taken as the one whose index equals size()-1.
            if (getSelectedIndexSet().contains(nodeIndex) && getSelectedIndexSet().size() - 1 == nodeIndex) {
                if (!nodeReached) {
                    if (nodeIndex > 0) {
                        float start = nodeYPositions.get(lineIndex - 1).intValue();
                        float end = nodeYPositions.get(lineIndex).intValue();
                        // Midpoint of the incoming line; the first half was already grown by the
                        // previous step, so it is drawn static. Example: 128 to 251 gives 189.
                        float middle = (int) (start + (end - start) / 2f);
                        canvas.drawLine(nodeSize / 2f + leftOffset, start,
                                nodeSize / 2f + leftOffset, middle, activeLinePaint);
                    }

                    float start1 = nodeYPositions.get(lineIndex - 1).intValue();
                    float end1 = nodeYPositions.get(lineIndex).intValue();
                    segmentStartY = (int) (start1 + (end1 - start1) / 2f);
                    // Growth of the second half starts at that midpoint; lastDrawnY feeds the
                    // percent sent to the listener.
                    segmentProgress = (segmentProgress == 0) ? segmentStartY : segmentProgress + animationStep;
                    lastDrawnY = segmentProgress;
                    notifyProgress();

                    segmentEndY = (int) end1;
                    animateSegment(canvas, nodeIndex);

                } else {
                    if (getSelectedIndexSet().contains(nodeIndex)) {
                        float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
                        drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f,
                                leftOffset, leftOffset + nodeSize, nodeIndex);

                        segmentStartY = nodeYPositions.get(lineIndex - 1).intValue();
                        segmentEndY = nodeYPositions.get(lineIndex).intValue();
                        canvas.drawLine(nodeSize / 2f + leftOffset, segmentStartY,
                                nodeSize / 2f + leftOffset, segmentEndY, activeLinePaint);
                    }

                    // A following line exists only when nodeYPositions holds entries beyond
                    // lineIndex, so the last node never starts this half line.
                    if (!pendingDone && nodeYPositions.size() > lineIndex + 1) {
                        float start = nodeYPositions.get(lineIndex + 1).intValue();
                        float end = nodeYPositions.get(lineIndex + 2).intValue();
                        pendingStartY = (int) start;
                        pendingProgress = (pendingProgress == 0) ? pendingStartY : pendingProgress + animationStep;
                        lastDrawnY = pendingProgress;
                        notifyProgress();

                        // The leaving half line ends at the midpoint of the next line. Example:
                        // 371 to 494 gives 432.
                        pendingEndY = (int) (start + (end - start) / 2f);
                        drawPending(canvas, nodeIndex);
                    }
                }

            } else if (getSelectedIndexSet().contains(nodeIndex)) {
                float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
                drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f,
                        leftOffset, leftOffset + nodeSize, nodeIndex);

                segmentStartY = nodeYPositions.get(lineIndex - 1).intValue();
                segmentEndY = nodeYPositions.get(lineIndex).intValue();
                canvas.drawLine(nodeSize / 2f + leftOffset, segmentStartY,
                        nodeSize / 2f + leftOffset, segmentEndY, activeLinePaint);
            }
        }
    }

    /**
     * Grows the half line leaving the reached node. Once it passes pendingEndY it draws the
     * incoming line again, pulls the next target index and clears the per-node flags, so the next
     * frame treats the new index as the latest node.
     */
    private void drawPending(Canvas canvas, int nodeIndex) {
        if (pendingEndY != 0) {
            pendingProgress += animationStep;
            canvas.drawLine(nodeSize / 2f + leftOffset, pendingStartY,
                    nodeSize / 2f + leftOffset, pendingProgress, activeLinePaint);

            if (pendingProgress > pendingEndY) {
                canvas.drawLine(nodeSize / 2f + leftOffset, segmentStartY,
                        nodeSize / 2f + leftOffset, segmentEndY, activeLinePaint);
                Log.e("hxl", "behindDrawView========" + drawing);
                appendNextSelection();
                nodeReached = false;
                pendingDone = false;
                pendingProgress = 0;
                animating = false;
            } else {
                animating = true;
                scheduleRedraw();
            }
        } else {
            // A zero end Y cancels the pending growth and clears its state without pulling a new
            // index.
            pendingDone = false;
            pendingProgress = 0;
            animating = false;
        }
    }

    /**
     * HALF_NODE drawing always handles node 0 apart from the others, because node 0 has only a
     * leaving line to grow.
     */
    private void drawHalfNodes(Canvas canvas, float firstCenterY) {
        drawFirstNode(canvas, firstCenterY);
        drawSegments(canvas, firstCenterY);
    }

    /**
     * Only the nodeIndex 0 pass does anything; the loop exists to read the first pair of
     * endpoints.
     */
    private void drawFirstNode(Canvas canvas, float firstCenterY) {
        for (int lineIndex = 1, nodeIndex = 0;
             lineIndex <= nodeYPositions.size() && !nodeYPositions.isEmpty();
             lineIndex += 2, nodeIndex++) {

            if (nodeIndex == 0) {
                float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
                drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f,
                        leftOffset, leftOffset + nodeSize, nodeIndex);

                // 节点逐步显示的纵坐标
                zeroProgress = (zeroProgress == 0)
                        ? nodeYPositions.get(lineIndex - 1).intValue()
                        : zeroProgress + animationStep;

                segmentStartY = nodeYPositions.get(lineIndex - 1).intValue();
                // With a single node there is no second endpoint, so the half line has zero
                // length.
                segmentEndY = lineIndex < nodeYPositions.size()
                        ? nodeYPositions.get(lineIndex).intValue() : segmentStartY;
                // Truncates to the midpoint of the first line. Example: 128 to 251 gives 128 + 61
                // = 189.
                segmentEndY = segmentStartY + (segmentEndY - segmentStartY) / 2;

                // An icon type of 0 on node 0 draws no line and ends the step.
                if (nodeBeans.get(nodeIndex).getIconType() != 0) {
                    // Grows the line only while node 0 is the newest selected index; otherwise the
                    // half line is drawn static.
                    if (getSelectedIndexSet().size() - 1 == nodeIndex) {
                        lastDrawnY = zeroProgress;
                        notifyProgress();
                        animateZeroNode(canvas);
                    } else {
                        canvas.drawLine(nodeSize / 2f + leftOffset, segmentStartY,
                                nodeSize / 2f + leftOffset, segmentEndY, activeLinePaint);
                    }
                } else {
                    drawing = false;
                }
            }
        }
    }

    /**
     * Extends node 0's leaving half line one step per frame; past the midpoint it clears
     * zeroProgress and pulls the next target index, which makes node 1 the newest.
     */
    private void animateZeroNode(Canvas canvas) {
        zeroProgress += animationStep;
        canvas.drawLine(nodeSize / 2f + leftOffset,
                segmentStartY,
                nodeSize / 2f + leftOffset,
                zeroProgress,
                activeLinePaint);

        if (zeroProgress > segmentEndY) {
            zeroProgress = 0;
            Log.e("hxl", "drawZeroNodeAnimation==============isdrawNode");
            appendNextSelection();
        } else {
            animating = true;
            scheduleRedraw();
        }
    }

    /**
     * Draws the active icon for icon type 1 and the inactive icon for any other value, scaled into
     * the given box widened by iconPadding; the bitmap is decoded from resources on every call.
     */
    private void drawIcon(Canvas canvas,
                          float start, float end,
                          float left, float right,
                          int nodeIndex) {
        NetBean bean = nodeBeans.get(nodeIndex);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                bean.getIconType() == 1
                        ? activeIconRes
                        : inactiveIconRes);
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
        Rect dist = new Rect((int) left - iconPadding,
                (int) start - iconPadding,
                (int) right + iconPadding,
                (int) end + iconPadding);
        canvas.drawBitmap(bitmap, src, dist, iconPaint);
    }

    /**
     * Grows the incoming line from its midpoint toward the node's top edge, scheduling frames
     * until segmentProgress passes segmentEndY.
     */
    private void animateSegment(Canvas canvas, int nodeIndex) {
        Log.e("hxl", "drawView");
        segmentProgress += animationStep;
        canvas.drawLine(nodeSize / 2f + leftOffset, segmentStartY,
                nodeSize / 2f + leftOffset, segmentProgress, activeLinePaint);

        // On arrival the node's icon is drawn and nodeReached is set, so later frames take the
        // reached branch of drawSegments.
        if (segmentProgress > segmentEndY) {
            float centerY = nodeSize / 2f + nodeIndex * nodeSpacingY + paddingTop;
            drawIcon(canvas, centerY - nodeSize / 2f, centerY + nodeSize / 2f,
                    leftOffset, leftOffset + nodeSize, nodeIndex);
            segmentProgress = 0;
            nodeReached = true;

            // A node whose icon type is not 1 stops the chain here: the listener gets
            // onStepFinished and drawing is cleared, so the caller must push another target list.
            if (nodeBeans.get(nodeIndex).getIconType() != 1) {
                if (progressListener != null) {
                    progressListener.onStepFinished();
                }
                drawing = false;
            } else {
                // Once every node is selected the listener gets onAllFinished; otherwise one more
                // frame runs so drawSegments starts the leaving half line.
                if (getSelectedIndexSet().size() >= nodeBeans.size()) {
                    drawing = false;
                    if (progressListener != null) {
                        progressListener.onAllFinished();
                    }
                    appendNextSelection();
                } else {
                    scheduleRedraw();
                }
            }
        } else {
            nodeReached = false;
            animating = true;
            scheduleRedraw();
        }
    }

    /**
     * Draws the grey circles and connecting lines and rebuilds nodeYPositions from the current
     * size on every frame.
     */
    private void drawTrack(Canvas canvas) {
        nodeCount = nodeBeans.size();
        // Evenly spaced centers across the free height, less 50 px. Example: height 1000, node
        // size 120, four nodes gives 880/3 - 50 = 243.33.
        nodeSpacingX = nodeCount > 1 ? (getWidth() - nodeSize) / (float) (nodeCount - 1) : 0;
        nodeSpacingY = nodeCount > 1 ? ((getHeight() - nodeSize) / (float) (nodeCount - 1)) - 50 : 0;

        nodeYPositions.clear();

        float firstCenterY = nodeSize / 2f + paddingTop;
        leadingOffset = (int) ((firstCenterY - nodeSize / 2f) - firstCenterY + nodeSize / 2f);

        // The first node records only its bottom edge, the last only its top edge, and middle
        // nodes record both; this keeps the list in start/end pairs.
        for (int i = 0; i < nodeCount; i++) {
            float centerX = 0;
            float centerY = 0;

            if (i == 0) {
                centerX = nodeSize / 2f + leftOffset;
                centerY = nodeSize / 2f + i * nodeSpacingY + paddingTop;
                nodeYPositions.add(centerY + nodeSize / 2f);
            } else if (i == nodeBeans.size() - 1) {
                centerX = nodeSize / 2f + leftOffset;
                centerY = nodeSize / 2f + i * nodeSpacingY + paddingTop;
                nodeYPositions.add(centerY - nodeSize / 2f);
            } else {
                centerX = nodeSize / 2f + leftOffset;
                centerY = nodeSize / 2f + i * nodeSpacingY + paddingTop;
                nodeYPositions.add(centerY - nodeSize / 2f);
                nodeYPositions.add(centerY + nodeSize / 2f);
            }
            canvas.drawCircle(centerX, centerY, nodeSize / 2f, inactiveDotPaint);
        }

        // Each odd index closes a pair, so one grey line per gap is drawn, n-1 lines for n nodes.
        for (int lineIndex = 1;
             lineIndex < nodeYPositions.size() && !nodeYPositions.isEmpty();
             lineIndex += 2) {

            canvas.drawLine(
                    nodeSize / 2f + leftOffset,
                    nodeYPositions.get(lineIndex - 1),
                    nodeSize / 2f + leftOffset,
                    nodeYPositions.get(lineIndex),
                    inactiveLinePaint);
        }
    }

    /**
     * Reads the styled attributes by position index; nodeSize, leftOffset and iconInset default to
     * 80 dp.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NodeProcessBar);
        nodeSize = typedArray.getDimension(6, dpToPx(80));
        inactiveColor = typedArray.getColor(0, inactiveColor);
        activeColor = typedArray.getColor(1, activeColor);
        leftOffset = typedArray.getDimension(3, dpToPx(80));
        iconInset = typedArray.getDimension(4, dpToPx(80));
        activeIconRes = typedArray.getResourceId(5, 2131230956);
        inactiveIconRes = typedArray.getResourceId(2, 2131230955);
        // The left offset is reduced by the inset. Example: both at their 80 dp defaults give an
        // offset of 0.
        leftOffset = leftOffset - iconInset;
        typedArray.recycle();
    }

    public void setNodeType(NodeMode nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * Must run after readAttributes, since the paints copy the colors at this point; later color
     * changes do not reach them.
     */
    private void initPaints() {
        inactiveLinePaint = new Paint();
        activeLinePaint = new Paint();
        inactiveDotPaint = new Paint();
        inactiveTextPaint = new Paint();
        strokePaint = new Paint();
        activeTextPaint = new Paint();
        activeDotPaint = new Paint();
        iconPaint = new Paint();

        inactiveLinePaint.setColor(inactiveColor);
        inactiveLinePaint.setStyle(Paint.Style.FILL);
        inactiveLinePaint.setStrokeWidth(lineWidth);
        inactiveLinePaint.setAntiAlias(true);

        activeLinePaint.setColor(activeColor);
        activeLinePaint.setStyle(Paint.Style.FILL);
        activeLinePaint.setStrokeWidth(lineWidth);
        activeLinePaint.setAntiAlias(true);

        inactiveDotPaint.setColor(inactiveColor);
        inactiveDotPaint.setStyle(Paint.Style.FILL);
        inactiveDotPaint.setStrokeWidth(1);
        inactiveDotPaint.setAntiAlias(true);

        strokePaint.setColor(activeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(paddingTop);
        strokePaint.setAntiAlias(true);

        activeDotPaint.setStyle(Paint.Style.FILL);
        activeDotPaint.setStrokeWidth(1);
        activeDotPaint.setAntiAlias(true);
        activeDotPaint.setColor(activeColor);

        inactiveTextPaint.setTextSize(textSize);
        inactiveTextPaint.setColor(inactiveColor);
        inactiveTextPaint.setAntiAlias(true);
        inactiveTextPaint.setTextAlign(Paint.Align.CENTER);

        activeTextPaint.setTextSize(textSize);
        activeTextPaint.setColor(activeColor);
        activeTextPaint.setAntiAlias(true);
        activeTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Rounds half away from zero. Example: density 2 and 80 dp give 160.5, truncated to 160.
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * Every animation frame is driven by this 5 ms delayed invalidate, so onDraw must call it
     * again for motion to continue.
     */
    private void scheduleRedraw() {
        postInvalidateDelayed(5);
    }

    /**
     * Moves one target index into selectedIndexSet and schedules a frame, or clears drawing when
     * no target index is left.
     */
    private void appendNextSelection() {
        // A one-element target list whose node 0 has icon type 0 never advances.
        if (newSelectedIndexSet.size() == 1 && nodeBeans.get(0).getIconType() == 0) {
            drawing = false;
        } else {
            if (newSelectedIndexSet.size() > selectedIndexSet.size()) {
                // Copies the target element at the current size, so the two lists are compared by
                // length and each call adds exactly one index.
                selectedIndexSet.add(newSelectedIndexSet.get(selectedIndexSet.size()));
                Log.e("hxl", "isdrawNode========");
                scheduleRedraw();
            } else {
                drawing = false;
            }
        }
    }

    public ProgressListener getMonitorDrawing() {
        return progressListener;
    }

    public void setMonitorDrawing(ProgressListener monitorDrawing) {
        this.progressListener = monitorDrawing;
    }

    public List<Integer> getSelectedIndexSet() {
        return selectedIndexSet;
    }

    /**
     * Callbacks fired from the drawing methods during onDraw.
     */
    public interface ProgressListener {
        void onStepFinished();

        void onAllFinished();

        void onProgress(int value);
    }

    /**
     * Height for wrap_content: node size, bottom margin and top padding plus half the first
     * label's height. Example: 120 + 40 + 8 + 26/2 = 181. It stays 0 until setData has run.
     */
    private void computeMeasuredHeight() {
        if (textBounds != null && textBounds.size() != 0) {
            measuredHeight = (int) (nodeSize + bottomMargin + paddingTop + (textBounds.get(0).height() / 2));
        } else {
            measuredHeight = (int) (nodeSize + bottomMargin + paddingTop);
        }
    }

    /**
     * Measures every node's content with the inactive text paint; a null content throws. onDraw
     * also requires this list to be non-empty.
     */
    private void computeTextBounds() {
        textBounds = new ArrayList<>();
        for (NetBean bean : nodeBeans) {
            Rect textBounds = new Rect();
            inactiveTextPaint.getTextBounds(bean.content, 0, bean.content.length(), textBounds);
            this.textBounds.add(textBounds);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has supplied nodes and text bounds.
        if (nodeBeans != null && !nodeBeans.isEmpty() && selectedIndexSet != null &&
                textBounds != null && !textBounds.isEmpty()) {
            drawTrack(canvas);
            drawNodes(canvas);
        }
    }

    /**
     * An AT_MOST height takes measuredHeight, any other height mode takes the spec size, and the
     * width always takes the spec size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // 最终设置为 wrap_content
        if ((widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST)) {
            setMeasuredDimension(widthSpecSize, measuredHeight);

            // 宽度设置为 wrap_content，高度设置为填充父窗体
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, heightSpecSize);

            // 宽度设置为填充父窗体，高度设置为 wrap_content
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, measuredHeight);

            // 设置为精确的宽高
        } else {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        }
    }

    /**
     * Stores the caller's list as the target. If idle and it is longer than the lit list, the next
     * index (equal to the current size) is appended and the first frame is scheduled; later
     * indices come through appendNextSelection.
     */
    public synchronized void setSelectedIndexes(List<Integer> newSelectedIndexSet) {
        this.newSelectedIndexSet = newSelectedIndexSet;
        if (!drawing && newSelectedIndexSet.size() > selectedIndexSet.size()) {
            selectedIndexSet.add(selectedIndexSet.size());
            drawing = true;
            scheduleRedraw();
        }
    }

    /**
     * Zeroes all progress and flags and empties both lists; since the target list is the caller's
     * own, the caller's list is emptied too.
     */
    public synchronized void reset() {
        zeroProgress = 0;
        segmentProgress = 0;
        nodeProgress = 0;
        pendingProgress = 0;
        pendingDone = false;
        animating = false;
        drawing = false;
        nodeReached = false;
        selectedIndexSet.clear();
        newSelectedIndexSet.clear();
        scheduleRedraw();
    }

    /**
     * 设置数据与已点亮到达的节点
     *
     * @param nodeBeans
     * @param selectedIndexSet
     */
    public synchronized void setData(List<NetBean> nodeBeans, List<Integer> selectedIndexSet) {
        // A null or empty node list keeps the previous nodes, while the selection is copied into
        // the existing list, so references from getSelectedIndexSet stay valid.
        if (nodeBeans != null && !nodeBeans.isEmpty()) {
            this.nodeBeans = nodeBeans;
        }
        if (selectedIndexSet != null && !selectedIndexSet.isEmpty()) {
            this.selectedIndexSet.clear();
            this.selectedIndexSet.addAll(selectedIndexSet);
        }
        // Text bounds and height are recomputed even when the node list was kept; the new height
        // applies on the next measure pass.
        computeTextBounds();
        computeMeasuredHeight();
    }

    /**
     * NODE grows a whole line per step; HALF_NODE splits each line into halves around every
     * reached node.
     */
    public enum NodeMode {
        NODE,
        HALF_NODE
    }
}
