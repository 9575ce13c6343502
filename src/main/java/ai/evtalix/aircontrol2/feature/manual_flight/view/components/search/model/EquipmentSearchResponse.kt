package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model

import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem

/**
 * The state of an equipment search: still loading, failed, or the items found.
 */
sealed class EquipmentSearchResponse {
    data object Loading : EquipmentSearchResponse()
    data object Error : EquipmentSearchResponse()
    data class Success(val list: List<FieldItem>) : EquipmentSearchResponse()
}
