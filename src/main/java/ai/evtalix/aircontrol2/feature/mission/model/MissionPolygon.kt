/*
 * Value holder for a polygon's color string, Point vertices and PolygonViewType.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import androidx.compose.runtime.Stable
import com.mapbox.geojson.Point

@Stable
data class MissionPolygon(
    val color: String,
    val points: List<Point>,
    val type: PolygonViewType
)
