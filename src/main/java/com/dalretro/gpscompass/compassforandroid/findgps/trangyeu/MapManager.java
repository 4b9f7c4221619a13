/*
 * Draws the device's position on a GoogleMap and traces its path. The constructor sets up the map
 * controls, opens the location settings screen if GPS is off, and registers for provider updates.
 * Each fix, whether from the map's my-location callback or from the LocationManager, clears the
 * map, redraws a blue marker at the fix, and appends the point to the shared myPoly outline before
 * redrawing it. Tapping a marker only opens its info window.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.trangyeu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class MapManager implements
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMyLocationChangeListener,
        LocationListener {
    private GoogleMap gMap;
    private MarkerOptions  markerLocation;
    private LayoutInflater mInflater;
    private Context mContext;
    private LocationManager locationMgr;
    /**
     * Holds each distinct fix seen by onLocationChanged; duplicates are detected with LatLng
     * equality.
     */
    private ArrayList<LatLng> arrPoints = new ArrayList<LatLng>();
    /**
     * Minimum time between provider updates in milliseconds, also added to the clock in
     * onMyLocationChange.
     */
    private static final int TIME_UPDATE=2000;
    private long curentime;
    /**
     * Outline that grows by one vertex per fix; initLine creates it once, and it is redrawn after
     * each gMap.clear().
     */
    private PolygonOptions myPoly;
    private PolylineOptions poliLine;
    public MapManager(Context context, GoogleMap map) {
        gMap=map;
        mContext=context;
        initGoogleMap();
        // turnOnGPS assigns locationMgr, so it must run before showLocationService, which
        // dereferences it.
        turnOnGPS();
        // Removes any markers or shapes already on the map before tracking starts.
        gMap.clear();
        mInflater = LayoutInflater.from(mContext);

        showLocationService();
    }

    /**
     * Draws a two-vertex polygon between the points, which shows as a single 10-pixel magenta
     * stroke; the red fill has no area to cover.
     */
    public void addLine(LatLng startPo, LatLng endPo){
        PolygonOptions polygon = new PolygonOptions();
        polygon.add(startPo)
                .add(endPo);
        polygon.fillColor(Color.RED);
        polygon.strokeColor(Color.MAGENTA);
        polygon.strokeWidth(10);
        gMap.addPolygon(polygon);
    }

    /**
     * Asks for a fine, low-power, no-cost provider without altitude, registers this object for its
     * updates, and rebuilds the marker template and polyline style. onProviderEnabled calls it
     * again; myPoly survives that because initLine only creates it when it is null.
     */
    private void showLocationService() {
        Criteria tieuChiSuDungGPRS = new Criteria();
        tieuChiSuDungGPRS.setAccuracy(Criteria.ACCURACY_FINE);
        tieuChiSuDungGPRS.setPowerRequirement(Criteria.POWER_LOW);
        tieuChiSuDungGPRS.setCostAllowed(false);
        tieuChiSuDungGPRS.setAltitudeRequired(false);

        markerLocation = new MarkerOptions();
        markerLocation.title("My Location");
        markerLocation.icon(BitmapDescriptorFactory
                .defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

        // Passing true limits the choice to providers that are currently enabled, so with none
        // enabled it is null and nothing is registered.
        String provider= locationMgr.getBestProvider(tieuChiSuDungGPRS, true);
        if (provider != null) {
            // Updates arrive no more often than every 2000 ms and only after at least 10 metres of
            // movement.
            locationMgr.requestLocationUpdates(provider, TIME_UPDATE, 10, this);
        }
        poliLine = new PolylineOptions();
        poliLine.color(Color.MAGENTA);
        poliLine.width(10);
        initLine();
    }

    private void turnOnGPS() {
        locationMgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isTurnOnGPS = locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the system location settings screen is opened; construction goes on
        // without waiting for the user.
        if (!isTurnOnGPS) {
            Intent locationSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(locationSetting);
        }
    }

    private void initGoogleMap() {
        gMap.getUiSettings().setAllGesturesEnabled(true);
        gMap.getUiSettings().setZoomControlsEnabled(true);
        gMap.getUiSettings().setMyLocationButtonEnabled(true);
        gMap.getUiSettings().setMapToolbarEnabled(true);
        // Turns on the map's own location layer, which is what drives onMyLocationChange.
        gMap.setMyLocationEnabled(true);
        gMap.setOnMarkerClickListener(this);
        gMap.setOnMyLocationChangeListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning true consumes the tap, so the map does not move the camera; the info window is
        // shown explicitly instead.
        return true;
    }

    @Override
    public void onMyLocationChange(Location location) {

        if(curentime<System.currentTimeMillis()+TIME_UPDATE){
            // Clearing removes the previous marker and polygon, so both are added again; the
            // polygon keeps all earlier vertices.
            gMap.clear();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            markerLocation.position(latLng);
            gMap.addMarker(markerLocation);
            // myPoly is set by initLine during construction, and this callback relies on that.
            myPoly.add(latLng);
            gMap.addPolygon(myPoly);
            curentime=System.currentTimeMillis() + TIME_UPDATE;

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        gMap.clear();
        try {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            markerLocation.position(latLng);
            gMap.addMarker(markerLocation);
            // The fix goes into arrPoints only if no equal LatLng is already there; once myPoly
            // exists, initLine does nothing.
            if (!arrPoints.contains(latLng)) {
                arrPoints.add(latLng);
                initLine();
            }
            // Every fix, repeated or not, is appended to the outline, so returning to a spot adds
            // another vertex.
            myPoly.add(latLng);
            gMap.addPolygon(myPoly);

        }catch (NullPointerException e){

        }
    }

    private void initLine() {
        if (myPoly == null) {
            myPoly = new PolygonOptions();
            myPoly.strokeColor(Color.MAGENTA);
            myPoly.strokeWidth(10);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        showLocationService();
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Unregisters this listener from every provider; only onProviderEnabled registers it
        // again.
        locationMgr.removeUpdates(this);
    }
}
