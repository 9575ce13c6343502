/*
 * Extensions that move an area between its states and turn it into a mission area. View and edit
 * hold the same existing-shape value, so switching between them only rewraps it, while a create
 * state has no finished shape. Mission conversion first reduces each state to an existing shape,
 * then copies its outline into a single-ring polygon.
 */
@file:JvmName("PolygonModeKt")

package ai.evtalix.aircontrol2.util.map_polygon.model

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionProperties
import ai.evtalix.aircontrol2.models.Polygon

import com.mapbox.geojson.Point

/**
 * Edit becomes view with a fixed color string; create has no finished shape to show and yields
 * null.
 */
fun PolygonMode.convertToView(): PolygonMode.View? {
    return when(this) {
        is PolygonMode.View -> {
            this
        }
        is PolygonMode.Edit -> {
            when (this.polygonType) {
                is PolygonEditType.Circle -> {
                    PolygonMode.View(this.polygonType, "#36d18a")
                }

                is PolygonEditType.Polygon -> {
                    PolygonMode.View(this.polygonType, "#36d18a")
                }
            }
        }
        is PolygonMode.Create -> {
            null
        }
    }
}

/**
 * Takes a nullable receiver so callers can pass a missing state directly; only view and edit give
 * an editable state, with view unwrapped into edit.
 */
fun PolygonMode?.convertToUpdatable(): PolygonMode? {
    return when(this) {
        is PolygonMode.View -> {
            PolygonMode.Edit(this.polygonType)
        }
        is PolygonMode.Edit -> {
            this
        }
        is PolygonMode.Create, null -> {
            null
        }
    }
}

fun PolygonMode.toMissionArea(): EvtalixMissionArea? {
    val polygonType = when (this) {
        is PolygonMode.Create -> {
            // A circle or rectangle still being drawn, or a polygon with an empty seed list, has
            // no outline, so no mission area is produced.
            val points = this.polygonType.getPoints()?: return null
            PolygonEditType.Polygon(points = points)
        }

        is PolygonMode.Edit -> {
            this.polygonType
        }

        is PolygonMode.View -> {
            this.polygonType
        }
    }

    return when(polygonType) {
        is PolygonEditType.Circle -> {
            // Circle areas set isCircle and store the center and radius, so the shape can be
            // rebuilt as a circle and not just as an outline.
            val properties = EvtalixMissionProperties(
                null,
                isCircle = true,
                center = polygonType.center.coordinates(),
                radiusInFeet = polygonType.radius,
            )
            val coordinates = polygonType.points.map {
                it.coordinates()
            }
            val polygon = Polygon(
                coordinates = listOf(coordinates)
            )

            EvtalixMissionArea(
                geometry = polygon,
                properties = properties,
            )
        }
        is PolygonEditType.Polygon -> {
            // Plain polygons use the no-argument properties, with no center or radius set.
            val properties = EvtalixMissionProperties()
            val coordinates = polygonType.points.map {
                it.coordinates()
            }
            val polygon = Polygon(
                coordinates = listOf(coordinates)
            )

            EvtalixMissionArea(
                geometry = polygon,
                properties = properties,
            )
        }
    }
}

/**
 * Create states give null unless a polygon has seed points; view and edit always return the
 * outline list.
 */
fun PolygonMode.getPoints(): List<Point>? {
    return when (this) {
        is PolygonMode.View -> {
            polygonType.getPoints()
        }
        is PolygonMode.Edit -> {
            polygonType.getPoints()
        }
        is PolygonMode.Create -> {
            polygonType.getPoints()
        }
    }
}
