/*
 * Checks that 350 and 10 average to 0, that 10, 20 and 30 give 20, and that 370 comes back as 10,
 * each within 1e-9.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.trangyeu;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MeanAngleTest {
    @Test
    public void meanAngleWrapsAround() {
        MeanAngle meanAngle = new MeanAngle();
        assertEquals(0.0, meanAngle.getMeanAngle(Arrays.asList(350.0, 10.0)), 1e-9);
        assertEquals(20.0, meanAngle.getMeanAngle(Arrays.asList(10.0, 20.0, 30.0)), 1e-9);
        assertEquals(10.0, meanAngle.getMeanAngle(Arrays.asList(370.0)), 1e-9);
    }
}
