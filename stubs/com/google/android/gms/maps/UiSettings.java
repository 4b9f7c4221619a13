/* Stand-in for Google Maps' UiSettings: it keeps what is set, for a run to read. */
package com.google.android.gms.maps;

public class UiSettings {
    /**
     * All start false; Google Maps starts with every gesture enabled.
     */
    public boolean allGesturesEnabled, zoomControlsEnabled, myLocationButtonEnabled, mapToolbarEnabled;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
