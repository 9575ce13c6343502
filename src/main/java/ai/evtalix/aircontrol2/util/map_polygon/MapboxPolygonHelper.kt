/*
 * Draws one polygon area on a Mapbox map through four annotation managers (fill, outline, corner
 * handles and midpoints) and routes map gestures and handle drags to a strategy chosen by
 * setCreate, setEdit or setView. Each strategy redraws the shape by calling back through the
 * shared updateListener. It reports finished edits and temporary-polygon changes through the
 * caller's EditListener or CreateListener. setupAnnotationManagers must run before any drawing,
 * because each draw call does nothing while its manager is null. Corner handle positions live in
 * cornerAnnotations, and drag callbacks update them under mutex in coroutines on the main
 * dispatcher. getActiveHelper picks the first helper whose strategy is an edit or create strategy.
 */
package ai.evtalix.aircontrol2.util.map_polygon

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.map_polygon.create.BaseAreaCreateStrategy
import ai.evtalix.aircontrol2.util.map_polygon.edit.BaseAreaEditStrategy
import ai.evtalix.aircontrol2.util.map_polygon.listeners.AnnotationInteractionListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.MapInteractionListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonCreateUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonCreateType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import ai.evtalix.aircontrol2.util.map_polygon.model.toCreateStrategy
import ai.evtalix.aircontrol2.util.map_polygon.model.toEditStrategy
import ai.evtalix.aircontrol2.util.map_polygon.view.AreaViewStrategy
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Helper class for creating, editing, and viewing polygons on a Mapbox map.
 */
@Suppress("MemberVisibilityCanBePrivate")
class MapboxPolygonHelper {

    /**
     * All four managers are created together in setupAnnotationManagers and set to null again by
     * cleanUp; while they are null every draw and clear call is a silent no-op.
     */
    private var polygonAnnotationManager:      PolygonAnnotationManager? = null
    private var polylineAnnotationManager:     PolylineAnnotationManager? = null
    /**
     * Corners and midpoints use separate point managers so each can be cleared on its own and
     * carry a different listener: drag for corners, click for midpoints.
     */
    private var cornerAnnotationManager:       PointAnnotationManager?   = null
    private var splitSegmentAnnotationManager: PointAnnotationManager?   = null
    private var annotationPlugin: AnnotationPlugin? = null

    /**
     * Used by every draw call for fill and line colour; clear resets it to DEFAULT_COLOR.
     */
    private var color: String = "#36d18a"
    /**
     * False in create mode and true in edit mode; it is read only when handles are drawn, so a
     * change shows on the next drawDragHandles.
     */
    private var controlsDraggable: Boolean = false

    /**
     * Both icons are loaded once by setup and then reused for the life of the helper, even when a
     * later call passes a different context.
     */
    private var dragIcon: Bitmap? = null
    private var splitSegmentIcon: Bitmap? = null

    /**
     * The current strategy; while it is null, gesture delegation does nothing and returns false.
     */
    private var mapInteractionListener: MapInteractionListener? = null
    /**
     * Set only by setEdit, so handle drags and midpoint clicks reach a strategy only in edit mode.
     */
    internal var annotationInteractionListener: AnnotationInteractionListener? = null

    private var editListener: EditListener? = null

    interface EditListener {
        fun onEdit(polygonType: PolygonEditType)
    }

    private var createListener: CreateListener? = null

    interface CreateListener {
        fun onCreate(polygonType: PolygonCreateType)
    }

    /**
     * The main dispatcher runs callbacks on the UI thread; SupervisorJob keeps one failed launch
     * from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Always keyed by annotation ID — written from drag callbacks + initial draw.
    internal val cornerAnnotations = mutableMapOf<Long, Point>()

    /**
     * Serialises the launched drag updates so each listener call sees the map right after its own
     * write; the kotlinx Mutex is fair, so waiting launches get the lock in arrival order.
     */
    internal val mutex = Mutex()

    fun setupAnnotationManagers(
        plugin: AnnotationPlugin,
        layerBelow: String? = null
    ) {
        // Removing the previous managers first keeps repeated setup calls from stacking extra
        // layers; layerBelow null places the new layers without a below-layer constraint.
        removeAnnotationManagers()
        annotationPlugin              = plugin
        polygonAnnotationManager      = plugin.createPolygonAnnotationManager(AnnotationConfig(belowLayerId = layerBelow))
        polylineAnnotationManager     = plugin.createPolylineAnnotationManager(AnnotationConfig(belowLayerId = layerBelow))
        cornerAnnotationManager       = plugin.createPointAnnotationManager(AnnotationConfig(belowLayerId = layerBelow))
        splitSegmentAnnotationManager = plugin.createPointAnnotationManager(AnnotationConfig(belowLayerId = layerBelow))
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Callbacks
    // ─────────────────────────────────────────────────────────────────────────

    private val updateListener = object : PolygonAreaUpdateListener {
        override fun onDrawPolygon(points: List<Point>) {
            // The points become the single outer ring of the polygon, with no holes.
            drawPolygon(Polygon.fromLngLats(listOf(points)))
        }
        override fun onDrawOutline(points: List<Point>) {
            drawOutline(points)
        }
        override fun onDrawControl(points: List<Point>) {
            drawDragHandles(points)
        }
        override fun onDrawMidPoints(points: List<Point>) {
            drawMidpoints(points)
        }
        override fun onEditStop(editType: PolygonEditType) {
            editListener?.onEdit(editType)
        }
    }

    private val createPointListener = object : PolygonCreateUpdateListener {
        override fun onTemporaryPolygonUpdated(createType: PolygonCreateType) {
            createListener?.onCreate(createType)
        }
    }

    /**
     * Forwards the tapped midpoint's position and returns true to mark the click as handled.
     */
    private val midpointClickListener = OnPointAnnotationClickListener { annotation ->
        annotationInteractionListener?.onAnnotationClicked(annotation.point)
        true
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Drag handle listener
    // ─────────────────────────────────────────────────────────────────────────

    private val dragListener = object : OnPointAnnotationDragListener {
        override fun onAnnotationDragStarted(annotation: Annotation<*>) {
            // The cast holds because this listener is only registered on cornerAnnotationManager,
            // which holds point annotations.
            val pointAnnotation = annotation as PointAnnotation
            coroutineScope.launch {
                mutex.withLock {
                    // mutableMapOf keeps insertion order, and rewriting an existing key keeps its
                    // slot. For handles drawn as c0, c1, c2, dragging c1 yields [c0, c1', c2], so
                    // corner order survives drags. toList hands the listener a snapshot.
                    cornerAnnotations[pointAnnotation.id] = pointAnnotation.point
                    annotationInteractionListener?.onAnnotationBeginDrag(
                        cornerAnnotations.values.toList()
                    )
                }
            }
        }

        override fun onAnnotationDrag(annotation: Annotation<*>) {
            val pointAnnotation = annotation as PointAnnotation
            coroutineScope.launch {
                mutex.withLock {
                    cornerAnnotations[pointAnnotation.id] = pointAnnotation.point
                    annotationInteractionListener?.onAnnotationDrag(
                        cornerAnnotations.values.toList()
                    )
                }
            }
        }

        // No position is written here; the finished shape is whatever the last onAnnotationDrag
        // stored.
        override fun onAnnotationDragFinished(annotation: Annotation<*>) {
            coroutineScope.launch {
                mutex.withLock {
                    annotationInteractionListener?.onAnnotationStopDrag(
                        cornerAnnotations.values.toList()
                    )
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Mode setup
    // ─────────────────────────────────────────────────────────────────────────

    fun setCreate(
        context: Context,
        color: String = DEFAULT_COLOR,
        control: PolygonCreateType,
        map: MapboxMap,
        polygonEditListener:   EditListener?,
        polygonCreateListener: CreateListener?
    ) {
        // The converter gets the 24 dp handle size converted to pixels, the same size as the drawn
        // handle icon.
        val screenConverter    = MapboxScreenCoordinateConverter(map, UIUtils.convertDpToPixelFloat(DRAG_ICON_SIZE.toFloat()))
        val polygonCreator     = control.toCreateStrategy(screenConverter, updateListener, createPointListener)

        this.color             = color
        this.controlsDraggable = false
        this.editListener      = polygonEditListener
        this.createListener    = polygonCreateListener
        this.mapInteractionListener = polygonCreator
        // With no annotation listener, midpoint clicks and handle drags in create mode reach no
        // strategy.
        this.annotationInteractionListener = null

        // Setup runs before init so icons and listeners exist when the strategy's first draw
        // arrives.
        setup(context)
        polygonCreator.init()
    }

    fun setEdit(
        context: Context,
        color: String = DEFAULT_COLOR,
        control: PolygonEditType,
        map: MapboxMap,
        listener: EditListener?
    ) {
        val screenConverter = MapboxScreenCoordinateConverter(map, UIUtils.convertDpToPixelFloat(DRAG_ICON_SIZE.toFloat()))
        val polygonEditor   = control.toEditStrategy(screenConverter, updateListener)

        this.color             = color
        // Edit-mode handles are draggable, so the drag listener fires and updates
        // cornerAnnotations.
        this.controlsDraggable = true
        this.editListener      = listener
        this.mapInteractionListener = polygonEditor
        this.annotationInteractionListener = polygonEditor

        setup(context)
        polygonEditor.init()
    }

    /**
     * Only the edit listener and colour change here. Gesture routing stays with the previously set
     * strategy, and setup is not called, so handles and midpoints appear only if an earlier
     * setCreate or setEdit loaded the icons.
     */
    fun setView(points: List<Point>, color: String = DEFAULT_COLOR) {
        val polygonViewer = AreaViewStrategy(points, updateListener)
        this.editListener = null
        this.color        = color

        polygonViewer.init()
    }

    private fun setup(context: Context) {
        // Icons load only once per helper, so later calls skip the drawable decoding.
        if (dragIcon == null)
            dragIcon = loadBitmap(context, R.drawable.ic_poly_drag, DRAG_ICON_SIZE, DRAG_ICON_SIZE)
        if (splitSegmentIcon == null)
            splitSegmentIcon = loadBitmap(context, R.drawable.ic_add_polygon_point, SPLIT_SEGMENT_ICON_SIZE, SPLIT_SEGMENT_ICON_SIZE)

        // Reset listeners on reconfigure so we don't accumulate duplicates.
        cornerAnnotationManager?.removeDragListener(dragListener)
        splitSegmentAnnotationManager?.removeClickListener(midpointClickListener)

        // Added after the removal above, so each manager holds exactly one copy of each listener.
        splitSegmentAnnotationManager?.addClickListener(midpointClickListener)
        cornerAnnotationManager?.addDragListener(dragListener)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Map interaction delegation
    // ─────────────────────────────────────────────────────────────────────────

    fun onMapClick(point: Point): Boolean =
        mapInteractionListener?.onMapClick(point) ?: false

    /**
     * Checks the strategy's type, not any flag, so a helper cleared or never configured reports
     * false.
     */
    fun isEditingOrCreating(): Boolean =
        mapInteractionListener is BaseAreaEditStrategy ||
                mapInteractionListener is BaseAreaCreateStrategy

    fun onMoveStart(map: MapboxMap, detector: MoveGestureDetector) {
        mapInteractionListener?.onMapStartDrag(map, detector)
    }

    /**
     * Returns false when no strategy is set.
     */
    fun onMove(map: MapboxMap, detector: MoveGestureDetector): Boolean =
        mapInteractionListener?.onMapDrag(map, detector) ?: false

    fun onMoveEnd(map: MapboxMap, detector: MoveGestureDetector) {
        mapInteractionListener?.onMapStopDrag(map, detector)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Drawing
    // ─────────────────────────────────────────────────────────────────────────

    private fun drawPolygon(polygon: Polygon?) {
        // Deleting first keeps at most one fill on the map; with no coordinates the fill simply
        // stays cleared.
        polygonAnnotationManager?.deleteAll()
        if (polygon != null && polygon.coordinates().isNotEmpty()) {
            polygonAnnotationManager?.create(
                PolygonAnnotationOptions()
                    .withPoints(polygon.coordinates())
                    .withFillColor(color)
                    .withFillOpacity(0.5)
            )
        }
    }

    private fun drawOutline(points: List<Point>) {
        // The outline is replaced whole on every call.
        polylineAnnotationManager?.deleteAll()
        polylineAnnotationManager?.create(
            PolylineAnnotationOptions().withPoints(points).withLineColor(color).withLineWidth(2.0)
        )
    }

    private fun drawDragHandles(points: List<Point>) {
        // The map is cleared together with the handles so it never keeps IDs of deleted
        // annotations; if dragIcon is null, the handles are only removed and none are drawn.
        cornerAnnotationManager?.deleteAll()
        cornerAnnotations.clear()
        dragIcon?.let { bm ->
            points.forEach { point ->
                val annotation = cornerAnnotationManager?.create(
                    PointAnnotationOptions()
                        .withPoint(point)
                        .withIconImage(bm)
                        .withDraggable(controlsDraggable)
                )
                // The handle's own point is recorded, keyed by the ID the drag callbacks later
                // look up.
                annotation?.let { cornerAnnotations[it.id] = it.point }
            }
        }
    }

    private fun drawMidpoints(points: List<Point>) {
        splitSegmentAnnotationManager?.deleteAll()
        // Midpoints are never draggable; they react only to taps through midpointClickListener.
        splitSegmentIcon?.let { bm ->
            points.forEach { point ->
                splitSegmentAnnotationManager?.create(
                    PointAnnotationOptions()
                        .withPoint(point)
                        .withIconImage(bm)
                        .withDraggable(false)
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Bitmap helper
    // ─────────────────────────────────────────────────────────────────────────

    private fun loadBitmap(context: Context, resId: Int, widthDp: Int, heightDp: Int): Bitmap? =
        ResourcesCompat.getDrawable(context.resources, resId, null)?.toBitmap(
            UIUtils.convertDpToPixel(widthDp.toFloat()),
            UIUtils.convertDpToPixel(heightDp.toFloat())
        )

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    fun clear() {
        // Removes drawings and the strategy but keeps the managers, the registered listeners, the
        // icons and the edit and create listeners, so setCreate or setEdit can reuse the helper
        // directly.
        polygonAnnotationManager?.deleteAll()
        polylineAnnotationManager?.deleteAll()
        cornerAnnotationManager?.deleteAll()
        cornerAnnotations.clear()
        splitSegmentAnnotationManager?.deleteAll()

        mapInteractionListener        = null
        annotationInteractionListener = null
        color                         = DEFAULT_COLOR
    }

    /**
     * cleanUp clears first, then detaches the managers. removeAnnotationManagers needs
     * annotationPlugin, so the fields are set to null only afterwards.
     */
    @Suppress("unused")
    fun cleanUp() {
        clear()
        removeAnnotationManagers()
        polygonAnnotationManager      = null
        polylineAnnotationManager     = null
        cornerAnnotationManager       = null
        splitSegmentAnnotationManager = null
        annotationPlugin              = null
    }

    private fun removeAnnotationManagers() {
        // Without a plugin no managers were created through it, so there is nothing to remove.
        val plugin = annotationPlugin ?: return
        polygonAnnotationManager?.let { plugin.removeAnnotationManager(it) }
        polylineAnnotationManager?.let { plugin.removeAnnotationManager(it) }
        cornerAnnotationManager?.let { plugin.removeAnnotationManager(it) }
        splitSegmentAnnotationManager?.let { plugin.removeAnnotationManager(it) }
    }

    /**
     * DEFAULT_COLOR is public so callers can pass it explicitly; the two icon sizes are in dp and
     * are converted to pixels when used.
     */
    companion object {
        private const val TAG              = "MapboxPolygonHelper"
        const val DEFAULT_COLOR            = "#36d18a"
        private const val DRAG_ICON_SIZE         = 24
        private const val SPLIT_SEGMENT_ICON_SIZE = 16
    }
}

/**
 * When several helpers qualify, the first in list order wins; none yields null.
 */
fun getActiveHelper(helpers: List<MapboxPolygonHelper>): MapboxPolygonHelper? {
    return helpers.find { it.isEditingOrCreating() }
}
