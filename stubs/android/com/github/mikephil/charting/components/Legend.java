// Stand-in for MPAndroidChart (not served): the chart legend; only switched on or off, never drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
