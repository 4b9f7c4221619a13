/* Stand-in for Google Maps' Marker: what was put on the map, and whether its info window shows. */
package com.google.android.gms.maps.model;

public final class Marker {
    public final String title;
    public final BitmapDescriptor icon;
    public final LatLng position;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        title = options.title;
        icon = options.icon;
        position = options.position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
