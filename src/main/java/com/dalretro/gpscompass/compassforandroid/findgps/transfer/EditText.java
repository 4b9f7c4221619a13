/*
 * Callback interface that receives a magnetic value, roll and pitch, and an angle.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.transfer;

public interface EditText {
    void updateMagnetich(double magnetich);
    void updateRoll(double roll , double pitch);
    void changeCoordinate(float angle);
}
