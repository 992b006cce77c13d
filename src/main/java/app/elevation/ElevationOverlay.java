/*
 * Computes how strongly an elevation overlay tints a surface and blends that tint into a color.
 * calculateOverlayAlpha turns a pixel elevation into an alpha. compositeOverlay layers the overlay
 * color, plus a faint accent when one is set, onto an opaque copy of the background.
 * compositeOverlayIfNeeded does this only when the overlay is enabled and the background matches
 * the surface color. All state is fixed at construction, either from theme attributes or from
 * values passed in directly.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {

  /**
   * Fixed accent alpha: 255 * 2 / 100 = 5.1, rounded to 5 out of 255.
   */
  private static final int OVERLAY_ACCENT_COLOR_ALPHA = Math.round(255 * 2f / 100);

  private final boolean enabled;

  private final int overlayColor;

  private final int surfaceColor;

  private final int accentColor;

  private final float displayDensity;

  public ElevationOverlay(@NonNull Context context) {
    // Attributes missing from the theme fall back to disabled and color 0. The accent is passed
    // before the surface color to match the other constructor's parameter order.
    this(
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
        MaterialColors.getColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public float calculateOverlayAlpha(float elevation) {
    // A zero or negative density or elevation yields no overlay, which also avoids dividing by
    // zero.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }
    // Converts pixels to dp so the curve does not depend on density. Example: density 2 and
    // elevation 8 give 4 dp, and ln(5) ≈ 1.609, so (4.5 × 1.609 + 2) / 100 ≈ 0.092. The cap at 1
    // is reached only at very large elevations.
    final float elevationDp = elevation / displayDensity;
    return Math.min(((4.5f * (float) Math.log1p(elevationDp)) + 2) / 100f, 1f);
  }

  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
    float alpha = calculateOverlayAlpha(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);
    // Blending works on an opaque copy, and the original alpha is put back at the end, so a
    // translucent background stays translucent.
    int colorWithAlpha = ColorUtils.setAlphaComponent(backgroundColor, 0xFF);
    int compositeColor = MaterialColors.layer(colorWithAlpha, overlayColor, alpha);

    // The accent is added only when the overlay is visible at all, and is skipped when the accent
    // color is fully transparent (0).
    if (alpha > 0 && accentColor != Color.TRANSPARENT) {
      compositeColor =
          MaterialColors.layer(
              compositeColor, ColorUtils.setAlphaComponent(accentColor, OVERLAY_ACCENT_COLOR_ALPHA));
    }

    return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
  }

  public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
    return !enabled || !isSurfaceColor(backgroundColor)
        ? backgroundColor
        : compositeOverlay(backgroundColor, elevation);
  }

  public ElevationOverlay(
      boolean enabled,
      @ColorInt int overlayColor,
      @ColorInt int accentColor,
      @ColorInt int surfaceColor,
      float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  private boolean isSurfaceColor(@ColorInt int color) {
    // Ignores the alpha of the given color when matching, while surfaceColor itself is compared
    // exactly as stored.
    return ColorUtils.setAlphaComponent(color, 0xFF) == surfaceColor;
  }

  public int surfaceWithOverlay(float elevation) {
    return compositeOverlayIfNeeded(surfaceColor, elevation);
  }

  public boolean isEnabled() {
    return enabled;
  }
}
