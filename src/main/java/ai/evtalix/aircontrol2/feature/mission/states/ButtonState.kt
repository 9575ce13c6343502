package ai.evtalix.aircontrol2.feature.mission.states

/**
 * The when is exhaustive, so a new ButtonState subtype needs a label here.
 */
val ButtonState.name: String get() = when (this) {
    is ButtonState.Cached -> "Cached"
    is ButtonState.Error -> "Error"
    is ButtonState.Loading -> "Loading"
    is ButtonState.Normal -> "Normal"
    is ButtonState.Queued -> "Queued"
    is ButtonState.Syncing -> "Syncing"
}
