// Stand-in for the point annotations of the Mapbox Maps SDK annotation plugin
// (com.mapbox.maps.plugin.annotation.generated), which no registry here serves. Nothing is drawn;
// the manager keeps its annotations, and a tap or a drag on the MapView that starts within half the
// icon's size of an annotation's point goes to the manager's click or drag listeners, as the
// gestures plugin hands it on.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.hypot
import kotlin.math.max

class PointAnnotation internal constructor(
    id: Long,
    point: Point,
    internal val iconImage: Bitmap?,
    internal val iconAnchor: IconAnchor?,
    internal val isDraggable: Boolean,
) : Annotation<Point>(id, point) {
    var point: Point
        get() = geometry
        set(value) {
            geometry = value
        }
}

class PointAnnotationOptions {
    private var point: Point? = null
    private var iconImage: Bitmap? = null
    private var iconAnchor: IconAnchor? = null
    private var draggable = false

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(iconImage: Bitmap) = apply { this.iconImage = iconImage }
    fun withIconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }

    internal fun build(id: Long) =
        PointAnnotation(id, checkNotNull(point) { "point is required" }, iconImage, iconAnchor, draggable)
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

interface OnPointAnnotationDragListener {
    fun onAnnotationDragStarted(annotation: Annotation<*>)
    fun onAnnotationDrag(annotation: Annotation<*>)
    fun onAnnotationDragFinished(annotation: Annotation<*>)
}

class PointAnnotationManager internal constructor(
    private val plugin: AnnotationPlugin,
    override val annotationConfig: AnnotationConfig?,
) : AnnotationManager {

    private val annotationsById = LinkedHashMap<Long, PointAnnotation>()
    private val clickListeners = CopyOnWriteArrayList<OnPointAnnotationClickListener>()
    private val dragListeners = CopyOnWriteArrayList<OnPointAnnotationDragListener>()
    private var dragged: PointAnnotation? = null

    val annotations: List<PointAnnotation>
        get() = annotationsById.values.toList()

    /**
     * A tap is matched by its distance from each annotation's point, and an annotation without an
     * icon is never hit. The SDK instead queries the annotation layer it has drawn.
     */
    private val mapClickListener = OnMapClickListener { point ->
        if (clickListeners.isEmpty()) return@OnMapClickListener false
        val annotation = annotationAt(plugin.mapView.mapboxMap.pixelForCoordinate(point), false)
        annotation != null && clickListeners.any { it.onAnnotationClick(annotation) }
    }

    private val moveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            if (dragListeners.isEmpty()) return
            dragged = annotationAt(detector.focalPixel(), true)?.also { annotation ->
                dragListeners.forEach { it.onAnnotationDragStarted(annotation) }
            }
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            val annotation = dragged ?: return false
            annotation.point = plugin.mapView.mapboxMap.coordinateForPixel(detector.focalPixel())
            dragListeners.forEach { it.onAnnotationDrag(annotation) }
            return true
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            val annotation = dragged ?: return
            dragged = null
            dragListeners.forEach { it.onAnnotationDragFinished(annotation) }
        }
    }

    init {
        plugin.mapView.gestures.addOnMapClickListener(mapClickListener)
        plugin.mapView.gestures.addOnMoveListener(moveListener)
    }

    /**
     * Only the annotations and the gesture listeners are dropped. The stub adds no layer or source
     * to the style, so there are none to remove, unlike the SDK.
     */
    override fun onDestroy() {
        deleteAll()
        plugin.mapView.gestures.removeOnMapClickListener(mapClickListener)
        plugin.mapView.gestures.removeOnMoveListener(moveListener)
    }

    /**
     * Only stores the annotation. Nothing is drawn, unlike the SDK, which shows it in the
     * manager's layer.
     */
    fun create(option: PointAnnotationOptions): PointAnnotation =
        option.build(plugin.nextId()).also { annotationsById[it.id] = it }

    fun update(annotation: PointAnnotation) {
        if (annotationsById.containsKey(annotation.id)) annotationsById[annotation.id] = annotation
    }

    fun delete(annotation: PointAnnotation) {
        annotationsById.remove(annotation.id)
    }

    fun deleteAll() {
        annotationsById.clear()
    }

    fun addClickListener(listener: OnPointAnnotationClickListener) {
        clickListeners.add(listener)
    }

    fun removeClickListener(listener: OnPointAnnotationClickListener) {
        clickListeners.remove(listener)
    }

    fun addDragListener(listener: OnPointAnnotationDragListener) {
        dragListeners.add(listener)
    }

    fun removeDragListener(listener: OnPointAnnotationDragListener) {
        dragListeners.remove(listener)
    }

    /**
     * The last-made annotation whose point lies within half its icon's larger side of [pixel].
     */
    private fun annotationAt(pixel: ScreenCoordinate, draggableOnly: Boolean): PointAnnotation? =
        annotationsById.values.lastOrNull { annotation ->
            val icon = annotation.iconImage ?: return@lastOrNull false
            val at = plugin.mapView.mapboxMap.pixelForCoordinate(annotation.point)
            (!draggableOnly || annotation.isDraggable) &&
                hypot(at.x - pixel.x, at.y - pixel.y) <= max(icon.width, icon.height) / 2.0
        }

    private fun MoveGestureDetector.focalPixel() = ScreenCoordinate(focalPoint.x.toDouble(), focalPoint.y.toDouble())
}

fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
    PointAnnotationManager(this, annotationConfig)
