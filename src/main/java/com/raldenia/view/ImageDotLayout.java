/*
 * Stretches an image over the whole layout and turns taps on it into points, given as fractions of
 * its size, for the image listener. addIcon places a numbered dot at such a point, ringing the
 * newest dot and unringing the rest, and setTestResult recolours and relabels that newest dot.
 * setBaning pauses image taps, while lockIcons stops both image taps and dot clicks for good.
 */
package com.raldenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A floor plan (android:src or setDrawableImage) on which a tap reports the point as an IconBean;
 * addIcon puts a numbered dot there and setTestResult colours the newest dot by its Wi-Fi signal
 * and shows its ping.
 */
public class ImageDotLayout extends FrameLayout {
    private final ImageView imageView;
    /**
     * Dots are kept in the order added, so a dot's number is its index plus one and the last dot
     * is the newest.
     */
    private final List<TextView> icons = new ArrayList<>();
    private OnIconClickListener onIconClickListener;
    private OnImageClickListener onImageClickListener;
    private boolean baning;
    /**
     * Set only by lockIcons and never cleared.
     */
    private boolean locked;
    private final int dotSize;

    public interface OnIconClickListener {
        void onIconClick(View dot);
    }

    public interface OnImageClickListener {
        void onImageClick(IconBean dotHint);
    }

    /** A point on the plan, as fractions of its width and height. */
    public static class IconBean {
        public final float sx;
        public final float sy;

        public IconBean(float sx, float sy) {
            this.sx = sx;
            this.sy = sy;
        }
    }

    public ImageDotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = (int) (36 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        // FIT_XY makes the image fill the view, so a fraction of the view is the same fraction of
        // the image.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        imageView.setImageDrawable(a.getDrawable(0));
        a.recycle();
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDrawableImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        onIconClickListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the gesture pass on; the size check avoids dividing by zero before
        // layout.
        if (baning || locked || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && onImageClickListener != null) {
            // E.g. a tap at 150,300 on a 300 x 600 layout reports 0.5,0.5. The up event arrives
            // only because true is returned for the down event.
            onImageClickListener.onImageClick(new IconBean(event.getX() / getWidth(), event.getY() / getHeight()));
        }
        return true;
    }

    public void addIcon(IconBean bean) {
        TextView dot = new TextView(getContext());
        dot.setGravity(Gravity.CENTER);
        dot.setTextColor(Color.WHITE);
        dot.setTextSize(10);
        // The number is taken before the add, so the first dot shows 1.
        dot.setText(String.valueOf(icons.size() + 1));
        resetIconStates();
        dot.setBackground(circle(Color.rgb(0x3D, 0xA8, 0xF5), true));
        LayoutParams lp = new LayoutParams(dotSize, dotSize);
        // The margins centre the dot on the point and stop at 0 on the left and top; e.g. with 36
        // px dots, sx 0.01 on 1000 px gives 10 - 18, held at 0. Margins are fixed pixels, so dots
        // keep their place if the layout is resized.
        lp.leftMargin = Math.max(0, (int) (bean.sx * getWidth()) - dotSize / 2);
        lp.topMargin = Math.max(0, (int) (bean.sy * getHeight()) - dotSize / 2);
        dot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!locked && onIconClickListener != null) {
                    onIconClickListener.onIconClick(v);
                }
            }
        });
        icons.add(dot);
        addView(dot, lp);
    }

    public void clearIcons() {
        for (View dot : icons) {
            removeView(dot);
        }
        // Only the dots are removed; the image stays, and numbering starts again at 1.
        icons.clear();
    }

    public void setBaning(boolean baning) {
        this.baning = baning;
    }

    /** Marks the newest dot: green from -60 dBm up, red below; pingMs 999 means the ping failed. */
    public void setTestResult(int rssi, int pingMs) {
        if (icons.isEmpty()) {
            return;
        }
        TextView dot = icons.get(icons.size() - 1);
        // A value of exactly -60 is green and -61 is red; the new disc is ringed, like a fresh
        // dot.
        dot.setBackground(circle(rssi < -60 ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x43, 0xA0, 0x47), true));
        dot.setText(pingMs >= 999 ? "--" : pingMs + "ms");
    }

    public int getViewListSize() {
        return icons.size();
    }

    public void resetIconStates() {
        for (View dot : icons) {
            ((GradientDrawable) dot.getBackground()).setStroke(0, Color.WHITE);
        }
    }

    public void lockIcons() {
        locked = true;
    }

    /** A dot's disc; the newest dot is ringed in white until resetIconStates. */
    private GradientDrawable circle(int color, boolean highlight) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        // The ring is a twelfth of the dot, e.g. 3 px on a 36 px dot.
        d.setStroke(highlight ? dotSize / 12 : 0, Color.WHITE);
        return d;
    }
}
