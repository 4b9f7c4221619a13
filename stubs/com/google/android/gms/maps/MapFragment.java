/* Stand-in for Google Maps' MapFragment: it shows no map, and hands its stand-in GoogleMap over at once. */
package com.google.android.gms.maps;

import android.app.Fragment;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * Calls back before returning; Google Maps calls back later, on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
