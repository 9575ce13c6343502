// Stand-in for the polygon annotations of the Mapbox Maps SDK annotation plugin
// (com.mapbox.maps.plugin.annotation.generated), which no registry here serves. Nothing is drawn;
// the manager keeps its annotations and their fill.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolygonAnnotation internal constructor(
    id: Long,
    polygon: Polygon,
    internal val fillColor: String?,
    internal val fillOpacity: Double?,
) : Annotation<Polygon>(id, polygon)

class PolygonAnnotationOptions {
    private var points: List<List<Point>> = emptyList()
    private var fillColor: String? = null
    private var fillOpacity: Double? = null

    fun withPoints(points: List<List<Point>>) = apply { this.points = points }
    fun withFillColor(fillColor: String) = apply { this.fillColor = fillColor }
    fun withFillOpacity(fillOpacity: Double) = apply { this.fillOpacity = fillOpacity }

    /**
     * With no withPoints call this builds a polygon with no rings, where the SDK throws for the
     * missing geometry.
     */
    internal fun build(id: Long) = PolygonAnnotation(id, Polygon.fromLngLats(points), fillColor, fillOpacity)
}

/**
 * Unlike the SDK's manager, this one has no update, delete or click or drag listener methods.
 */
class PolygonAnnotationManager internal constructor(
    private val plugin: AnnotationPlugin,
    override val annotationConfig: AnnotationConfig?,
) : AnnotationManager {

    private val annotationsById = LinkedHashMap<Long, PolygonAnnotation>()

    val annotations: List<PolygonAnnotation>
        get() = annotationsById.values.toList()

    fun create(option: PolygonAnnotationOptions): PolygonAnnotation =
        option.build(plugin.nextId()).also { annotationsById[it.id] = it }

    fun deleteAll() {
        annotationsById.clear()
    }

    override fun onDestroy() = deleteAll()
}

fun AnnotationPlugin.createPolygonAnnotationManager(annotationConfig: AnnotationConfig? = null): PolygonAnnotationManager =
    PolygonAnnotationManager(this, annotationConfig)
