// Stand-in for MPAndroidChart (not served): the chart description; only switched on or off, never drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
