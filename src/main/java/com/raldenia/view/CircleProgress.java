/*
 * Draws a ring progress indicator: a full white circle, an orange arc whose sweep in degrees is
 * the progress value, and the matching percentage centered inside. setProgress stores the value
 * and schedules a redraw from any thread, and draw reuses the one Paint created by the
 * constructors.
 */
package com.raldenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldenia.R;

public class CircleProgress extends View {
    private Paint paint;
    /**
     * Arc sweep in degrees, starting at the top of the ring, so 360 is a full circle.
     */
    private int progress = 0;
    private final int maxProgress = 100;
    private int arcSize;

    public CircleProgress(Context context) {
        super(context);
        initPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.shadow));
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(10);
        // 计算圆弧的尺寸,并且把圆弧的位置居中
        if(getWidth() > getHeight()){
            // The ring's diameter is half the shorter side; e.g. 400x300 gives 150, placed at left
            // 125, top 75.
            arcSize = getHeight()/2;
        } else {
            arcSize = getWidth()/2;
        }

        float left = (getWidth()-arcSize)/2;
        float top = (getHeight()-arcSize)/2;

        RectF oval = new RectF(left,top,left+arcSize,top+arcSize);
        canvas.drawArc(oval,-90,360,false,paint);

        paint.setColor(getResources().getColor(R.color.dark_orange));
        canvas.drawArc(oval,-90,progress,false,paint);

        // 绘制进度文字,文字水平和垂直居中
        paint.setTextSize(70);
        // Converts degrees to percent: 180 / 3.6 shows 50%.
        String text = (int)(progress / 3.6) + "%";
        float textX = getWidth() / 2 - paint.measureText(text) / 2;
        paint.getFontMetricsInt();
        float fontMetricsHeight = (paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2;
        // Offsets the baseline so the glyph box, from top to bottom, is centered vertically on the
        // view's middle.
        float textY = getHeight() / 2 + fontMetricsHeight - paint.getFontMetrics().bottom;

        paint.setStyle(Style.FILL);
        canvas.drawText(text, textX, textY, paint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate allows calls from background threads.
        postInvalidate();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
    }

    public int getProgress() {
        return this.progress;
    }
}
