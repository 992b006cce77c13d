// Stand-in for MPAndroidChart (not served): the data sets of a line chart and their common bounds.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;
    private float xMin, xMax, yMin, yMax;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    /** Recomputes the bounds over every set's points (call after changing a set's values). */
    public void notifyDataChanged() {
        xMin = yMin = Float.POSITIVE_INFINITY;
        xMax = yMax = Float.NEGATIVE_INFINITY;
        for (LineDataSet set : dataSets) {
            set.calcMinMax();
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextSize(float sizeDp) {
        for (LineDataSet set : dataSets) {
            set.setValueTextSize(sizeDp);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (LineDataSet set : dataSets) {
            set.setValueTypeface(typeface);
        }
    }

    /** True when no set holds a point (the bounds are then meaningless). */
    public boolean isEmpty() {
        return xMin > xMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
