/*
 * Keeps the smartcam display settings in one Preferences DataStore and publishes them as
 * StateFlows. Five groups are built from the same data flow: tile path, global, POI, road and
 * offsets. Each maps the stored preferences into a state object and uses SmartcamDefaults for any
 * missing key. Each group is collected eagerly in a shared IO scope, so its value is ready before
 * anyone subscribes. The update methods write only the non-null arguments inside one edit, and the
 * new values then reach the StateFlows through the data flow. resetAllSettings writes the defaults
 * by calling each update method in turn.
 */
package ai.evtalix.aircontrol2.feature.smartcam

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadState
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Every read and write goes through the smartcamDataStore extension on this context, which the
 * companion declares.
 */
class SmartcamSettingStoreImp(
    private val context: Context
): SmartcamSettingStore {

    /**
     * SupervisorJob keeps a failure in one stateIn collector from cancelling the others.
     * Dispatchers.IO runs the collection of the file-backed flows.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // MARK: Smartcam Settings

    /**
     * Smartcam Settings Tile Source Path
     */
    override val osmTilePath: StateFlow<String?> = context.smartcamDataStore.data
        .map { preferences -> preferences[osmTilePathKey] }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Global Settings
     */
    override val globalSmartcamSettings: StateFlow<SmartcamGlobalState> = context.smartcamDataStore.data
        .map { preferences ->

            val smartcamOverlaysEnabled = preferences[smartcamOverlaysEnabledKey] ?: SmartcamDefaults.DEFAULT_OVERLAYS_ENABLED
            // A missing key is filled from its default, so a new install and a partly written file
            // both produce a complete state.
            val manualTileLevelEnabled = preferences[manualTileLevelEnabledKey] ?: SmartcamDefaults.DEFAULT_MANUAL_TILE_ENABLED
            // The default scale is the upper end of MANUAL_TILE_LEVEL_RANGE converted with toInt.
            // resetAllSettings writes that same expression, so a missing key and a reset give the
            // same scale.
            val manualTileLevelScale = (preferences[manualTileLevelScaleKey] ?: SmartcamDefaults.MANUAL_TILE_LEVEL_RANGE.endInclusive.toInt())

            // The arguments are positional, so their order must match the SmartcamGlobalState
            // constructor.
            SmartcamGlobalState(smartcamOverlaysEnabled, manualTileLevelEnabled, manualTileLevelScale)
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, SmartcamGlobalState())

    /**
     * POI Settings
     */
    override val poiSmartcamSettings: StateFlow<SmartcamPOIState> = context.smartcamDataStore.data
        .map { preferences ->

            val allPOIEnabled = preferences[allPOIEnabledKey] ?: SmartcamDefaults.DEFAULT_ALL_POI_ENABLED
            val citiesEnabled = preferences[citiesEnabledKey] ?: SmartcamDefaults.DEFAULT_ALL_CITIES_ENABLED
            val thisDeviceEnabled = preferences[thisDeviceEnabledKey] ?: SmartcamDefaults.DEFAULT_THIS_DEVICE_ENABLED
            val poiScale = preferences[poiScaleKey] ?: SmartcamDefaults.DEFAULT_SCALE_VALUE
            // The POI alpha defaults to the upper end of DEFAULT_ALPHA_RANGE. The road alphas
            // below use DEFAULT_ALPHA_VALUE instead, and resetAllSettings matches each choice.
            val poiAlpha = preferences[poiAlphaKey] ?: SmartcamDefaults.DEFAULT_ALPHA_RANGE.endInclusive
            val shopsEnabled = preferences[shopsEnabledKey] ?: SmartcamDefaults.DEFAULT_SHOPS_ENABLED
            val customAirspaceEnabled = preferences[customAirspaceEnabledKey] ?: SmartcamDefaults.DEFAULT_CUSTOM_AIRSPACE

            // The constructor order differs from the read order above. It is allPOI, scale, alpha,
            // customAirspace, cities, shops, thisDevice, and a swap between two Booleans or two
            // Doubles would still compile.
            SmartcamPOIState(
                allPOIEnabled,
                poiScale,
                poiAlpha,
                customAirspaceEnabled,
                citiesEnabled,
                shopsEnabled,
                thisDeviceEnabled
            )

        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, SmartcamPOIState())

    /**
     * Road Settings
     */
    override val roadSmartcamSettings: StateFlow<SmartcamRoadState> = context.smartcamDataStore.data
        .map { preferences ->

            val roadLinesEnabled = preferences[roadLinesEnabledKey] ?: SmartcamDefaults.DEFAULT_ROAD_LINES_ENABLED
            val roadLabelScale = preferences[roadLabelScaleKey] ?: SmartcamDefaults.DEFAULT_SCALE_VALUE
            // Label alpha and line alpha have separate keys but share one default.
            val roadLabelAlphaScale = preferences[roadLabelAlphaScaleKey] ?: SmartcamDefaults.DEFAULT_ALPHA_VALUE
            val roadLineAlphaScale = preferences[roadLineAlphaScaleKey] ?: SmartcamDefaults.DEFAULT_ALPHA_VALUE
            val roadMotorwaysEnabled = preferences[roadMotorwaysEnabledKey] ?: SmartcamDefaults.DEFAULT_MOTORWAY_LINES_ENABLED
            val roadPathsEnabled = preferences[roadPathsEnabledKey] ?: SmartcamDefaults.DEFAULT_ROAD_PATHS_ENABLED

            SmartcamRoadState(
                roadLinesEnabled,
                roadLabelScale,
                roadLabelAlphaScale,
                roadLineAlphaScale,
                roadMotorwaysEnabled,
                roadPathsEnabled
            )
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, SmartcamRoadState())

    /**
     * Offset Settings
     */
    override val offsetSmartcamSettings: StateFlow<SmartcamOffsetState> = context.smartcamDataStore.data
        .map { preferences ->

            val headingOffset = preferences[headingOffsetKey] ?: SmartcamDefaults.DEFAULT_HEADING_OFFSET
            val altitudeOffset = preferences[altitudeOffsetKey]?.let {
                Measurement(MeasurementUnit.Distance.ShortDistance.Meters, it)
            } ?: SmartcamDefaults.DEFAULT_ALTITUDE_OFFSET

            // The altitude comes first here, while updateOffsetSmartcamSettings takes heading
            // first.
            SmartcamOffsetState(altitudeOffset, headingOffset)
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, SmartcamOffsetState())

    /**
     * Update tile path; a null path removes the stored value
     */
    override suspend fun updateOsmTilePath(path: String?) {

        // edit runs a read-modify-write transaction and suspends until the change is written.
        // After that, osmTilePath emits the new value.
        context.smartcamDataStore.edit { preferences ->

            if (path != null) {
                preferences[osmTilePathKey] = path
            }
            else {
                // Removing the key makes the mapped flow emit null, which matches the StateFlow's
                // initial value.
                preferences.remove(osmTilePathKey)
            }
        }
    }

    /**
     * Update Offset Settings
     */
    override suspend fun updateOffsetSmartcamSettings(
        headingOffset: Double?,
        altitudeOffset: Measurement?
    ) {

        // A null argument leaves its stored value unchanged. Unlike the tile path, offsets cannot
        // be removed through this method.
        context.smartcamDataStore.edit { preferences ->

            headingOffset?.let {
                preferences[headingOffsetKey] = it
            }

            altitudeOffset?.let {
                // getValue converts any input unit to meters before storing, so a Measurement
                // given in another distance unit is saved as its meter equivalent.
                preferences[altitudeOffsetKey] = it.getValue(MeasurementUnit.Distance.ShortDistance.Meters)
            }

        }

    }

    /**
     * Update Global Settings
     */
    override suspend fun updateGlobalSmartcamSettings(
        smartcamOverlaysEnabled: Boolean?,
        manualTileLevelEnabled: Boolean?,
        manualTileLevelScale: Int?
    ) {

        // All non-null fields are written in one edit, so observers see them change together. A
        // call with every argument null changes nothing.
        context.smartcamDataStore.edit { preferences ->

            smartcamOverlaysEnabled?.let { preferences[smartcamOverlaysEnabledKey] = it }
            manualTileLevelEnabled?.let { preferences[manualTileLevelEnabledKey] = it }
            // The scale is stored as given and is not checked against MANUAL_TILE_LEVEL_RANGE
            // here.
            manualTileLevelScale?.let { preferences[manualTileLevelScaleKey] = it }

        }

    }

    /**
     * Update POI Settings
     */
    override suspend fun updatePOISmartcamSettings(
        allPOIEnabled: Boolean?,
        citiesEnabled: Boolean?,
        thisDeviceEnabled: Boolean?,
        poiScale: Double?,
        poiAlpha: Double?,
        shopsEnabled: Boolean?,
        customAirspaceEnabled: Boolean?
    ) {

        // Each argument maps to its own key, so a caller can change one POI field by passing null
        // for the rest.
        context.smartcamDataStore.edit { preferences ->

            allPOIEnabled?.let { preferences[allPOIEnabledKey] = it }
            citiesEnabled?.let { preferences[citiesEnabledKey] = it }
            thisDeviceEnabled?.let { preferences[thisDeviceEnabledKey] = it }
            poiScale?.let { preferences[poiScaleKey] = it }
            // Scale and alpha are stored as given, without clamping to their default ranges.
            poiAlpha?.let { preferences[poiAlphaKey] = it }
            shopsEnabled?.let { preferences[shopsEnabledKey] = it }
            customAirspaceEnabled?.let { preferences[customAirspaceEnabledKey] = it }

        }

    }

    /**
     * Update Road Settings
     */
    override suspend fun updateRoadSmartcamSettings(
        roadLinesEnabled: Boolean?,
        roadLabelScale: Double?,
        roadLabelAlphaScale: Double?,
        roadLineAlphaScale: Double?,
        roadMotorwaysEnabled: Boolean?,
        roadPathsEnabled: Boolean?
    ) {

        // Like the other update methods, this writes only the non-null fields, all inside one
        // transaction.
        context.smartcamDataStore.edit { preferences ->

            roadLinesEnabled?.let { preferences[roadLinesEnabledKey] = it }
            roadLabelScale?.let { preferences[roadLabelScaleKey] = it }
            roadLabelAlphaScale?.let { preferences[roadLabelAlphaScaleKey] = it }
            roadLineAlphaScale?.let { preferences[roadLineAlphaScaleKey] = it }
            roadMotorwaysEnabled?.let { preferences[roadMotorwaysEnabledKey] = it }
            roadPathsEnabled?.let { preferences[roadPathsEnabledKey] = it }

        }

    }

    /**
     * Reset to defaults
     */
    override suspend fun resetAllSettings() {
        // The reset runs four separate edits in sequence, so collectors can see some groups
        // already reset while others still hold old values. osmTilePath is not touched.
        updateGlobalSmartcamSettings(
            SmartcamDefaults.DEFAULT_OVERLAYS_ENABLED,
            SmartcamDefaults.DEFAULT_MANUAL_TILE_ENABLED,
            SmartcamDefaults.MANUAL_TILE_LEVEL_RANGE.endInclusive.toInt()
        )

        // These arguments must follow the updatePOISmartcamSettings parameter order (allPOI,
        // cities, thisDevice, scale, alpha, shops, customAirspace), which differs from the
        // SmartcamPOIState constructor order.
        updatePOISmartcamSettings(
            SmartcamDefaults.DEFAULT_ALL_POI_ENABLED,
            SmartcamDefaults.DEFAULT_ALL_CITIES_ENABLED,
            SmartcamDefaults.DEFAULT_THIS_DEVICE_ENABLED,
            SmartcamDefaults.DEFAULT_SCALE_VALUE,
            SmartcamDefaults.DEFAULT_ALPHA_RANGE.endInclusive,
            SmartcamDefaults.DEFAULT_SHOPS_ENABLED,
            SmartcamDefaults.DEFAULT_CUSTOM_AIRSPACE
        )

        // Both road alphas reset to DEFAULT_ALPHA_VALUE, the same default the reader uses.
        updateRoadSmartcamSettings(
            SmartcamDefaults.DEFAULT_ROAD_LINES_ENABLED,
            SmartcamDefaults.DEFAULT_SCALE_VALUE,
            SmartcamDefaults.DEFAULT_ALPHA_VALUE,
            SmartcamDefaults.DEFAULT_ALPHA_VALUE,
            SmartcamDefaults.DEFAULT_MOTORWAY_LINES_ENABLED,
            SmartcamDefaults.DEFAULT_ROAD_PATHS_ENABLED
        )

        // DEFAULT_ALTITUDE_OFFSET passes through the meters conversion on write, so the reset
        // stores the same number the reader falls back to.
        updateOffsetSmartcamSettings(
            SmartcamDefaults.DEFAULT_HEADING_OFFSET,
            SmartcamDefaults.DEFAULT_ALTITUDE_OFFSET
        )

    }

    /**
     * Declaring the preferencesDataStore delegate in the companion gives the process a single
     * DataStore for "smartcam_data_store", whichever instance reads it.
     */
    companion object {

        private const val TAG = "SmartcamSettingStoreImp"

        // MARK: DataStore Companion Object Definition
        private val Context.smartcamDataStore by preferencesDataStore("smartcam_data_store")

        // MARK: DataStore Key Definitions
        val osmTilePathKey = stringPreferencesKey("osm_tile_path_key")

        /**
         * The string names are the keys saved on disk. Renaming one leaves the old value unread,
         * so the reader falls back to the default.
         */
        val smartcamOverlaysEnabledKey = booleanPreferencesKey("global_smartcam_enabled")
        val manualTileLevelEnabledKey = booleanPreferencesKey("global_manual_tile_enabled")
        val manualTileLevelScaleKey = intPreferencesKey("global_manual_tile_level_scale")

        // POI Settings
        val allPOIEnabledKey = booleanPreferencesKey("poi_all_enabled")
        val citiesEnabledKey = booleanPreferencesKey("poi_cities_enabled")
        val thisDeviceEnabledKey = booleanPreferencesKey("poi_device_enabled")
        /**
         * Scale and alpha keys hold Doubles, so writes must pass Double values, not Float.
         */
        val poiScaleKey = doublePreferencesKey("poi_scale")
        val poiAlphaKey = doublePreferencesKey("poi_alpha")
        val shopsEnabledKey = booleanPreferencesKey("poi_shops_enabled")
        val customAirspaceEnabledKey = booleanPreferencesKey("poi_custom_airspace_enabled")

        // Road Settings
        val roadLinesEnabledKey = booleanPreferencesKey("road_lines_enabled")
        val roadLabelScaleKey = doublePreferencesKey("road_label_scale")
        val roadLabelAlphaScaleKey = doublePreferencesKey("road_label_alpha_scale")
        val roadLineAlphaScaleKey = doublePreferencesKey("road_line_alpha_scale")
        val roadMotorwaysEnabledKey = booleanPreferencesKey("road_motorways_enabled")
        val roadPathsEnabledKey = booleanPreferencesKey("road_paths_enabled")

        // Altitude and Heading offset
        val headingOffsetKey = doublePreferencesKey("heading_offset")
        /**
         * The value under this key is always in meters, because the reader and the writer both use
         * Meters.
         */
        val altitudeOffsetKey = doublePreferencesKey("altitude_offset")

    }
}
