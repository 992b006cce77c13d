/*
 * A ViewPager whose swipe paging is off by default and is switched by setScanScroll; page changes
 * through setCurrentItem still work either way.
 */
package com.raldenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    // 控制滚动，true 可以滚动，false 不可以滚动
    private boolean scanEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is disabled, returning false here and in onTouchEvent neither steals touches
        // from child pages nor consumes them, so they pass on to other views.
        if (scanEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scanEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setScanScroll(boolean isCanScroll) {
        scanEnabled = isCanScroll;
    }
}
