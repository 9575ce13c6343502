// Stand-in for TurfMisc of Mapbox's turf library: the served mapbox-sdk-turf (5.8.0, the newest that a registry
// here serves) has no lineIntersect, which the app calls; this class takes the place of the served one and
// holds only the member the app calls. Each segment of one line is intersected with each segment of the other
// in the plane of longitude and latitude; parallel and collinear segments give no point.
package com.mapbox.turf;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class TurfMisc {

  private TurfMisc() {
  }

  /** The points where the two lines cross or touch, each once, in the order found. */
  public static List<Point> lineIntersect(LineString line1, LineString line2) {
    List<Point> a = line1.coordinates();
    List<Point> b = line2.coordinates();
    List<Point> found = new ArrayList<>();
    for (int i = 0; i + 1 < a.size(); i++) {
      for (int j = 0; j + 1 < b.size(); j++) {
        Point point = intersect(a.get(i), a.get(i + 1), b.get(j), b.get(j + 1));
        if (point != null && !found.contains(point)) {
          found.add(point);
        }
      }
    }
    return found;
  }

  private static Point intersect(Point p1, Point p2, Point p3, Point p4) {
    double x1 = p1.longitude(), y1 = p1.latitude(), x2 = p2.longitude(), y2 = p2.latitude();
    double x3 = p3.longitude(), y3 = p3.latitude(), x4 = p4.longitude(), y4 = p4.latitude();
    double denominator = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
    if (denominator == 0) {
      return null;
    }
    double ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denominator;
    double ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denominator;
    if (ua < 0 || ua > 1 || ub < 0 || ub > 1) {
      return null;
    }
    return Point.fromLngLat(x1 + ua * (x2 - x1), y1 + ua * (y2 - y1));
  }
}
