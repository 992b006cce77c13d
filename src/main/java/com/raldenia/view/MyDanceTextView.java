/*
 * Animates the shown number toward the text given by setNexttext when play is called. Each frame
 * is formatted with the target's decimal places, and the last frame sets the target string itself.
 */
package com.raldenia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * A TextView that counts from the number it shows to the next one over the set duration and
 * ends on the next text exactly. Text that is not a number is shown at once.
 */
public class MyDanceTextView extends AppCompatTextView {
    private String nextText = "";
    private int duration = 1000;
    private ValueAnimator animator;

    public MyDanceTextView(Context context) {
        super(context);
    }

    public MyDanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNexttext(String nextText) {
        this.nextText = nextText;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void play() {
        if (animator != null) {
            animator.cancel();
        }
        final String target = nextText;
        final float from, to;
        final int scale;
        try {
            from = Float.parseFloat(getText().toString());
            to = Float.parseFloat(target);
            // Decimal places come from the target as written, e.g. "12.50" gives 2, and "1E+3"
            // gives a negative scale held at 0. Text that parseFloat takes but BigDecimal rejects,
            // such as "NaN", is also shown at once.
            scale = Math.max(0, new BigDecimal(target).scale());
        } catch (NumberFormatException e) {
            setText(target);
            return;
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() >= 1f) {
                    // The last frame shows the target as written rather than a float rendering of
                    // it.
                    setText(target);
                } else {
                    // Locale.US keeps a dot separator, so the next play can still parse the text
                    // left by a cancelled count.
                    setText(String.format(Locale.US, "%." + scale + "f", (float) animation.getAnimatedValue()));
                }
            }
        });
        animator.start();
    }
}
