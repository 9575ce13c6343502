/*
 * Provides two preview participants with user ids 0 and 1, one PilotInCommand and one
 * VisualObserver, as a sequence over an ArrayList; the mission provider copies this sequence into
 * a mutable list for its first sample mission.
 */
package ai.evtalix.aircontrol2.services.api.missions.sample

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionRole
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class EvtalixSampleMissionParticipantsProvider : PreviewParameterProvider<EvtalixMissionParticipant> {
    override val values =
        arrayListOf(
            EvtalixMissionParticipant(
                user_id = 0,
                firstname = "Sam",
                lastname = "Carter",
                role = EvtalixMissionRole.PilotInCommand
            ),
            EvtalixMissionParticipant(
                user_id = 1,
                firstname = "Lee",
                lastname = "Porter",
                role = EvtalixMissionRole.VisualObserver
            )
        ).asSequence()
}
