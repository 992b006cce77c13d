package w5;

import android.graphics.Path;
import android.graphics.Region;

/**
 * One point of a curve; the path and region are its touch area, set when it is drawn.
 */
public class CurvePoint {
    public float x;
    public float y;
    private Path path;
    private Region region;

    public CurvePoint() {
    }

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
