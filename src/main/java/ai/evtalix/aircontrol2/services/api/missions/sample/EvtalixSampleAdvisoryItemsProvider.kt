/*
 * Feeds fixed advisory items to Compose previews; a preview using this provider is drawn once for
 * each value in the sequence.
 */
package ai.evtalix.aircontrol2.services.api.missions.sample

import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionAdvisoryItemDistance
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspaceAdvisoryItem
import ai.evtalix.aircontrol2.models.EvtalixColor
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Sample airspace advisories for previews: one airport nearby and one controlled airspace around
 * the area.
 */
class EvtalixSampleAdvisoryItemsProvider : PreviewParameterProvider<EvtalixMissionAirspaceAdvisoryItem> {
    /**
     * The second item leaves distance at its default, so the previews also cover an advisory
     * without a distance. Each EvtalixColor here gets a name and a hex string.
     */
    override val values = sequenceOf(
        EvtalixMissionAirspaceAdvisoryItem(
            type = "airport",
            name = "Sample Municipal Airport",
            color = EvtalixColor("yellow", "#f5c518"),
            description = "Public airport",
            distance = EvtalixMissionAdvisoryItemDistance(1200.0, "meters"),
        ),
        EvtalixMissionAirspaceAdvisoryItem(
            type = "controlled_airspace",
            name = "Class D",
            color = EvtalixColor("blue", "#14aaf5"),
            description = "Controlled airspace",
        ),
    )
}
