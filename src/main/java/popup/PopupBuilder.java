/*
 * Setters only store options; build(context) reads them once to create a focusable PopupWindow
 * from the layout, so options set afterwards have no effect until build runs again. show() needs
 * build() first, since it uses the window that build creates. Dimming and undimming change the
 * alpha of the Activity window, and happen only when build was given an Activity.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout: the OnViewBound wires its views, show() puts it at the
 * bottom of the screen and dims the activity window until it is dismissed.
 */
public class PopupBuilder {

    public interface OnViewBound {
        void bindPopupViews(PopupWindow window, View layout, int layoutRes);
    }

    private int layoutRes;
    /**
     * -1 keeps the PopupWindow's own animation.
     */
    private int animationStyle = -1;
    private Drawable background;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnViewBound onViewBound;
    private boolean outsideTouchable;
    /**
     * 1f leaves the activity undimmed; 0.5f, for example, halves its opacity while the popup
     * shows.
     */
    private float backgroundAlpha = 1f;
    private Context context;
    private PopupWindow window;

    public static PopupBuilder builder() {
        return new PopupBuilder();
    }

    public PopupBuilder setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public PopupBuilder setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public PopupBuilder setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public PopupBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PopupBuilder setOnViewBound(OnViewBound onViewBound) {
        this.onViewBound = onViewBound;
        return this;
    }

    public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupBuilder setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
    }

    public PopupBuilder build(Context context) {
        this.context = context;
        // Inflated without a parent, so the root's layout attributes are ignored and the window
        // size comes from width and height.
        View layout = LayoutInflater.from(context).inflate(layoutRes, null);
        window = new PopupWindow(layout, width, height, true);
        window.setBackgroundDrawable(background);
        window.setOutsideTouchable(outsideTouchable);
        if (animationStyle != -1) {
            window.setAnimationStyle(animationStyle);
        }
        // Resets the activity alpha to 1 however the popup is dismissed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(1f);
            }
        });
        if (onViewBound != null) {
            // Called after the window is configured, with the same window and layout, so the
            // callback can wire clicks that dismiss it.
            onViewBound.bindPopupViews(window, layout, layoutRes);
        }
        return this;
    }

    public void show(View anchor) {
        // Dims before showing; the dismiss listener from build undoes it.
        dim(backgroundAlpha);
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void dim(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
