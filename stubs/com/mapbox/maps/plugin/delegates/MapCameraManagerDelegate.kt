// Stand-in for com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate of the Mapbox Maps SDK,
// which no registry here serves: camera calculations a map offers its plugins.
package com.mapbox.maps.plugin.delegates

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets

interface MapCameraManagerDelegate {
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions
}
