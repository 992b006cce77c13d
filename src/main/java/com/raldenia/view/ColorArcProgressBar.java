/*
 * Draws a gauge arc: a faint fixed track, with a gradient arc over it whose length animates toward
 * each value given to setCurrentValues. onSizeChanged builds the oval and the rotated gradient
 * that onDraw uses, and each animation frame updates currentAngle and redraws.
 */
package com.raldenia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speed gauge's outer arc: a 288 degree track open at the bottom, coloured up to the current
 * value (0 to 288, in degrees along the track). Value changes are animated.
 */
public class ColorArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so the track ends at 126 + 288 = 414, which is
     * 54 degrees, and the gap from 54 to 126 is centred straight down.
     */
    private static final float START_ANGLE = 126;
    private static final float MAX_ANGLE = 288;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentAngle;
    private ValueAnimator animator;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCurrentValues(float value) {
        float target = Math.max(0, Math.min(MAX_ANGLE, value));
        if (animator != null) {
            animator.cancel();
        }
        // Starting at currentAngle after the cancel lets a new value continue from the arc's
        // present length instead of jumping.
        animator = ValueAnimator.ofFloat(currentAngle, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float half = trackPaint.getStrokeWidth();
        // The shorter side is inset by one stroke width on each side; e.g. a 200 x 300 view with a
        // 16 px stroke gives size 168 and an oval from 16,66 to 184,234.
        float size = Math.min(w, h) - 2 * half;
        oval.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        // Gradient positions run round the full circle; rotated by START_ANGLE, green starts the
        // track, yellow lies 144 degrees along, red lies 288 along at the track's end, and the
        // return to green falls in the gap.
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.GREEN, Color.YELLOW, Color.RED, Color.GREEN}, new float[]{0f, 0.4f, 0.8f, 1f});
        Matrix matrix = new Matrix();
        matrix.setRotate(START_ANGLE, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(oval, START_ANGLE, MAX_ANGLE, false, trackPaint);
        if (currentAngle > 0) {
            canvas.drawArc(oval, START_ANGLE, currentAngle, false, arcPaint);
        }
    }
}
