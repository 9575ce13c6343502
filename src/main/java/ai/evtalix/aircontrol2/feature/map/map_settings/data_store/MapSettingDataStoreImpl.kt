/*
 * Stores map settings in shared preferences through SharedPreferencesHelper: the selected base
 * map, layer visibility and style path for each account and profile, plus one cached airspace map
 * for each account. Every value sits under a string key built from the ids, with a null id written
 * as "default", so all callers passing null share one slot. Layer visibility is kept as one
 * serialized map, so each change reads, edits and rewrites the whole map. The checkOrCreate
 * methods seed values without overwriting stored ones, and updateLayerSetting only changes layers
 * that seeding has already added.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.data_store

import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixAirspaceMapDto
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper

class MapSettingDataStoreImpl(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : MapSettingDataStore {

    companion object {
        private const val TAG = "MapSettingDataStore"
    }

    /**
     * Base Map
     */
    override suspend fun getSelectedBaseMapId(
        accountId: Int?,
        profileId: Int?
    ): String? {
        return sharedPreferencesHelper.getString(getSelectedBaseMapKey(accountId, profileId),null)
    }

    override suspend fun updateSelectedMap(
        baseMapId: String,
        accountId: Int?,
        profileId: Int?
    ) {

        sharedPreferencesHelper.putString(getSelectedBaseMapKey(accountId, profileId), baseMapId)
    }
    private fun getSelectedBaseMapKey(accountId: Int?, profileId: Int?): String {
        // Example: accountId 5 and profileId null give "selected_base_map_5_default".
        return "selected_base_map_${accountId ?: "default"}_${profileId ?: "default"}"
    }

    override suspend fun checkOrCreateBaseMap(
        baseMapId: String?,
        accountId: Int?,
        profileId: Int?
    ): String? {
        // A stored id wins over baseMapId; the write on the mismatch path stores the id already
        // held, so the saved value stays the same. With nothing stored, a non-null baseMapId is
        // saved and returned, and a null one returns null.
        val cachedBaseMapId = getSelectedBaseMapId(accountId, profileId)
        if (cachedBaseMapId != null) {
            if (cachedBaseMapId != baseMapId) {
                updateSelectedMap(cachedBaseMapId, accountId, profileId)
            }
            return cachedBaseMapId
        } else {
            baseMapId?.let {
                updateSelectedMap(it, accountId, profileId)
                return@checkOrCreateBaseMap it
            }
        }
        return null
    }

    /**
     * Airspace Map Caching
     */
    override suspend fun cacheAirspaceMapData(airspaceMap: EvtalixAirspaceMapDto, accountId: Int?) {
        sharedPreferencesHelper.saveObject(getAirspaceCacheKey(accountId), airspaceMap)
    }

    override suspend fun getCachedAirspaceMapData(accountId: Int?): EvtalixAirspaceMapDto? {
        return sharedPreferencesHelper.getObject(
            key = getAirspaceCacheKey(accountId),
            defValue = null,
            ofClass = EvtalixAirspaceMapDto::class.java
        )
    }

    private fun getAirspaceCacheKey(accountId: Int?): String {
        // Keyed by account only, so all profiles of one account read and write the same airspace
        // cache.
        return "cached_airspace_map_data_${accountId ?: "default"}"
    }

    /**
     * Airspace Charts
     */
    override suspend fun updateLayerSetting(
        layerId: String,
        value: Boolean,
        accountId: Int?,
        profileId: Int?
    ) {
        val layerSettings = getLayerSettings(accountId, profileId).toMutableMap()
        // Ids not already in the stored map are ignored and nothing is written, so a layer must
        // first be added by checkOrCreateLayerSetting.
        if (layerSettings[layerId] != null) {
            layerSettings[layerId] = value
            sharedPreferencesHelper.saveObject(getLayerSettingsKey(accountId, profileId), layerSettings)
        }
    }

    override suspend fun getLayerSettings(
        accountId: Int?,
        profileId: Int?
    ): Map<String, Boolean> {
        // Read back as a raw Map, and a missing or null entry yields an empty map.
        return sharedPreferencesHelper.getObject<Map<String, Boolean>>(
            key = getLayerSettingsKey(accountId, profileId),
            defValue = emptyMap(),
            ofClass = Map::class.java
        ) ?: emptyMap()
    }
    override suspend fun checkOrCreateLayerSetting(
        layerIds: Map<String, Boolean>,
        accountId: Int?,
        profileId: Int?
    ) {
        val cachedLayer = getLayerSettings(accountId, profileId).toMutableMap()
        for ((layerId, value) in layerIds) {
            // Only absent ids take the given default, e.g. stored {a=false} with input {a=true,
            // b=true} becomes {a=false, b=true}.
            if (cachedLayer[layerId] == null) {
                cachedLayer[layerId] = value
            }
        }
        // An empty result is not saved, so nothing is written when both the stored and given maps
        // are empty.
        if (cachedLayer.isNotEmpty()) {
            sharedPreferencesHelper.saveObject(getLayerSettingsKey(accountId, profileId), cachedLayer)
        }
    }

    private fun getLayerSettingsKey(accountId: Int?, profileId: Int?): String {
        return "layer_settings_${accountId ?: "default"}_${profileId ?: "default"}_v2"
    }


    /**
     * Map Style
     */
    override suspend fun setMapStylePath(path: String?, accountId: Int?, profileId: Int?) {
        sharedPreferencesHelper.putString(getMapStylePathKey(accountId, profileId), path)
    }

    override suspend fun getMapStylePath(accountId: Int?, profileId: Int?): String? {
        return sharedPreferencesHelper.getString(getMapStylePathKey(accountId, profileId), null)
    }

    private fun getMapStylePathKey(accountId: Int?, profileId: Int?): String {
        return "map_style_path_${accountId ?: "default"}_${profileId ?: "default"}"
    }
}
