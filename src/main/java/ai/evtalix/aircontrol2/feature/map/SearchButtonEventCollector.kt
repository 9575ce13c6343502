/*
 * Opens address search each time a search-button event arrives whose content has not been handled
 * yet.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

class SearchButtonEventCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<SingleEvent<Unit>?> {
    override suspend fun emit(event: SingleEvent<Unit>?) {
        if (event != null) {
            // The Unit content carries no data; only whether it is non-null decides whether to
            // navigate.
            val shouldNavigate = event.contentIfNotHandled
            if (shouldNavigate != null) {
                fragment.navigateToAddressSearch()
            }
        }
    }
}
