/* Stand-in for Google Maps' PolylineOptions: MapManager styles one but never draws it. */
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    /**
     * Both setters here drop their argument; Google Maps keeps them.
     */
    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }
}
