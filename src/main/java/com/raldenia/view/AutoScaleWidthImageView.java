/*
 * Sizes the view's width from its drawable's aspect ratio and the height the parent offers, then
 * lets ImageView measure with that fixed width.
 */
package com.raldenia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class AutoScaleWidthImageView extends ImageView {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Without a drawable, or with a zero minimum height, the ratio is undefined, so the
        // parent's width spec is passed through unchanged.
        if (d != null && d.getMinimumHeight() > 0) {
            float width = (float) d.getMinimumWidth();
            float height = (float) d.getMinimumHeight();
            float heightSize = (float) MeasureSpec.getSize(heightMeasureSpec);
            float newWidth = heightSize * (width / height);
            //这里有个问题：newWidth是有可能大于屏幕宽度的
            int sizeSpec = (int) (newWidth * 0.8);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(sizeSpec, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AutoScaleWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
