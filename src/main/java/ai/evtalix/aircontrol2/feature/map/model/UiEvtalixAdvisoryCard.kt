package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixAdvisory

/**
 * One advisory card of the list, collapsed until the user opens its details.
 */
data class UiEvtalixAdvisoryCard(
    val advisory: EvtalixAdvisory,
    val expanded: Boolean = false
)
