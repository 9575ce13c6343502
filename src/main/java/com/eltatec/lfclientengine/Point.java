package com.eltatec.lfclientengine;

/**
 * A polygon vertex for {@link LFClientEngine#getUIDsFromArea(java.util.List)}: x is read as the
 * latitude and y as the longitude.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
