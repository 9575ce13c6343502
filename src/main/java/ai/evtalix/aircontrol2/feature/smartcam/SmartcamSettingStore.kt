/*
 * Defines a store of smartcam settings in groups: global, points of interest, roads and offsets,
 * plus the map tile path. Readers collect one StateFlow per group. Writers call the matching
 * suspend update, one group per call.
 */
package ai.evtalix.aircontrol2.feature.smartcam

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadState
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement

import kotlinx.coroutines.flow.StateFlow

/**
 * The stored smartcam settings. Each settings flow holds the model's defaults until the first read
 * completes (the tile path is null until then); a null argument to an update leaves that setting
 * as it is.
 */
interface SmartcamSettingStore {

    /**
     * A StateFlow always holds a value, so a new collector gets the current path, or null, at
     * once.
     */
    val osmTilePath: StateFlow<String?>

    val globalSmartcamSettings: StateFlow<SmartcamGlobalState>

    val poiSmartcamSettings: StateFlow<SmartcamPOIState>

    val roadSmartcamSettings: StateFlow<SmartcamRoadState>

    val offsetSmartcamSettings: StateFlow<SmartcamOffsetState>

    suspend fun updateOsmTilePath(path: String?)

    /**
     * The altitude offset is a Measurement, so it carries its own unit rather than a bare number.
     */
    suspend fun updateOffsetSmartcamSettings(
        headingOffset: Double?,
        altitudeOffset: Measurement?
    )

    suspend fun updateGlobalSmartcamSettings(
        smartcamOverlaysEnabled: Boolean?,
        manualTileLevelEnabled: Boolean?,
        manualTileLevelScale: Int?
    )

    /**
     * Every parameter is nullable: to change one setting, pass its new value and null for the
     * rest.
     */
    suspend fun updatePOISmartcamSettings(
        allPOIEnabled: Boolean?,
        citiesEnabled: Boolean?,
        thisDeviceEnabled: Boolean?,
        poiScale: Double?,
        poiAlpha: Double?,
        shopsEnabled: Boolean?,
        customAirspaceEnabled: Boolean?
    )

    suspend fun updateRoadSmartcamSettings(
        roadLinesEnabled: Boolean?,
        roadLabelScale: Double?,
        roadLabelAlphaScale: Double?,
        roadLineAlphaScale: Double?,
        roadMotorwaysEnabled: Boolean?,
        roadPathsEnabled: Boolean?
    )

    suspend fun resetAllSettings()
}
