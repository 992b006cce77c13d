/*
 * Draws three rings and a rotating sweep beam. start posts tick, which turns the beam 6 degrees,
 * redraws and reposts itself every 30 ms until stop clears running and removes the pending post.
 */
package com.zennora.safetyinspection.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar scope whose beam turns while a scan runs (start) and stands still after stop.
 */
public class RadarView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private boolean running;

    /**
     * At 6 degrees per 30 ms, a full turn takes 60 ticks, about 1.8 s; the modulo keeps angle
     * below 360.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 6) % 360;
            invalidate();
            if (running) {
                postDelayed(this, 30);
            }
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setColor(0x8843A047);
    }

    public void start() {
        // The guard stops a second start from posting a second chain, which would double the
        // speed.
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        beamPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, 0xCC43A047));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach leaves no posted tick behind.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r leaves 2 px, the ring stroke width, so the outer ring is not clipped; the rings sit at
        // r/3, 2r/3 and r.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 2;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3, ringPaint);
        }
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, r, beamPaint);
        canvas.restore();
    }
}
