/* Stand-in for Google Maps' BitmapDescriptor: a default marker's hue, for a run to read. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
