/*
 * Puts a map fragment over the whole content view and, once the map reaches onMapReady, hands it
 * to a new MapManager. It also registers itself for GPS fixes. Each fix starts a GetAddressAsyn
 * with the fix's latitude and longitude. updateData is the only place here that sets the title,
 * and it shows whatever string it receives. The map side and the address side share no state in
 * this class.
 */
package com.dalretro.gpscompass.compassforandroid.findgps;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dalretro.gpscompass.compassforandroid.findgps.trangyeu.MapManager;
import com.dalretro.gpscompass.compassforandroid.findgps.transfer.UpdateGpsAddress;
import com.dalretro.gpscompass.compassforandroid.findgps.utils.GetAddressAsyn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

/** The launcher: the map, which MapManager runs, and the address of each GPS fix as the title. */
public class MainActivity extends Activity implements OnMapReadyCallback, LocationListener, UpdateGpsAddress {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapFragment mapFragment = MapFragment.newInstance();
        getFragmentManager().beginTransaction().add(android.R.id.content, mapFragment).commit();
        mapFragment.getMapAsync(this);
        LocationManager locationMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Updates come at most every 2000 ms, and only after a move of 10 m.
        locationMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        new MapManager(this, map);
    }

    @Override
    public void onLocationChanged(Location location) {
        new GetAddressAsyn(this, this).execute(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void updateData(String adress) {
        setTitle(adress);
    }
}
