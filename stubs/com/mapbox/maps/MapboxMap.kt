// Stand-in for com.mapbox.maps.MapboxMap of the Mapbox Maps SDK, which no registry here serves.
// Nothing is fetched or drawn: the map keeps its camera and style, fires its listeners when the
// camera is set and when a style is loaded, and converts between coordinates and pixels of its view
// with the Web Mercator projection at the camera's center and zoom (bearing and pitch ignored).
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData
import com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) : MapCameraManagerDelegate {

    private var style: Style? = null

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    private val mapLoadedListeners = CopyOnWriteArrayList<OnMapLoadedListener>()
    private val cameraChangeListeners = CopyOnWriteArrayList<OnCameraChangeListener>()
    private val mapLoadErrorListeners = CopyOnWriteArrayList<OnMapLoadErrorListener>()

    /**
     * Replaces the style with an empty one for the URI, hands it to [onStyleLoaded], then tells the
     * map-loaded listeners.
     */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded.onStyleLoaded(loaded)
        mapLoadedListeners.forEach { it.onMapLoaded(MapLoadedEventData()) }
    }

    /**
     * Null until a style is loaded.
     */
    fun getStyle(): Style? = style

    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = cameraState.copy(
            center = cameraOptions.center ?: cameraState.center,
            padding = cameraOptions.padding ?: cameraState.padding,
            zoom = cameraOptions.zoom ?: cameraState.zoom,
        )
        cameraChangeListeners.forEach { it.onCameraChanged(CameraChangedEventData()) }
    }

    fun addOnMapLoadedListener(listener: OnMapLoadedListener) {
        mapLoadedListeners.add(listener)
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners.add(listener)
    }

    /**
     * Kept; the stand-in loads nothing, so no load error is ever reported.
     */
    fun addOnMapLoadErrorListener(listener: OnMapLoadErrorListener) {
        mapLoadErrorListeners.add(listener)
    }

    /**
     * Nothing is rendered, so the callback gets an empty list at once.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback,
    ) {
        callback.run(Expected(null, emptyList()))
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val scale = worldSize(cameraState.zoom)
        val (originX, originY) = centerPixel(cameraState.padding)
        return ScreenCoordinate(
            originX + (mercatorX(coordinate.longitude()) - mercatorX(cameraState.center.longitude())) * scale,
            originY + (mercatorY(coordinate.latitude()) - mercatorY(cameraState.center.latitude())) * scale,
        )
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val scale = worldSize(cameraState.zoom)
        val (originX, originY) = centerPixel(cameraState.padding)
        return Point.fromLngLat(
            longitude(mercatorX(cameraState.center.longitude()) + (pixel.x - originX) / scale),
            latitude(mercatorY(cameraState.center.latitude()) + (pixel.y - originY) / scale),
        )
    }

    /**
     * Centers the coordinates' bounds inside the view less [padding], at the highest zoom (at most
     * 22) that fits them.
     */
    override fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val xs = coordinates.map { mercatorX(it.longitude()) }
        val ys = coordinates.map { mercatorY(it.latitude()) }
        val width = (mapView.width - padding.left - padding.right).coerceAtLeast(1.0)
        val height = (mapView.height - padding.top - padding.bottom).coerceAtLeast(1.0)
        val fit = min(width / (xs.max() - xs.min()), height / (ys.max() - ys.min()))
        return CameraOptions.Builder()
            .center(Point.fromLngLat(longitude((xs.min() + xs.max()) / 2), latitude((ys.min() + ys.max()) / 2)))
            .zoom(log2(fit / TILE_SIZE).coerceIn(0.0, MAX_ZOOM))
            .padding(padding)
            .build()
    }

    /**
     * The pixel where the camera's center sits: the middle of the view less the padding.
     */
    private fun centerPixel(padding: EdgeInsets) = Pair(
        padding.left + (mapView.width - padding.left - padding.right) / 2,
        padding.top + (mapView.height - padding.top - padding.bottom) / 2,
    )

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779807

        fun worldSize(zoom: Double) = TILE_SIZE * 2.0.pow(zoom)

        /** Longitude as a fraction of the world's width, 0 at -180. */
        fun mercatorX(longitude: Double) = (longitude + 180) / 360

        /** Latitude as a fraction of the world's height, 0 at the north edge. */
        fun mercatorY(latitude: Double): Double {
            val radians = latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180
            return (1 - ln(tan(PI / 4 + radians / 2)) / PI) / 2
        }

        fun longitude(x: Double) = x * 360 - 180

        fun latitude(y: Double) = (2 * atan(exp(PI * (1 - 2 * y))) - PI / 2) * 180 / PI
    }
}
