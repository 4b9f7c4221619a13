/*
 * Callback interface with one method, settingLocation(), taking no arguments.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.transfer;

public interface EnableSetting {
    void settingLocation();
}
