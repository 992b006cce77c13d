/*
 * Custom view that paints two copies of one sine wave as columns of vertical lines, each copy
 * shifted by its own phase and moving at its own speed. onSizeChanged samples one full period
 * across the view width into wavePoints. onDraw reads that array at the phaseOne and phaseTwo
 * offsets, wrapping past the end, then advances both phases. While animating is true, each onDraw
 * starts a thread that posts the next invalidate, so frames keep coming until setAnim(false).
 */
package com.syvarel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.doublewavelibrary.R;

import utils.DensityUtil;

public class SyvaRelView extends View {

	/**
	 * Pixel distance of the wave's centre line above the bottom edge; 100dp unless the waveHeight
	 * attribute sets it.
	 */
	private int waveHeight;

	/**
	 * Sine amplitude in pixels, 30dp by default.
	 */
	private int peakValue;
	/**
	 * Never assigned, so it stays 0 and adds nothing to each sample.
	 */
	private int yOffset;
	private int viewWidth;
	private int viewHeight;

	private int waveColor = 0x881E90FF;

	private float[] wavePoints;
	private float mAngle;

	private Paint paint;
	private DrawFilter drawFilter;

    private boolean animating = true;
    /**
     * Acts only when the new value differs from the current one; turning animation back on calls
     * postInvalidate, whose onDraw restarts the refresh chain. A null argument throws
     * NullPointerException on unboxing.
     */
    public void setAnim(Boolean isAnim){
        if(!animating == isAnim){
            animating = isAnim;
            postInvalidate();
        }
    }
	private int phaseOne;
	private int phaseTwo;
	private int  SPEED_ONE;
	private int  SPEED_TWO;
	/**
	 * The invalidate is posted before the 10 ms sleep, so the sleep only holds this worker thread.
	 */
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			try {
				postInvalidate();
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};


	private int  speedOne = 7;
	private int  speedTwo = 5;
	public SyvaRelView(Context context) {
		this(context, null);
	}

	public SyvaRelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SyvaRelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SyvaRelView, defStyleAttr, 0);
		int n = a.getIndexCount();
		peakValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		waveHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.SyvaRelView_peakValue) {
				peakValue = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
			} else if (attr == R.styleable.SyvaRelView_waveColor) {
				waveColor = a.getColor(attr, 0x881E90FF);
			} else if (attr == R.styleable.SyvaRelView_speedOne) {
				speedOne = a.getInteger(attr, 7);
			} else if (attr == R.styleable.SyvaRelView_speedTwo) {
				speedTwo = a.getInteger(attr, 5);
			} else if (attr == R.styleable.SyvaRelView_waveHeight) {
				waveHeight = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
			}
		}
		a.recycle();

        // Speeds are read as plain integers and passed through DensityUtil.dpToPx to give the
        // per-frame phase steps.
        SPEED_ONE = DensityUtil.dpToPx(context, speedOne);
        SPEED_TWO = DensityUtil.dpToPx(context, speedTwo);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(waveColor);

		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);

		// Past the end of the sample array the wave wraps around to its start
		int driftCountOne = 0, driftCountTwo = 0;
		// Example with width 100 and phaseOne 30: columns 0-69 use samples 30-99, and columns
		// 70-99 use samples 0-29. Before onSizeChanged, viewWidth is 0, so the null wavePoints is
		// never read.
		for (int i = 0; i < viewWidth; i++) {
			if (i + phaseOne < viewWidth) {
				// Each line runs from the wave surface, at waveHeight above the bottom edge offset
				// by the sample, down to the bottom edge.
				canvas.drawLine(i, viewHeight - wavePoints[i + phaseOne] - waveHeight, i, viewHeight, paint);
			} else {
				canvas.drawLine(i, viewHeight - wavePoints[driftCountOne] - waveHeight, i, viewHeight, paint);
				driftCountOne++;
			}
			if (i + phaseTwo < viewWidth) {
				canvas.drawLine(i, viewHeight - wavePoints[i + phaseTwo] - waveHeight, i, viewHeight, paint);
			} else {
				canvas.drawLine(i, viewHeight - wavePoints[driftCountTwo] - waveHeight, i, viewHeight, paint);
				driftCountTwo++;
			}
		}
		phaseOne += SPEED_ONE;
		phaseTwo += SPEED_TWO;
		if (phaseOne >= viewWidth) {
			phaseOne = 0;
		}
		// Uses > where phaseOne uses >=; a phaseTwo equal to viewWidth sends every column through
		// the wrap branch, which draws the same as phase 0.
		if (phaseTwo > viewWidth) {
			phaseTwo = 0;
		}
        if(animating){
            new Thread(refreshTask).start();
        }
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		wavePoints = new float[viewWidth];
		// One full sine period spans the width, so the sample after the last one would equal
		// sample 0 and the wrap shows no seam.
		mAngle = (float) (2 * Math.PI / viewWidth);
		for (int i = 0; i < viewWidth; i++) {
			wavePoints[i] = (float) (peakValue * Math.sin(mAngle * i) + yOffset);
		}
	}

}
