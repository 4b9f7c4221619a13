/*
 * Turns a latitude and longitude into a readable address in the background and hands it to an
 * UpdateGpsAddress. The device Geocoder is tried first. If it fails or finds nothing, a web
 * geocoding request is queued and "Wait..." is returned at once. The listener can therefore be
 * called twice: first with the placeholder from onPostExecute, then with the formatted address
 * from parseJson.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dalretro.gpscompass.compassforandroid.findgps.trangyeu.LocationItem;
import com.dalretro.gpscompass.compassforandroid.findgps.transfer.UpdateGpsAddress;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GetAddressAsyn extends AsyncTask<Double ,Void , String> {
    Context mContext;
    UpdateGpsAddress updateGpsAddress;
    /**
     * Placeholder returned while a web lookup is pending; it is replaced by the first formatted
     * address that parseJson finds.
     */
    private String currentLocation;

    public GetAddressAsyn(Context mContext, UpdateGpsAddress updateGpsAddress) {
        this.mContext = mContext;
        this.updateGpsAddress = updateGpsAddress;
        currentLocation = "Wait...";
    }

    @Override
    protected String doInBackground(Double  ... params) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Asks for at most one result; an IOException leaves addresses null, which sends
            // control to the web fallback.
            addresses = geocoder.getFromLocation(params[0], params[1], 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String addressLine;
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            addressLine = address.getAddressLine(0);
        }else {


            // The host can be overridden with the geocode.url system property; otherwise the
            // public Google endpoint is used.
            String url = System.getProperty("geocode.url", "https://maps.googleapis.com")
                    + "/maps/api/geocode/json?" +
                    "latlng=" + params[0] + "," + params[1] + "&sensor=false";
            // A new request queue is created on every call that falls back to the web, and stopped
            // once its one request is answered.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    queue.stop();
                    parseJson(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                }
            });

            queue.add(request);
            // The request runs asynchronously, so the method returns the placeholder instead of
            // waiting for the reply.
            addressLine = currentLocation;
        }
        return addressLine;
    }

    private void parseJson(String response) {
        Gson gson = new Gson();
        LocationItem locationItem = gson.fromJson(response, LocationItem.class);
        // Only a non-empty results list triggers a second updateData call; otherwise the caller
        // keeps the placeholder.
        if (locationItem.getResults().size() != 0) {
            currentLocation = locationItem.getResults().get(0).getFormatted_address();
            updateGpsAddress.updateData(currentLocation);
        }
    }

    @Override
    protected void onPostExecute(String adress) {
        super.onPostExecute(adress);
        // Runs on the UI thread with either the Geocoder's first address line or the placeholder.
        updateGpsAddress.updateData(adress);
    }
}
