package ai.evtalix.aircontrol2.feature.mission.states

/**
 * Which missions the index lists: all of the account's, or only the user's own.
 */
data class MissionViewState(
    val option: MissionViewStateOptions = MissionViewStateOptions.ALL
)
