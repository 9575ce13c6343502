/*
 * Builds the map state the UI draws from. Whenever the network status or the signed-in user
 * changes, it loads airspace map data from the API, falling back to a per-account cache. It
 * removes sources whose host is rejected, along with the layers and modifiers that use them, and
 * stores default layer and base-map settings. Each non-null airspace map, and each user change to
 * layers or base map, rebuilds an EvtalixMapStyle from the stored settings and publishes it on
 * style. Separately, mapStyleEvent carries timestamped style-path updates that tell the map
 * component which style endpoint to load.
 */
package ai.evtalix.aircontrol2.feature.map.map_repository

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.map.map_settings.data_store.MapSettingDataStore
import ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace.AirspaceMap
import ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace.toAirspaceMap
import ai.evtalix.aircontrol2.feature.map.model.MapStyleEvent
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.mapbox.MapTileManager
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixAirspaceMapDto
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapStyle
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class EvtalixMapRepositoryImpl(
    private val evtalixApiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val mapSettingDataStore: MapSettingDataStore,
    private val networkConnection: NetworkConnection,
): EvtalixMapRepository
{
    // The SupervisorJob means a failing coroutine launched here does not cancel its siblings or
    // the scope.
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Stays StyleLoading until a non-null style path is first known.
    private val _mapStyleEvent: MutableStateFlow<MapStyleEvent> = MutableStateFlow(MapStyleEvent.StyleLoading)
    override val mapStyleEvent: StateFlow<MapStyleEvent> = _mapStyleEvent.asStateFlow()

    // combine runs only after both flows have emitted, then re-fetches on every emission of
    // either; the connection value itself is ignored and serves only as a trigger. The default
    // layer map merges section layers and modifiers, e.g. layers A and B plus modifier M give
    // {A=true, B=true, M=true}. Eagerly starts collection at construction, with null until the
    // first fetch finishes.
    private val _airspaceMapResponse: StateFlow<AirspaceMap?> = combine(
        networkConnection.connectionStatus,
        evtalixAccountRepository.userState,
        ) { _, state ->
        fetchMapData(state.toAccountData())
            ?.toAirspaceMap().also { airspace ->
                val flatLayerSetting = (airspace?.sections?.flatMap { it.layers }
                    ?.associate { it.id to true } ?: emptyMap()) + (airspace?.modifiers
                    ?.associate { it.id to true } ?: emptyMap())
                // Check if there is a setting, otherwise enable every layer by default
                mapSettingDataStore.checkOrCreateLayerSetting(
                    layerIds = flatLayerSetting,
                    accountId = state.toAccountData()?.accountId,
                    profileId = state.toAccountData()?.profileId
                )
                // The first base map flagged isDefault; it may be null, in which case a null id is
                // passed on.
                val defaultBaseStyleId = airspace?.baseMaps?.find {
                    it.isDefault == true
                }
                // Check if there is a setting, otherwise assign the default from the map
                val selectedBaseStyleId = mapSettingDataStore.checkOrCreateBaseMap(
                    baseMapId = defaultBaseStyleId?.id,
                    accountId = state.toAccountData()?.accountId,
                    profileId = state.toAccountData()?.profileId
                )
                // Store the actual map style endpoint to be passed to the map component
                airspace?.baseMaps?.find { it.id == selectedBaseStyleId }?.mapboxPath.also { stylePath ->
                    mapSettingDataStore.setMapStylePath(
                        path = stylePath,
                        accountId = state.toAccountData()?.accountId,
                        profileId = state.toAccountData()?.profileId
                    )
                    // The path is saved even when null, but a style event is only emitted for a
                    // real path.
                    if (stylePath != null)
                        updateMapStyleEvent(stylePath)
                }
            }
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.Eagerly,
        initialValue = null,
    )

    private val _style: MutableStateFlow<EvtalixMapStyle?> = MutableStateFlow(null)
    override val style: StateFlow<EvtalixMapStyle?> = _style.asStateFlow()

    // This block must stay below both _airspaceMapResponse and _style, because Kotlin initializes
    // properties and init blocks in textual order.
    init {
        coroutineScope.launch {
            _airspaceMapResponse.collect { response ->
                if (response != null)
                    triggerRefresh() // Rebuild the style whenever new airspace data arrives.
            }
        }
    }

    // Returns the filtered map data, or null when neither the network nor the cache yields
    // anything or any step throws.
    override suspend fun fetchMapData(accountData: AccountData?): EvtalixAirspaceMapDto? {
        try {
            // Turning a request exception into a null response lets the cache fallback below still
            // run, e.g. when offline.
            val response = try {
                // A signed-in account uses its own id token, both for tile requests and as the
                // bearer token of the authenticated call.
                accountData?.let { account ->
                    MapTileManager.setToken(account.idToken)
                    evtalixApiService.getAuthenticatedMapData(
                        accountId = account.accountId,
                        token = "Bearer ${account.idToken}"
                    )
                } ?: run {
                    // Without an account, tiles and the unauthenticated endpoint share one fixed
                    // token.
                    MapTileManager.setToken("YOUR_PUBLIC_MAP_TOKEN")
                    evtalixApiService.getUnauthenticatedMapData(
                        token = "Bearer YOUR_PUBLIC_MAP_TOKEN"
                    )
                }
            }
            catch (e: Exception) {
                Log.d("EvtalixMapRepository", "fetchMapData: Failed to fetch map data: ${e.localizedMessage}")
                null
            }

            // Cache fresh data on success, otherwise fall back to the cached copy
            val mapData = when {
                // Fresh data requires both an HTTP success and a non-null data payload; any other
                // outcome falls through to the cache.
                response?.isSuccessful == true && response.body()?.data != null -> {
                    // The cache is keyed by accountId, which is null when signed out.
                    mapSettingDataStore.cacheAirspaceMapData(
                        airspaceMap = response.body()!!.data!!,
                        accountId = accountData?.accountId
                    )
                    response.body()!!.data!!
                }
                else -> {
                    mapSettingDataStore.getCachedAirspaceMapData(accountId = accountData?.accountId)
                }
            } ?: run {
                // A null result leaves _airspaceMapResponse null, so the init collector does not
                // rebuild the style.
                return null
            }

            // partition puts sources with an accepted host in first and the rest in second; null
            // sources leave both null, and then no layer or modifier is removed.
            val sourcesResult = mapData.sources?.partition { validHost(it.host) }

            val validSources = sourcesResult?.first
            val invalidSources = sourcesResult?.second

            // Drop layers and modifiers that reference a source with an unsupported host
            val updatedLayers = mapData.layers?.filter { layer ->
                invalidSources?.none { source ->
                    source.handle == layer.source
                } ?: true
            }

            // Same rule as for layers: a modifier whose source handle matches a rejected source is
            // dropped.
            val updatedModifiers = mapData.modifiers?.filter { modifier ->
                invalidSources?.none { source ->
                    source.handle == modifier.source
                } ?: true
            }

            // Only the filtered lists change; all other fields are copied. Source hosts are then
            // registered only for surviving sources that have both a sourceUrl and a host, as
            // url-to-host pairs.
            val updatedData = mapData.copy(
                sources = validSources,
                layers = updatedLayers,
                modifiers = updatedModifiers,
            )

            // Extract source hosts from the response and update MapTileManager
            val sourceHosts = updatedData.sources?.mapNotNull { source ->
                source.sourceUrl?.let { sourceUrl ->
                    source.host?.let { host ->
                        sourceUrl to host
                    }
                }
            }?.toMap() ?: emptyMap()
            
            // Update MapTileManager with the source hosts
            MapTileManager.addSourceHosts(sourceHosts)

            return updatedData
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("EvtalixMapRepository", "fetchMapData: Error fetching map data: ${e.localizedMessage}")
            return null
        }
    }

    // Reads the path saved by the combine block for the current account and profile.
    override suspend fun getStylePath(): String? {
        return mapSettingDataStore.getMapStylePath(
            accountId = evtalixAccountRepository.userState.value.toAccountData()?.accountId,
            profileId = evtalixAccountRepository.userState.value.toAccountData()?.profileId
        )
    }

    // When no style has been built yet, or the layer id is not found, isEnabled is saved as given.
    override suspend fun updateMapLayerSetting(layerId: String, isEnabled: Boolean) {
        mapSettingDataStore.updateLayerSetting(
            layerId = layerId,
            // Layers that cannot be toggled always stay enabled
            value = if (style.value?.airspaceMap?.sections?.flatMap { it.layers }
                    ?.find { it.id == layerId }?.allowToggle == false) true else isEnabled,
            accountId = evtalixAccountRepository.userState.value.toAccountData()?.accountId,
            profileId = evtalixAccountRepository.userState.value.toAccountData()?.profileId
        )
        // Rebuilds the style so the saved change is reflected in style.
        triggerRefresh()
    }

    // The new base map is saved first, so the following rebuild selects it.
    override suspend fun updateBaseMap(baseMapId: String) {
        mapSettingDataStore.updateSelectedMap(
            baseMapId = baseMapId,
            accountId = evtalixAccountRepository.userState.value.toAccountData()?.accountId,
            profileId = evtalixAccountRepository.userState.value.toAccountData()?.profileId
        )
        // The style event fires immediately, but only if the id exists in the current airspace
        // map.
        _airspaceMapResponse.value?.baseMaps?.find { it.id == baseMapId }?.mapboxPath?.let{ stylePath ->
            updateMapStyleEvent(stylePath)
        }
        triggerRefresh()
    }

    override suspend fun updateLayerGroupSetting(
        sectionId: String,
        isEnabled: Boolean
    ) {
        // Only layers with allowToggle exactly true change; a null allowToggle is skipped here. An
        // unknown section saves nothing but still triggers a refresh.
        style.value?.airspaceMap?.sections?.find { it.id == sectionId }?.layers?.forEach { layer ->
            if (layer.allowToggle == true)
                mapSettingDataStore.updateLayerSetting(
                    layerId = layer.id,
                    value = isEnabled,
                    accountId = evtalixAccountRepository.userState.value.toAccountData()?.accountId,
                    profileId = evtalixAccountRepository.userState.value.toAccountData()?.profileId
                )
        }
        triggerRefresh()
    }

    // Combines the latest airspace map with the stored base-map choice and layer settings. It
    // returns silently without emitting if any of these is missing or the layer settings are
    // empty.
    private suspend fun triggerRefresh() {
        val currentStyle = _airspaceMapResponse.value
        val selectedStyleId = mapSettingDataStore.getSelectedBaseMapId(
            accountId = evtalixAccountRepository.userState.value.toAccountData()?.accountId,
            profileId = evtalixAccountRepository.userState.value.toAccountData()?.profileId
        )
        val layerSettings = mapSettingDataStore.getLayerSettings(
            accountId = evtalixAccountRepository.userState.value.toAccountData()?.accountId,
            profileId = evtalixAccountRepository.userState.value.toAccountData()?.profileId
        )

        if (currentStyle == null || selectedStyleId == null || layerSettings.isEmpty())
            return

        val newStyle = EvtalixMapStyle(
            airspaceMap = currentStyle,
            layerSettings = layerSettings,
            selectedStyle = currentStyle.baseMaps.find {
                // Fallback order is the selected id, then the default, then the first base map,
                // e.g. a stale selection "b3" with baseMaps [b1, b2(default)] picks b2. An empty
                // list returns without emitting.
                it.id == selectedStyleId
            } ?: currentStyle.baseMaps.find {
                it.isDefault == true
            } ?: currentStyle.baseMaps.firstOrNull() ?: return
        )

        // A StateFlow drops a value equal to its current one, so an unchanged rebuild reaches no
        // collector.
        _style.emit(newStyle)
    }

    // Re-announces the currently selected style path; it does nothing until a style exists.
    override fun refreshMap() {
        coroutineScope.launch {
            val mapStylePath = (style.value)?.selectedStyle?.mapboxPath
            if (mapStylePath != null)
                updateMapStyleEvent(mapStylePath)
        }
    }

    // The timestamp makes every event distinct, so re-sending the same path still passes
    // StateFlow's equality check and reaches collectors.
    private fun updateMapStyleEvent(mapStylePath: String) {
        // Launched so that callers, including non-suspending ones, return without waiting for the
        // emit.
        coroutineScope.launch {
            _mapStyleEvent.emit(
                value = MapStyleEvent.StyleUpdate(
                    stylePath = mapStylePath,
                    timestamp = System.currentTimeMillis()
                )
            )
        }
    }

    // Substring match: "tiles.example.com" is accepted because it contains "tiles", and a null
    // host is always rejected.
    private fun validHost(host: String?): Boolean =
        validSourceTypes.any { host?.contains(it) == true }

    companion object {
        private const val TAG = "EvtalixMapRepository"
        /**
         * Each entry is matched as a substring anywhere in the host, not as a full host name.
         */
        private val validSourceTypes = listOf("mapbox", "api", "tiles")
    }
}
