/* Stand-in for Google Maps' Polygon: what was drawn, as it was when it was added. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    public final List<LatLng> points;
    public final int fillColor, strokeColor;
    public final float strokeWidth;

    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }
}
