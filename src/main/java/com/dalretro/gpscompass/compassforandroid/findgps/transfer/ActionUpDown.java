/*
 * Callback interface reporting a screen-up or screen-down event to an implementer.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.transfer;

public interface ActionUpDown {
    void onScreenUp();
    void onScreenDown();
}
