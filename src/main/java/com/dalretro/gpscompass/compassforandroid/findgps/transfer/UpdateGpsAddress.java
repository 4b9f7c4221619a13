/*
 * Callback that receives an address string; GetAddressAsyn delivers its results through it.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.transfer;

public interface UpdateGpsAddress {
    void updateData(String adress);
}
