package ai.evtalix.aircontrol2.feature.mission.states

/**
 * The offline-copy button of one mission. buttonText holds the mission's uuid, and action is what a
 * tap on the button asks for: Normal downloads, Cached deletes, Queued and Loading cancel, Syncing
 * cancels and Error resets.
 */
sealed class ButtonState(val action: ButtonAction) {
    data class Normal(val buttonText: String) : ButtonState(ButtonAction.Download(buttonText))
    data class Cached(val buttonText: String) : ButtonState(ButtonAction.Delete(buttonText))
    data class Queued(val buttonText: String) : ButtonState(ButtonAction.Cancel(buttonText))
    data class Syncing(val buttonText: String) : ButtonState(ButtonAction.Cancel(buttonText))

    /**
     * percent runs from 0.0 to 1.0.
     */
    data class Loading(val buttonText: String, val percent: Double) :
        ButtonState(ButtonAction.Cancel(buttonText))

    data class Error(
        val buttonText: String,
        val errorCode: Int = -1,
        val errorMessage: String? = null
    ) : ButtonState(ButtonAction.Reset(buttonText))
}

/**
 * What a tap on a mission's offline-copy button does, for the mission with that uuid.
 */
sealed class ButtonAction {
    data class Download(val uuid: String) : ButtonAction()
    data class Delete(val uuid: String) : ButtonAction()
    data class Cancel(val uuid: String) : ButtonAction()
    data class Reset(val uuid: String) : ButtonAction()
}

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
