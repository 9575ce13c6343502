/*
 * Holds the typed pin and a one-shot event, which default to an empty pin and a consumed event.
 */
package ai.evtalix.aircontrol2.feature.account.model

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class InternalProfilePasscodeUI(
    val pin: String = "",
    val event: StateEventWithContent<ProfilePasscodeEvent> = consumed()
)
