/* Stand-in for Google Maps' MarkerOptions. */
package com.google.android.gms.maps.model;

/**
 * Holds only title, icon and position, unlike Google Maps' MarkerOptions, which has many more
 * settings.
 */
public final class MarkerOptions {
    String title;
    BitmapDescriptor icon;
    LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
