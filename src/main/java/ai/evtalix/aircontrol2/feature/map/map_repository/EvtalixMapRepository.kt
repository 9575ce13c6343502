/*
 * Declares how map styling is read and changed: style and mapStyleEvent are observable state, and
 * suspend calls switch layer groups, single layers or the base map by string id.
 */
package ai.evtalix.aircontrol2.feature.map.map_repository

import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.map.model.MapStyleEvent
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixAirspaceMapDto
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapStyle
import kotlinx.coroutines.flow.StateFlow

interface EvtalixMapRepository {
    val style: StateFlow<EvtalixMapStyle?>
    suspend fun updateLayerGroupSetting(sectionId: String, isEnabled: Boolean)
    suspend fun updateMapLayerSetting(layerId: String, isEnabled: Boolean)
    suspend fun updateBaseMap(baseMapId: String)
    /**
     * accountData defaults to null, so callers may omit it, and the result may be null.
     */
    suspend fun fetchMapData(accountData: AccountData? = null): EvtalixAirspaceMapDto?
    suspend fun getStylePath(): String?
    val mapStyleEvent: StateFlow<MapStyleEvent>
    fun refreshMap()
}
