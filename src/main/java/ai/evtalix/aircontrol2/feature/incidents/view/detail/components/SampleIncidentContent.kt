/*
 * Builds a fixed, fully populated IncidentDetailModel and renders it through IncidentData, so
 * incident detail UI can be shown without any data source. Every value is a literal, so each
 * composition shows the same incident: one crew member, a safety incident with an aircraft and a
 * long description, and six tags. The six tags share one colour string and owner value and differ
 * only in id and name length.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail.components

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentAircraft
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentInfo
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag

import androidx.compose.runtime.Composable

import com.mapbox.geojson.Point

@Composable
internal fun SampleIncidentContent() {
    // Mapbox Point.fromLngLat takes longitude first, then latitude. Both are zero here, so the
    // sample location is the coordinate origin.
    val point = Point.fromLngLat(0.0, 0.0)
    // IncidentDetailModel, IncidentHeader and IncidentInfo are all built from positional
    // arguments, so the values must stay in the same order as their constructors. The three
    // boolean flags in IncidentInfo are all false.
    IncidentData(
        IncidentDetailModel(
        1L,
        1L,
        point,
        1,
        IncidentHeader(
            "Fake Incident",
            1732635500L,
            "Fake Address"
        ),
        listOf(IncidentCrewMember(1, "John", "Doe")),
        IncidentInfo(
            IncidentTypeEntity.SAFETY_INCIDENT,
            false,
            false,
            false,
            IncidentAircraft(1, "Fake Drone", "Fake Manufacturer", "Fake Model"),
            "This is a description for the incident Fake Incident that I am making multiline."
        ),
            listOf(
                Tag(
                    1L,
                    "Longer Name Tag",
                    "#db5858",
                    1L
                ),
                Tag(
                    2L,
                    "Incidents",
                    "#db5858",
                    1L
                ),
                Tag(
                    3L,
                    "One",
                    "#db5858",
                    1L
                ),
                Tag(
                    4L,
                    "Small Tag",
                    "#db5858",
                    1L
                ),
                Tag(
                    5L,
                    "Tag 5",
                    "#db5858",
                    1L
                ),
                Tag(
                    6L,
                    "Tag 6",
                    "#db5858",
                    1L
                )
            )
        )
    )
}
