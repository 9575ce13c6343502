/*
 * Adds an email alert to the map fragment for each profile-updated event whose email content has
 * not been handled yet.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdatedEventCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<SingleEvent<String>?> {
    override suspend fun emit(event: SingleEvent<String>?) {
        if (event == null) return
        val email = event.contentIfNotHandled
        // Null content skips the alert.
        if (email != null) {
            fragment.addEmailAlert(email)
        }
    }
}
