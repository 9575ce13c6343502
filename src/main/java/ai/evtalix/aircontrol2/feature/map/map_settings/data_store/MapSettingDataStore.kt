package ai.evtalix.aircontrol2.feature.map.map_settings.data_store

import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixAirspaceMapDto

/**
 * Map preferences per account and profile. Every id may be null. Airspace map data is scoped by
 * account only, while the base map, layer visibility and style path are also scoped by profile.
 */
interface MapSettingDataStore {
    /**
     * Get the selected base map id for an account and profile
     */
    suspend fun getSelectedBaseMapId(
        accountId: Int?,
        profileId: Int?
    ): String?

    /**
     * Update the selected map id for an account and profile
     */
    suspend fun updateSelectedMap(
        baseMapId: String,
        accountId: Int?,
        profileId: Int?
    )

    /**
     * Check and cache the provided mapId
     */
    suspend fun checkOrCreateBaseMap(
        baseMapId: String?,
        accountId: Int?,
        profileId: Int?
    ): String?

    /**
     * Cache the airspace map data
     */
    suspend fun cacheAirspaceMapData(
        airspaceMap: EvtalixAirspaceMapDto,
        accountId: Int?
    )

    /**
     * Get cached airspace map data
     */
    suspend fun getCachedAirspaceMapData(accountId: Int?): EvtalixAirspaceMapDto?

    /**
     * Update the map chart type to be visible or not visible
     */
    suspend fun updateLayerSetting(
        layerId: String,
        value: Boolean,
        accountId: Int?,
        profileId: Int?
    )

    /**
     * Get the list of map charts and their visibility settings
     */
    suspend fun getLayerSettings(
        accountId: Int?,
        profileId: Int?
    ): Map<String, Boolean>

    /**
     * Check and cache the provided layer settings
     */
    suspend fun checkOrCreateLayerSetting(
        layerIds: Map<String, Boolean>,
        accountId: Int?,
        profileId: Int?
    )
    /**
     * Save the mapbox style path
     */
    suspend fun setMapStylePath(path: String?, accountId: Int?, profileId: Int?)
    
    /**
     * Get saved mapbox style path for an account and profile
     */
    suspend fun getMapStylePath(accountId: Int?, profileId: Int?): String?
}
