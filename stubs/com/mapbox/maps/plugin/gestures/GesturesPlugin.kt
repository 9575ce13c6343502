// Stand-in for the gestures plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.gestures), which
// no registry here serves. Touches on the MapView go through the gestures library: a tap is handed
// to the click listeners in the order added until one returns true; a move is handed to the move
// listeners, and unless one of them consumes it the camera pans with the finger.
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.pluginOf
import java.util.concurrent.CopyOnWriteArrayList

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /**
     * Returning true consumes the move, so the map does not pan.
     */
    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor(private val mapView: MapView) {

    /**
     * Kept; the stand-in camera does not rotate.
     */
    var rotateEnabled: Boolean = true

    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()

    private val gesturesManager by lazy {
        AndroidGesturesManager(mapView.context).apply {
            setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
                // Claims the touch from its start, so the MapView gets the rest of the gesture.
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    val point = mapView.mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
                    clickListeners.firstOrNull { it.onMapClick(point) }
                    return true
                }
            })
            setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
                override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                    moveListeners.forEach { it.onMoveBegin(detector) }
                    return true
                }

                override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                    if (moveListeners.any { it.onMove(detector) }) return true
                    val map = mapView.mapboxMap
                    val centerPixel = map.pixelForCoordinate(map.cameraState.center)
                    map.setCamera(
                        CameraOptions.Builder()
                            .center(map.coordinateForPixel(ScreenCoordinate(centerPixel.x + distanceX, centerPixel.y + distanceY)))
                            .build()
                    )
                    return true
                }

                override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                    moveListeners.forEach { it.onMoveEnd(detector) }
                }
            })
        }
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.remove(listener)
    }

    fun removeOnMoveListener(listener: OnMoveListener) {
        moveListeners.remove(listener)
    }

    internal fun onTouchEvent(event: MotionEvent): Boolean = gesturesManager.onTouchEvent(event)
}

val MapView.gestures: GesturesPlugin
    get() = pluginOf(GesturesPlugin::class.java) { GesturesPlugin(this) }
