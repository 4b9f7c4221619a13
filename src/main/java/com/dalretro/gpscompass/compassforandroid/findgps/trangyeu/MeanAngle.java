/*
 * Averages angles given in degrees by summing their unit vectors and taking the direction of the
 * sum, so values on either side of 0 average correctly. The sample lists are filled once in a
 * static block, and main and runSample print getMeanAngle for each. No instance state is used, so
 * one object serves every call.
 */
package com.dalretro.gpscompass.compassforandroid.findgps.trangyeu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Compute the mean of some angles */
public class MeanAngle {

    /** Example */
    private static final List<List<Double>> samples = new ArrayList<List<Double>>();

    static {
        // The cosines sum to about 1.97 and the sines cancel, so atan2 gives 0.
        samples.add(Arrays.asList(350.0, 10.0));
        // These vectors cancel to near zero, so the resulting angle is not meaningful.
        samples.add(Arrays.asList(90.0, 180.0, 270.0, 360.0));
        samples.add(Arrays.asList(10.0, 20.0, 30.0));
        // 370 wraps to 10.
        samples.add(Arrays.asList(370.0));
        // The sine of 180 degrees in radians is a tiny positive rounding error, so atan2 lands on
        // 180, the top of its range, not on -180.
        samples.add(Arrays.asList(180.0));
    }

    public static void main(String[] args) {
        runSample(args);
    }

    /**
     * Run sample
     * @param args command line arguments
     */
    public static void runSample(String[] args) {
        MeanAngle o = new MeanAngle();
        for (List<Double> list : samples) {
            double result = o.getMeanAngle(list);
            System.out.printf("The mean angle of %s is:%n%12.6f%n%n", list, result);
        }
    }

    /**
     * Compute the mean of some angles
     * @param a some angles (in degree)
     * @return mean angle
     */
    public double getMeanAngle(List<Double> a) {
        // Each angle is averaged as a unit vector, so wrap-around works. The mean of 350 and 10 is
        // about 0, not 180.
        double sinSum = 0.0D ,cosSum = 0.0D;
        for (double i : a)
        {
           double ii = Math.toRadians(i);
            cosSum += Math.cos(ii);
            sinSum += Math.sin(ii);
        }

        // An empty list gives 0/0 = NaN here, and the result is NaN.
        double x = cosSum / a.size();
        double y = sinSum / a.size();
        // Dividing by size does not change atan2's angle. The result lies in (-180, 180].
        return  Math.toDegrees(Math.atan2(y, x));
    }
}
