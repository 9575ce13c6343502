package com.eltatec.lfclientengine;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/** Interface to the LF Client C++ Engine */
public class LFClientEngine {
    /**
     * Shared body of both init overloads. Data is written under filesContext and the archive is
     * read from assetContext. Returns false without calling nativeInit if extraction fails;
     * otherwise returns what nativeInit reports.
     */
    private static boolean initPrivate(Context filesContext, Context assetContext, String serial, String license) {
        // The engine data lives in a fixed "smartcam" folder under the app's private files
        // directory. Extraction runs only while that folder is absent; once it exists, later calls
        // skip extraction and use its contents as they are.
        File smartcamPath = new File(filesContext.getFilesDir(), "smartcam");
        // Ensure we have smartcam.zip expanded
        if (!smartcamPath.exists() && !initData(smartcamPath.getParentFile(), assetContext)) {
            // Extraction failed, so nativeInit is never reached on this path.
            return false;
        }
        // The archive was expanded into the parent files directory, so this path holds data only
        // if the archive's entries sit under a top-level smartcam folder.
        return nativeInit(smartcamPath.getAbsolutePath(), serial, license);
    }

    /**
     * Must be called before any other Smartcam APIs are called
     * @param context The application or activity context, will be used for both Asset access and Files dir access
     * @param serial Serial number provided by the vendor
     * @param license License provided by the vendor
     * @return true if initialization succeeded, false otherwise
     */
    public static boolean init(Context context, String serial, String license) {
        // One context serves both asset reads and the files directory.
        return initPrivate(context, context, serial, license);
    }

    /**
     * Must be called before any other Smartcam APIs are called
     * @param filesContext The application or activity context, will be used for Files dir access
     * @param assetContext The application or activity context, will be used for Asset access
     * @param serial Serial number provided by the vendor
     * @param license License provided by the vendor
     * @return true if initialization succeeded, false otherwise
     */
    public static boolean init(Context filesContext, Context assetContext, String serial, String license) {
        // Separate contexts let the archive be read through one context while the data is written
        // under another's files directory.
        return initPrivate(filesContext, assetContext, serial, license);
    }

    /**
     * Expands the bundled smartcam.zip asset into rootPath. Any IOException, including a missing
     * asset or an entry that would escape rootPath, becomes a false return.
     */
    private static boolean initData(File rootPath, Context context) {
        try {
            // This stream is closed by ZipUtil.unzip when its ZipInputStream closes.
            InputStream stream = context.getAssets().open("smartcam.zip");
            ZipUtil.unzip(stream, rootPath);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Get all the UIDs in the given area
     * @param area_points The points describing the polygon to query
     * @return A list of all the poi ids in the given area, or null if there are none or no points were given
     */
    public static List<String> getUIDsFromArea(List<Point> area_points) {
        // Null or empty input returns null without calling native code, so callers must handle
        // null rather than an empty list.
        if(area_points != null && area_points.size() != 0) {
            double[] lat = new double[area_points.size()];
            double[] lon = new double[area_points.size()];
            for (int i = 0; i < area_points.size(); i++) {
                // Each point's x is sent as latitude and its y as longitude. Example: a point with
                // x=43.1, y=-77.6 is queried as lat 43.1, lon -77.6.
                lat[i] = area_points.get(i).x;
                lon[i] = area_points.get(i).y;
            }

            // The two arrays have equal length, and index i in both describes the same polygon
            // vertex.
            String[] uids = getUIDsFromArea(lat, lon);
            // A null array from native code also maps to null. Arrays.asList gives a fixed-size
            // list backed by the array, so add or remove throws UnsupportedOperationException.
            return uids != null ? Arrays.asList(uids) : null;
        }
        else {
            return null;
        }
    }

    /**
     * gets the Camera footprint from the native camera, this is relative to WGS84 and can be used
     * in a variety of projections as long as it is given the correct projection info
     *
     * @return camera footprint relative to WGS84, in the format: <br>
     * [[x0,y0,z0],[x1,y1,z1],[x2,y2,z2],[x3,y3,z3]] <br>
     * The order of the corners represents the conversion from the native footprint coordinates from
     * the native JNI code
     * <br>
     * <br>
     * C++ Example: <br>
     *
     * double footPrint[3][4] <br>
     * footPoint[0] = [x0,x1,x2,x3] <br>
     * footPoint[1] = [y0,y1,y2,y3] <br>
     * footPoint[2] = [z0,z1,z2,z3] <br>
     */
    public static Footprint getCameraFootprint() {
        // The native result is 3 rows (x, y, z) of 4 corners; Footprint turns it into 4 corners of
        // 3 values each.
        return Footprint.fromNativeFootprint(getCameraFootprintNative());
    }


    /** Private helper to copy data from native allocated buffers to jvm objects */
    private static native String[] getUIDsFromArea(double[] latitudes, double[] longitudes);

    /** private helper to set native fields for getCameraFootprint call  */
    private static native double[][] getCameraFootprintNative();

    /**
     * Geolocates the ground pixel under the center of the 2d size of an image and returns
     * a list of doubles that describes the geodetic X, Y and Z geolocation on the ground.The
     * x and y coordinates are in ECEF coordinates: X is along the longitude = 0 axis,
     * Y is along the longitude = 90 East axis, and Z is along the north pole axis.
     *<br>
     *     The returned data items contain the following: <br>
     *         double x;<br>
     *         double y;<br>
     *         double z;<br>
     *<br>
     *     The items x, y and z represent the geolocation ECEF coordinates on the ground.<br>
     *
     * @return the center of the 2d view in 3d geo coordinates on the earths surface
     */
    public static native double[] getCameraStarepoint();

    /**
     * Lineary mixes (alpha blend) the top KML layer with the KML layer below it.
     *
     * @param alpha double from 0 to 1 where 0 is the pixel completely from the lower layer and 1 is the pixel
     *              completely from the upper layer.
     */
    public native static void setKMLFillAlpha(double alpha);
    /**
     * Lineary mixes (alpha blend) the top KML layer with all the layers below it.
     *
     * @param alpha double from 0 to 1 where 0 is the pixel completely from the lower layer and 1 is the pixel
     *              completely from the upper layer.
     */
    public native static void setKMLLineAlpha(double alpha);

    /**
     * Linearly mixes (alpha blend) the POI layers with all other layers (except SmartCam points) below POI layers.
     *
     * @param alpha double from 0 to 1 where 0 is the pixel completely from the lower layer and 1 is the pixel
     *              completely from the upper layer.
     */
    public native static void setPOIAlpha(double alpha);

    /**
     * Add a line built from the given points.
     *
     * @param uid The string ID of this line.
     * @param layer The latitude values of the line points.
     * @param order The longitude values of the line points.
     */
    public native static void createLine(String uid, float red, float green, float blue, float alpha, float width, float stippleFactor,
                                         float stipplePattern, float startLatitude, float startLongitude,
                                         boolean match, double[] layer, double[] order);

    /**
     * Add a telestrator snapping line.
     *
     * @param uid The string ID of this line.
     * @param startLatitude The latitude values of the line points.
     * @param startLongitude The longitude values of the line points.
     */
    public native static void createTelestratorLine(String uid, float red, float green, float blue,
                                         float alpha, float width, double[] startLatitude, double[] startLongitude);


    /**
     * Add a single line segment. Call endLine to finish the line.
     *
     * @param uid The string ID of this line.
     * @param lon The double value of the longitude.
     * @param lat The double value of the latitude.
     */
    public native static void startLine(String uid, float red, float green, float blue, float alpha, float width,
                                        double lon, double lat, boolean frameATT);

    /**
     * Add a line point. Call endLine to finish the line.
     *
     * @param lon The double value of the longitude.
     * @param lat The double value of the latitude.
     */
    public native static void addLinePoint(double lon, double lat, String uid, boolean avoidCenter);

    /**
     * Add a single polygon segment. Call endLine to finish the polygon.
     *
     * @param lon The double value of the longitude.
     * @param lat The double value of the latitude.
     */
    public native static void startPolygon(String uid, float red, float green, float blue, float alpha, float width,
                                           double lon, double lat, boolean frameATT);

    /**
     * Add the last point in the line and finish it off.
     *
     * @param uid The string ID of the line.
     */
    public native static void endLine(String uid, double newLat1, double newLon1,
                                            double newLat2, double newLon2);

    /**
    * Move the cross cue to the specified location
    *
    * @param lat The double value of the latitude.
    * @param lon The double value of the longitude.
    */
    public native static void updateCrossCue(double lat, double lon);

    /**
    * Returns the ECI position on the ground and in a style of
    * geodetic latitude,longitude and heading at a pixel press
    *
    * @param x Integer pixel mouse press x value
    * @param y Integer pixel mouse press y value
     *@return the ECI position on the ground and in a style of
     *          geodetic latitude,longitude and heading at a pixel press
    */
    public native static double[] getCrossCue(int x, int y);

    /**
    * Delete the specified line.
    *
    * @param uid The string ID of the line to delete.
    */
    public native static void deleteLine(String uid);

    /**
     * Enable/Disable an existing line object.
     *
     * @param uid The string ID of the line segment.
     * @param enabled If true the line is enabled, otherwise it is disabled.
     */
    public native static void enableLine(String uid, boolean enabled);

    /**
     * Enable/Disable the labels for an existing line object.
     *
     * @param uid The string ID of the line segment.
     * @param enabled If true the line label is visible, otherwise it is not.
     */
    public native static void enableLineLabels(String uid, boolean enabled);

    /**
     * Sets a text to be used as a label for a line segment at a certain point.
     *
     * @param uid The string ID of the line segment.
     * @param index The index of the point to set the label to.
     * @param label The text of the label.
     */
    public native static void setLineLabel(String uid, int index, String label);

    /** add a overlay text
     * @param uid string unique ID for this text object
     * @param label string text name
     * @param latitude double position of text in geo coordinates
     * @param longitude double position of text in geo coordinates
     * @param fontSize double sixe of font in real world coordinates
     */
    public native static void addText(String uid, String label, double latitude,
                                     double longitude, double fontSize);

    /** edit the label of an overlay text
     * @param uid string unique ID for this text object
     * @param label string text name
     */
    public native static void editText(String uid, String label);

    /** enable or disable an overlay text
     * @param uid string unique ID for this text object
     * @param enabled <tt>true</tt> if the text should be enabled, <tt>false</tt> otherwise
     */
    public native static void enableText(String uid, boolean enabled);

    /**
     * delete an overlay text
     * @param uid string unique ID among text objects
     */
    public native static  void deleteText(String uid);

    /**
     * delete all the overlay texts
     */
    public native static void deleteAllUserText();

    /**
     * Delete all the lines in the scene.
     */
    public native static void deleteAllUserLines();

    /**
     * Get the number of points in the given line.
     *
     * @param uid The string ID of the line segment.
     * @return The number of points in the given line segment.
     */
    public native static int getLineSegmentCount(String uid);

    /**
     * Insert a new marker entity at the given world position.
     *
     * @param uid The string ID of this marker.
     * @param category The POI category of this marker.
     * @param description The description of this marker.
     * @param hasElevation If true, the elevation parameter is used for the marker.
     * @param latitude The double value of the latitude.
     * @param longitude The double value of the longitude.
     * @param elevation The double value of the elevation from sea level in meters.
     */
    public native static void insertMarkerAtLatLon(double latitude, double longitude, String uid,
                                           String category, String description, boolean hasElevation, double elevation);

    /**
    * Add an icon symbol tht can be found in the icon library
    * @param uid The string ID of the symbol loaded
    * @param iconName The string value of the icon to load (format:<icon_name>.png)
    */
    public native static void addIconSymbol(String uid, String iconName);

    /**
    * Scales the crosscue icon by a scaleFactor
    *
    * @param scaleFactor The float value of the crosscue icon scale
    */
    public native static void scaleCrosscueIcon(float scaleFactor);

    /**
     * Scale the size of native OSM POI icon's size.
     *
     * @param scale the double positive value of the scale.
     */
    public native static void changeOSMPOIScale(double scale);

    /**
     * Scale the size of native OSM POI text font size.
     *
     * @param scale the double positive value of the scale.
     */
    public native static void changeOSMPOITextScale(double scale);

    /**
     * Scale the text size of native street labels.
     *
     * @param scale the double positive value of the scale.
     */
    public native static void changeStreetLabelScale(double scale);

    /**
     * Scale the disk size of native user POI points
     *
     * @param scale the double positive value of the scale.
     */
    public native static void changeUserPOIScale(double scale);

    /**
     * Scale the text size of native user POI points
     *
     * @param scale the double positive value of the scale.
     */
    public native static void changeUserPOITextScale(double scale);

    /**
     * Scale the text size of native house numbers.
     *
     * @param scale the double positive value of the scale.
     */
    public native static void changeHouseNumberScale(double scale);

    /**
     * Enables viewing of a KML feature.
     *
     * @param uid The KML document ID.
     * @param kmlPath The full path of the KML feature to enable.
     */
    public native static void showKmlFeature(String uid, String kmlPath);

    /**
     * Disables viewing of a KML feature.
     *
     * @param uid The KML document ID.
     * @param kmlPath The full path of the KML feature to hide.
     */
    public native static void hideKmlFeature(String uid, String kmlPath);

    /**
     * Deletes the last instance of a KML feature.
     *
     * @param uid The KML document ID.
     */
    public native static void deleteLastKmlFeature(String uid);

    /**
     * Deletes a KML feature.
     *
     * @param kmlPath The KML document ID.
     * @param description The KML feature to delete.
     */
    public native static void deleteKmlFeature(String kmlPath, String description);

    /** delete KML document
     * @param uid unique kml document path
     */
    public native static void deleteKmlDocument(String uid);

    /** add KML document
     * @param uid unique kml document path
     */
    public native static void addKMLFile(String uid);

    /** load KML document
     * @param uid unique kml document path
     */
    public native static void loadKMLFile(String uid);

    /**
     * Gets the ground elevation (quickly) for a given lat/lon coordinate using cached images.
     * This is an estimate of the elevation value and will not necessarily be
     * the same as the elevation of a loaded image tile. Preload cache files for a specified area using
     * {@link TileDataCacheLoader}.
     *
     * @param latitude The 64-bit floating point latitutde value.
     * @param longitude The 64-bit floating point longitude value.
     *
     * @return A 64-bit floating point variable containing the elevation value.
     */
    public native static double getElevationAtLatLon(double latitude, double longitude);

    /**
     * Converts a lat/lon coordinate to screen coordinates.
     *
     * @param latitude The latitude value.
     * @param longitude The longitude value.
     * @return the screen coordinates of the given location
     */
    public native static double[] latLonToScreenCoords(double latitude, double longitude);

    /**
     * This method sets the view data of the SmartCam camera.
     *
     * @param longitude The 64-bit floating point longitude of the new location of the camera.
     * @param latitude The 64-bit floating point latitutde of the new location of the camera.
     * @param altitude The 64-bit floating point altitude value of the new location of the camera.
     * @param heading The 64-bit floating point compass heading of the new location of the camera.
     * @param pitch The 64-bit floating point pitch value of the new location of the camera.
     * @param roll The 64-bit floating point roll value of the new location of the camera.
     * @param fov The 64-bit floating point angle of field view of the camera, in degrees.
     * @param nearPlane The 64-bit floating point near plane distance.
     * @param farPlane The 64-bit floating point far plane distance.
     * @param aspectRatio The 64-bit floating point aspect ratio of the SmartCam render viewport.
     * @param minRenderDistance The 64-bit floating point minimum render distance.
     */
    public native static void setViewData(double longitude, double latitude,
                                          double altitude, double heading, double pitch, double roll,
                                          double fov, double nearPlane, double farPlane, double aspectRatio,
                                          double minRenderDistance);

    /**
     * This method sets the X Y, and width + height of this OpenGL viewport.
     *
     * @param x The 32-bit signed integer viewport X coordinate.
     * @param y The 32-bit signed integer viewport Y coordinate.
     * @param width The 32-bit signed integer width of the viewport.
     * @param height The 32-bit signed integer height of the viewport.
     */
    public native static void setViewPort(int x, int y, int width, int height);

    /**
     * Clears the OpenGL buffer used by SmartCam.
     */
    public native static void clearOpenglBuffer();

    public native static void enableCrossCue(boolean enabled);

    /**
     * Reached only through initPrivate, after the data folder exists or was just expanded. Its
     * boolean is returned unchanged by both public init overloads.
     */
    private static native boolean nativeInit(String path, String serial, String license);
    /**
     *  To set the manual tile level for the smartcam viewer.
     *
     * @param enabled True to enable manual tile level setting.
     * @param tile_level The tile level to use
     */
    public native static void setManualTileLevel(boolean enabled, int tile_level);

    /**
     * Enables or disables a label for the street labels
     *
     * @param enabled Boolean value to determine when to turn street labels on or off
     */
    public native static void enableStreetLabels(boolean enabled);
    /**
     * Linearly mixes (alpha blend) the street label with all the layers below it.
     *
     * @param alpha double from 0 to 1 where 0 is the pixel completely from the lower layer and 1 is the pixel
     *              completely from the upper layer.
     */
    public native static void setStreetLabelAlpha(double alpha);
    /**
     *  Sets the density of the street labels to be displayed at a given time
     *
     * @param density Number of street labels to be displayed at once on screen
     */
    public native static void setStreetLabelDensity(int density);
    /**
     * Enables or disables visibility of lines for a specific line category
     *
     * @param type String representing line category desired to be enables
     * @param enabled Boolean to determine if street line type should be enabled or not
     */
    public native static void enableStreetLineCategory(String type, boolean enabled);

    /**
     * Enables or disables all street lines
     *
     * @param enabled Boolean value to choose if street lines should be enabled
     */
    public native static void enableStreetLines(boolean enabled);
    /**
     * Linearly mixes (alpha blend) the street line layers with all the layers below it.
     *
     * @param alpha double from 0 to 1 where 0 is the pixel completely from the lower layer and 1 is the pixel
     *              completely from the upper layer.
     */
    public native static void setStreetLineAlpha(double alpha);
    /**
     * Enables or disables the reporting of OSM house numbers
     *
     * @param enabled Boolean value to choose if house number reporting should be enabled
     */
    public native static void enableHouseNumbers(boolean enabled);

    /**
     * Enables or disables visibility of returned points for a specific POI type within the defined bounds
     *
     * @param type String representing POI category desired to be enables or disabled
     * @param enabled Boolean to determine if POI type should be enabled or not
     */
    public native static void setPOISetting(String type, boolean enabled);

    /**
     * Enables or disables the visibility of all POI layers
     *
     * @param enabled Boolean to determine if all POI categories should be enabled or disabled
     */
    public native static void enableOSMPlacemarks(boolean enabled);

    /**
     * Linearly mixes (alpha blend) the KML POI layers with the layers below them.
     *
     * @param alpha double from 0 to 1 where 0 is the pixel completely from the lower layer and 1 is the pixel
     *              completely from the upper layer.
     */
    public native static void setKMLPOIAlpha(double alpha);

    /**
     * Changes the category of an existing marker.
     *
     * @param uid the identifier of that marker.
     * @param poi_category the sub class/category of that marker e.g. pharmacies.
    */
    public native static void setMarkerCategory(String uid,String poi_category);

    public native static void enablePoint(String uid,boolean enabled);

    public native static void deleteMarker(String uid);

    public native static void deleteAllUserMarkers();
}
