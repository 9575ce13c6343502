/*
 * Builds the map settings screen state by combining the repository's current style with a map
 * recording which items the user has expanded; the result is null while the style is null. Layer,
 * base map and layer group changes go to the repository on the IO dispatcher, and the screen
 * updates once the repository's style emits. The style present at construction is kept so that
 * checkForUpdates can tell whether anything changed and, if so, refresh offline map areas for the
 * selected style.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings

import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository
import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiExpandedItemKey
import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapSetting
import ai.evtalix.aircontrol2.feature.map.map_settings.model.toUiMapSetting
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.app.Application
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class MapSettingsViewModel @Inject constructor(
    application: Application,
    private val evtalixMapRepository: EvtalixMapRepository,
    private val offlineMapManager: OfflineMapManager,
    private val networkConnection: NetworkConnection,
) : ObservableViewModel(application) {


    private val _expandedItemsMap = MutableStateFlow<Map<UiExpandedItemKey, Boolean>>(emptyMap())
    /**
     * This is read once at construction, so checkForUpdates only sees changes made during this
     * view model's lifetime.
     */
    private val initialMapStyle = evtalixMapRepository.style.value

    /**
     * Eager sharing keeps this computed even with no collectors, starting from null.
     */
    val mapSettings: StateFlow<UiMapSetting?> = combine(
        evtalixMapRepository.style,
        _expandedItemsMap,
    ) { style, expandedGroups ->
        style?.toUiMapSetting(expandedGroups)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)



    fun toggleExpandedItem(key: UiExpandedItemKey) {
        // A key that is not yet in the map counts as collapsed, so the first toggle stores true.
        val isExpanded = _expandedItemsMap.value[key] ?: false
        // Assigning a new map makes the flow emit, so mapSettings recomputes.
        _expandedItemsMap.value = _expandedItemsMap.value.plus(key to !isExpanded)
    }

    fun setLayerEnabled(layerId: String, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            evtalixMapRepository.updateMapLayerSetting(layerId, enabled)

        }
    }

    fun setBaseMap(baseMapId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            evtalixMapRepository.updateBaseMap(baseMapId)
        }
    }

    fun toggleLayerGroup(sectionId: String, isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            evtalixMapRepository.updateLayerGroupSetting(sectionId, isEnabled)
        }
    }

    fun checkForUpdates() {
        val currentMapStyle = evtalixMapRepository.style.value
        // This is an equality check, so a style that was changed and then set back to an equal
        // value triggers no download.
        if (initialMapStyle != currentMapStyle) {
            val mapBoxPath = currentMapStyle?.selectedStyle?.mapboxPath
            if (mapBoxPath != null) {
                downloadMapsForOffline(mapBoxPath)
            }
        }
    }

    private fun downloadMapsForOffline(mapboxPath: String) {
        // Download maps in background
        viewModelScope.launch(Dispatchers.IO) {
            // The connection status is read once, and the refresh is skipped when it is false.
            if (networkConnection.connectionStatus.value) {
                offlineMapManager.refreshAllAreas(mapboxPath)
            }
        }
    }

}
