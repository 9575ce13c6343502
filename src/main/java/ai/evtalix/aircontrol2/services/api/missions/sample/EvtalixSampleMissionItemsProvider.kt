/*
 * Supplies four fixed missions to Compose previews through the provider's values sequence. Only
 * the first mission is fully filled in: it pulls participants and advisories by creating the
 * participant and advisory providers and copying their sequences into lists, and it gets an
 * airspace with a color pair, an empty geometry and a "Clear" overview. The other three set only
 * title, status, start, stop and meta, so previews also see missions whose other fields take
 * constructor defaults.
 */
package ai.evtalix.aircontrol2.services.api.missions.sample

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionMeta
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionOverview
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspace
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspaceGeometry
import ai.evtalix.aircontrol2.models.EvtalixColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * The airspace color pairs the string form of a Compose Color with a plain hex string, so both
 * argument formats reach the EvtalixColor constructor.
 */
class EvtalixSampleMissionItemsProvider : PreviewParameterProvider<EvtalixMission> {
    /**
     * The cases are picked to exercise list layouts. The second mission starts 5400 after the
     * first and shares its stop value, so the two overlap. The third spans 1661184000 − 1661000400
     * = 183600. The fourth reuses the first title with Denied status, so a list shows a duplicate
     * title with a different status.
     */
    override val values: Sequence<EvtalixMission> = sequenceOf(
        EvtalixMission(
            title = "North Building Inspection",
            status = EvtalixMissionStatus.Approved,
            startsAt = 1660914000,
            stopsAt = 1660962600,
            notes = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Purus in mollis nunc sed id semper. Ac turpis egestas sed tempus urna. Fames ac turpis egestas sed tempus urna et pharetra pharetra. Nullam vehicula ipsum a arcu cursus. \n\nAliquam purus sit amet luctus venenatis lectus magna fringilla. Aliquet eget sit amet tellus cras adipiscing enim. Faucibus in ornare quam viverra orci sagittis eu. Pellentesque massa placerat duis ultricies lacus. Egestas purus viverra accumsan in nisl nisi scelerisque eu. ",
            missionParticipants = EvtalixSampleMissionParticipantsProvider().values.toMutableList(),
            airspace = EvtalixMissionAirspace(
                color = EvtalixColor(Color(0xFF14AAF5).toString(), "#36d18a"),
                geometry = EvtalixMissionAirspaceGeometry(),
                advisories = EvtalixSampleAdvisoryItemsProvider().values.toList(),
                overview = EvtalixMissionOverview("Clear", "", null)
            ),
            meta = EvtalixMissionMeta()
        ),
        EvtalixMission(
            title = "Security Patrol Mission",
            status = EvtalixMissionStatus.Approved,
            startsAt = 1660914000 + 5400,
            stopsAt = 1660962600,
            meta = EvtalixMissionMeta()
        ),
        EvtalixMission(
            title = "Oil Rig Maintenance Aerial Photography",
            status = EvtalixMissionStatus.Approved,
            startsAt = 1661000400,
            stopsAt = 1661184000,
            meta = EvtalixMissionMeta()
        ),
        EvtalixMission(
            title = "North Building Inspection",
            status = EvtalixMissionStatus.Denied,
            startsAt = 1661011200,
            stopsAt = 1661013000,
            meta = EvtalixMissionMeta()
        )
    )
}
