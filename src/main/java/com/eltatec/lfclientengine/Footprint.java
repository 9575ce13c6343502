package com.eltatec.lfclientengine;

/**
 * Four camera footprint corners, one {x, y, z} row per corner, transposed from the native
 * column-ordered array.
 */
public class Footprint {
    public final double[][] corners;

    private Footprint(double[][] nativeFootprint) {
        corners = new double[4][3];
        //the JNI code returns the array in column order -- transpose it
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                // Example: nativeFootprint[1][2] (y of corner 2) lands in corners[2][1]. The input
                // needs at least 3 rows of at least 4 values, or an ArrayIndexOutOfBoundsException
                // is thrown; any extra values are ignored.
                corners[i][j] = nativeFootprint[j][i];
            }
        }
    }

    public static Footprint fromNativeFootprint(double[][] nativeFootprint) {
        return new Footprint(nativeFootprint);
    }
}
