/*
 * Declares the contract for smartcam state. It covers readiness, enablement and permission flags,
 * four groups of overlay settings, the short-distance display unit and the overlay bitmap, all
 * exposed as flows that callers observe. Settings change through the update methods. Each update
 * method's parameters default to the matching field of the current settings value, so a caller can
 * pass only the fields it wants to change.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.SmartcamViewData
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadState
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import android.graphics.Bitmap
import android.view.Surface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SmartcamRepository {

    val smartcamInitialized: StateFlow<Boolean>

    val isSmartcamEnabled: StateFlow<Boolean>

    val smartcamPilotEnabled: StateFlow<Boolean>

    val smartcamPermissionEnabled: StateFlow<Boolean>

    val globalSmartcamSettings: StateFlow<SmartcamGlobalState>

    val poiSmartcamSettings: StateFlow<SmartcamPOIState>

    val smartcamOffsetSettings: StateFlow<SmartcamOffsetState>

    val roadSmartcamSettings: StateFlow<SmartcamRoadState>

    /**
     * Nullable and writable, so a caller can assign the rendering surface and later clear it with
     * null.
     */
    var openGLSurface: Surface?

    val overlayBitmap: Flow<Bitmap?>

    val shortDistanceUnit: StateFlow<MeasurementUnit.Distance.ShortDistance>

    fun setViewData(aircraftViewData: SmartcamViewData)

    /**
     * Defaults are read from globalSmartcamSettings.value at each call, so
     * updateGlobalSmartcamSettings(manualTileLevelScale = 3) passes both flags as they currently
     * stand.
     */
    fun updateGlobalSmartcamSettings(
        smartcamOverlaysEnabled: Boolean? = globalSmartcamSettings.value?.smartcamOverlaysEnabled,
        manualTileLevelEnabled: Boolean? = globalSmartcamSettings.value?.manualTileLevelEnabled,
        manualTileLevelScale: Int? = globalSmartcamSettings.value?.manualTileLevel
    )

    /**
     * thisDeviceEnabled takes its default from the state's deviceEnabled field.
     */
    fun updatePOISmartcamSettings(
        allPOIEnabled: Boolean? = poiSmartcamSettings.value?.allPOIEnabled,
        citiesEnabled: Boolean? = poiSmartcamSettings.value?.citiesEnabled,
        thisDeviceEnabled: Boolean? = poiSmartcamSettings.value?.deviceEnabled,
        poiScale: Double? = poiSmartcamSettings.value?.poiScale,
        shopsEnabled: Boolean? = poiSmartcamSettings.value?.shopsEnabled,
        poiAlpha: Double? = poiSmartcamSettings.value?.poiAlpha,
        customAirspace: Boolean? = poiSmartcamSettings.value?.customAirspace
    )

    /**
     * roadLabelAlphaScale and roadLineAlphaScale default from roadLabelAlpha and roadLineAlpha.
     */
    fun updateRoadSmartcamSettings(
        roadLinesEnabled: Boolean? = roadSmartcamSettings.value?.roadLinesEnabled,
        roadLabelScale: Double? = roadSmartcamSettings.value?.roadLabelScale,
        roadLabelAlphaScale: Double? = roadSmartcamSettings.value?.roadLabelAlpha,
        roadLineAlphaScale: Double? = roadSmartcamSettings.value?.roadLineAlpha,
        roadMotorwaysEnabled: Boolean? = roadSmartcamSettings.value?.motorwaysEnabled,
        roadPathsEnabled: Boolean? = roadSmartcamSettings.value?.pathsEnabled
    )

    fun updateOffsetSettings(
        altitudeOffset: Measurement? = smartcamOffsetSettings.value?.altitudeOffset,
        headingOffset: Double? = smartcamOffsetSettings.value?.headingOffset
    )

    /**
     * Accepts only a non-null bitmap, whereas overlayBitmap's element type also admits null.
     */
    fun updateOverlayBitmap(bitmap: Bitmap)

    fun resetDefaults()
}
