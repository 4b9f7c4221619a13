/*
 * Filled from JSON keys of the same names, so results and formatted_address must keep those
 * spellings; a ZERO_RESULTS answer gives an empty list.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.trangyeu;

import java.util.List;

/**
 * The geocoding web service's answer, as Gson reads it: its results, each with its formatted address.
 */
public class LocationItem {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
