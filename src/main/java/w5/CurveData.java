/*
 * Holds the settings and points of one curve: its label, colour, drawing style, a points flag and
 * the ordered list of points.
 */
package w5;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a CurvesView: label, colour, style (1 straight, 2 smooth, 3 bezier) and points.
 */
public class CurveData {
    private String name;
    /**
     * Defaults to 1, the straight-line style.
     */
    private int style = 1;
    private int color;
    private boolean showPoints;
    private final List<CurvePoint> points = new ArrayList<>();

    public String getLabel() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isShowPoints() {
        return showPoints;
    }

    public void addPoint(CurvePoint point) {
        points.add(point);
    }

    /**
     * Returns the live list, so changes made through it alter the curve.
     */
    public List<CurvePoint> getPoints() {
        return points;
    }

    public CurvePoint getPoint(int i) {
        return points.get(i);
    }

    public int getPointCount() {
        return points.size();
    }
}
