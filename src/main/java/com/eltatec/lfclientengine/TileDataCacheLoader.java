package com.eltatec.lfclientengine;

/**
 * Both bounds take latitude before longitude, unlike setViewData, which takes longitude first.
 */
public class TileDataCacheLoader {

    /**
     * Cache DEM files for a geographic vicinity that a user is expected to be
     * operating in.
     *
     * @param min_latitude minimum latitude of the area
     * @param min_longitude minimum longitude of the area
     * @param max_latitude maximum latitude of the area
     * @param max_longitude maximum longitude of the area
     *
     */
    public native static void PreLoadCacheFiles(double min_latitude,
                                                double min_longitude,
                                                double max_latitude,
                                                double max_longitude);
}
