/*
 * Connects live drone telemetry and stored smartcam settings to the native LFClientEngine overlay
 * renderer. Telemetry and settings arrive as StateFlows started eagerly on one IO scope. Once the
 * account permission and drone support are both true, initLFClient runs the engine init under a
 * mutex. On success it copies the category icons, then starts the settings listeners and the
 * view-data listeners. Attitude, position, yaw and FOV are clamped or normalized into one
 * SmartcamViewData snapshot, and each new snapshot is pushed to the engine. A custom airspace KML
 * is built and loaded while the drone is flying and the engine is initialized, and the update
 * methods write settings to the store asynchronously.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStore
import ai.evtalix.aircontrol2.feature.smartcam.model.EvtalixSmartcamCategory
import ai.evtalix.aircontrol2.feature.smartcam.model.SmartcamViewData
import ai.evtalix.aircontrol2.models.KmlGeoJsonDocument
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.util.FileUtils
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.shortDistanceUnit
import ai.evtalix.common.drone.DroneConnectionMonitor
import ai.evtalix.common.model.EvtalixAttitude
import ai.evtalix.common.model.DroneLocation

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.Surface

import com.eltatec.lfclientengine.LFClientEngine

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Most members depend on lfClientEngineInitialized. The engine setters return without calling
 * LFClientEngine until that flag is true, and the listeners that feed them start only after a
 * successful init.
 */
class SmartcamRepositoryImp(
    internal val context: Context,
    private val settingsDataStore: SettingsDataStore,
    private val smartcamSettingStore: SmartcamSettingStore,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val smartcamImportRepository: SmartcamImportRepository,
    private val smartcamKmlRepository: SmartcamKmlRepository,
    internal val locationService: LocationService,
) : SmartcamRepository {

    companion object {
        private const val TAG = "SmartcamRepository"
    }

    /**
     * Written only inside initLFClient while lfClientInitMutex is held. It gates every setter and
     * setViewData, so an engine call made before init is a no-op.
     */
    private var lfClientEngineInitialized = false
    /**
     * Serializes initLFClient, because the init block may launch it several times as its inputs
     * change. Together with the recheck inside the lock, the engine is initialized at most once
     * after it succeeds.
     */
    private val lfClientInitMutex = Mutex()
    override var openGLSurface: Surface? = null

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling its siblings, such as the
     * listener coroutines launched below.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @OptIn(ExperimentalCoroutinesApi::class)
    private val smartcamSupported = droneConnectionMonitor.deviceManager.flatMapLatest {
        it?.smartcamSupported ?: flowOf(false)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val isFlying =
        droneConnectionMonitor.droneTelemetryManager.flatMapLatest { it?.isFlying ?: flowOf(false) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val droneLocation = droneConnectionMonitor.droneTelemetryManager.flatMapLatest {
        it?.location ?: flowOf(null)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val takeOffAltitude = droneConnectionMonitor.droneTelemetryManager.flatMapLatest {
        it?.takeOffAltitude ?: flowOf(null)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val homeLocation = droneConnectionMonitor.droneTelemetryManager.flatMapLatest {
        it?.homeLocation ?: flowOf(null)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val aircraftAttitude =
        droneConnectionMonitor.droneTelemetryManager.flatMapLatest { it?.aircraftAttitude ?: flowOf(null) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val gimbalAttitude =
        droneConnectionMonitor.droneTelemetryManager.flatMapLatest { it?.gimbalAttitude ?: flowOf(null) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val aircraftFov =
        droneConnectionMonitor.droneTelemetryManager.flatMapLatest { it?.aircraftFov ?: flowOf(null) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)
    @OptIn(ExperimentalCoroutinesApi::class)
    private val preciseGimbalYaw =
        droneConnectionMonitor.droneTelemetryManager.flatMapLatest { it?.preciseGimbalYaw ?: flowOf(null) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * The single snapshot of everything the engine needs for one view. It is replaced only through
     * updateSmartcamViewData, and because it is a StateFlow, an equal consecutive snapshot is not
     * emitted again to setViewData.
     */
    private val _smartcamViewData = MutableStateFlow(SmartcamViewData())
    val smartcamViewData = _smartcamViewData

    override val globalSmartcamSettings = smartcamSettingStore.globalSmartcamSettings
    override val poiSmartcamSettings = smartcamSettingStore.poiSmartcamSettings
    override val roadSmartcamSettings = smartcamSettingStore.roadSmartcamSettings
    override val smartcamOffsetSettings = smartcamSettingStore.offsetSmartcamSettings

    /**
     * Starts as true until the POI settings first emit, so the airspace is treated as enabled by
     * default.
     */
    private val smartcamAirspaceSetting: StateFlow<Boolean?> =
        poiSmartcamSettings.map { it.customAirspace }.stateIn(coroutineScope, SharingStarted.Eagerly, true)

    private val _overlayBitmap = MutableStateFlow<Bitmap?>(null)
    override val overlayBitmap: Flow<Bitmap?> = _overlayBitmap

    private val _smartcamInitialized = MutableStateFlow(false)
    override val smartcamInitialized = _smartcamInitialized.asStateFlow()

    /**
     * Re-runs whenever flying or initialized changes. Only when both are true does it build and
     * write the KML file, giving its path or null. In every other case it holds null, which the
     * init-block collector treats as no action.
     */
    private val customAirspaceKmlPath: StateFlow<String?> = combine(
        isFlying,
        smartcamInitialized
    ) { flying, initialized ->
        if (flying && initialized) {
            loadCustomAirspaceKml()
        } else null
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * This is true only when the account has the CTI overlays feature. A null user state or null
     * feature gives false.
     */
    override val smartcamPermissionEnabled = CtiOverlaysFlow(evtalixAccountRepository.userState)
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Both the account permission and the connected drone's support must be true. For example,
     * permission true with no device manager gives false.
     */
    override val smartcamPilotEnabled = combine(
        smartcamPermissionEnabled,
        smartcamSupported
    ) { permission, supported ->
        permission && supported
    }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Meters is only the initial value until the unit settings emit.
     */
    override val shortDistanceUnit =
        settingsDataStore.unitSettings.map {
            it.system.shortDistanceUnit
        }.stateIn(coroutineScope, SharingStarted.Eagerly, MeasurementUnit.Distance.ShortDistance.Meters)
    internal val deviceEnabled = poiSmartcamSettings.map { it.deviceEnabled }

    /**
     * Overlays count as enabled only when the user toggle is on and the pilot check passes.
     */
    override val isSmartcamEnabled: StateFlow<Boolean> =
        combine(globalSmartcamSettings, smartcamPilotEnabled) { global, pilot ->
            global.smartcamOverlaysEnabled && pilot
        }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    init {
        // On smartcam initialize. initialize LFClientEngine & import categories
        coroutineScope.launch {
            // Any change among the three inputs re-evaluates this. The init runs in its own
            // coroutine so the collector is not blocked. Duplicate launches are absorbed by the
            // mutex recheck, and a failed init leaves the flag false, so a later emission tries
            // again.
            combine(
                smartcamPilotEnabled,
                smartcamImportRepository.osmTilePath,
                smartcamImportRepository.terrainGroups,
            ) { enabled, osmDataPath, terrainGroups ->
                if (enabled && !lfClientEngineInitialized) {
                    coroutineScope.launch {
                        initLFClient(
                            context = context,
                            dtedPath = terrainGroups.toString(),
                            mbTilePath = osmDataPath.toString()
                        )
                    }
                }
            }.collect()
        }
        // On loading of custom airspace. issue command to load/remove it.
        coroutineScope.launch {
            // Pairs the latest airspace path with the user's airspace toggle. A change to either
            // one re-applies load or remove.
            combine(
                customAirspaceKmlPath,
                smartcamAirspaceSetting
            ) { path, enabled ->

                if (path == null) return@combine
                // An empty path is handled as a removal, whatever the toggle says.
                if (path.isEmpty()) {
                    removeCustomAirspaceKmL()
                    return@combine
                }

                // A null setting counts as disabled, just as false does.
                if (enabled == true) {
                    // enable current custom airspace path
                    loadCustomAirspaceKmL(path)
                } else {
                    // disable current custom airspace
                    removeCustomAirspaceKmL()
                }
            }.collect()
        }
    }

    private suspend fun initLFClient(
        context: Context,
        dtedPath: String,
        mbTilePath: String
    ) {
        // Both the check and the write happen under the lock, so two racing calls cannot both call
        // LFClientEngine.init after one has succeeded.
        lfClientInitMutex.withLock {
            // Return if LFClient Engine Already initialized
            if (lfClientEngineInitialized) return

            // The Boolean returned by the engine init becomes the flag. False leaves every setter
            // inert and allows a retry.
            lfClientEngineInitialized = LFClientEngine.init(
                context,
                dtedPath,
                mbTilePath
            )
            // Listeners start only after the flag is true, so their first collected values pass
            // the guards and reach the engine. Icons are registered before any view data is sent.
            if (lfClientEngineInitialized) {
                importEvtalixCategories()
                setupSettingUpdateListeners()
                setupSmartcamDataListeners()
            }
            // Emitting true here also drives customAirspaceKmlPath, which then loads the airspace
            // if the drone is flying.
            _smartcamInitialized.emit(lfClientEngineInitialized)
        }
    }

    /**
     * Smartcam setting listeners
     */
    private fun setupSettingUpdateListeners() {
        // Each settings flow gets its own child coroutine, so a collector that suspends does not
        // delay the other two.
        coroutineScope.launch {
            launch {
                // Global smartcam setting listener updates the manual tile level.
                globalSmartcamSettings.collect { setting ->
                    setManualTileLevel(setting.manualTileLevelEnabled, setting.manualTileLevel)
                }
            }

            launch {
                // POI smartcam setting listener updates the poi settings.

                poiSmartcamSettings.collect { setting ->
                    setAllPOISetting(setting.allPOIEnabled)

                    // Enabling all POIs doesn't enable the cities, so they are enabled along with them.
                    val citySetting = if (setting.allPOIEnabled) true else setting.citiesEnabled
                    // With allPOIEnabled true, cities are forced on. With it false, citiesEnabled
                    // decides. For example, all=false and cities=true gives true.
                    setPOISetting("evtalix_cities", citySetting)
                    setPOISetting("shop_supermarket", setting.shopsEnabled)
                    setPOIAlpha(setting.poiAlpha)
                    setPOILabelScale(setting.poiScale)
                }
            }

            launch {
                // Road smartcam setting listener updates the road settings.

                roadSmartcamSettings.collect { setting ->
                    setRoadLinesEnabled(setting.roadLinesEnabled)
                    setRoadLineAlpha(setting.roadLineAlpha)
                    setRoadLabelAlpha(setting.roadLabelAlpha)
                    setRoadLabelScale(setting.roadLabelScale)

                    // Only these two street categories are switched individually. Each maps one
                    // road toggle to an engine category name.
                    setRoadSetting("motorway", setting.motorwaysEnabled)
                    setRoadSetting("pedestrian", setting.pathsEnabled)
                }
            }
        }
    }

    /**
     * Every setter below follows the same guard-then-call shape and sends one engine call per
     * changed value.
     */
    private fun setManualTileLevel(manualTileLevelEnabled: Boolean, manualTileLevel: Int) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.setManualTileLevel(manualTileLevelEnabled, manualTileLevel)
    }

    /**
     * POI Smartcam settings
     */

    private fun setAllPOISetting(poiEnabled: Boolean) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.enableOSMPlacemarks(poiEnabled)
    }

    private fun setPOISetting(poiCategory: String, poiEnabled: Boolean) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.setPOISetting(poiCategory,poiEnabled)
    }

    private fun setPOIAlpha(poiAlpha: Double) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.setPOIAlpha(poiAlpha)
    }

    /**
     * One scale value is applied to both the OSM POI labels and the user POI labels.
     */
    private fun setPOILabelScale(poiLabelScale: Double) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.changeOSMPOIScale(poiLabelScale)
        LFClientEngine.changeUserPOIScale(poiLabelScale)
    }

    /**
     * Road Smartcam settings
     */

    private fun setRoadLinesEnabled(roadLinesEnabled: Boolean) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.enableStreetLines(roadLinesEnabled)
    }

    private fun setRoadLineAlpha(roadLinesAlpha: Double) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.setStreetLineAlpha(roadLinesAlpha)
    }

    private fun setRoadLabelAlpha(roadLabelAlpha: Double) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.setStreetLabelAlpha(roadLabelAlpha)
    }

    private fun setRoadLabelScale(roadLabelScale: Double) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.changeStreetLabelScale(roadLabelScale)
    }

    private fun setRoadSetting(roadCategory: String, roadEnabled: Boolean) {
        if (!lfClientEngineInitialized) return
        LFClientEngine.enableStreetLineCategory(roadCategory, roadEnabled)
    }

    /**
     * Smartcam data listeners
     */

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun setupSmartcamDataListeners() {
        // A single-thread view keeps the view data updates below from interleaving.
        coroutineScope.launch(Dispatchers.IO.limitedParallelism(1)) {
            // The view-data push and all the producers below share the single-thread dispatcher.
            // The read-modify-write in updateSmartcamViewData therefore does not overlap between
            // these collectors.
            launch {
                // Push the current view data to LFClient
                smartcamViewData.collect { aircraftViewData ->
                    setViewData(aircraftViewData)
                }
            }

            // Any change in location, take-off altitude, home location or offsets recomputes the
            // position. The altitude offset is converted to meters before use, whatever unit it
            // was stored in.
            launch {
                // Collect realtime location data
                combine(
                    droneLocation,
                    takeOffAltitude,
                    homeLocation,
                    smartcamOffsetSettings
                ) { location, takeOffAltitude, homeLocation, offsetSetting ->
                    onAircraftPositionChange(
                        location = location,
                        takeOffAltitude = takeOffAltitude,
                        homeLocation = homeLocation,
                        altitudeOffset = offsetSetting.altitudeOffset.getValue(MeasurementUnit.Distance.ShortDistance.Meters)
                    )
                }.collect()
            }

            launch {   // Collect realtime aircraft attitude data
                aircraftAttitude.collect { aircraftAttitude ->
                    onAircraftAttitudeChange(aircraftAttitude)
                }
            }

            launch {   // Collect realtime gimbal attitude data
                // The collected value is the gimbal attitude, despite the lambda's parameter name.
                gimbalAttitude.collect { aircraftAttitude ->
                    onGimbalAttitudeChange(aircraftAttitude)
                }
            }

            launch {   // Collect realtime gimbal yaw data
                // A change to either the yaw or the heading offset recomputes the gimbal heading.
                combine(
                    preciseGimbalYaw,
                    smartcamOffsetSettings
                ) { yaw, offsetSettings ->
                    onGimbalYawChanged(
                        newYaw = yaw,
                        yawOffset = offsetSettings.headingOffset
                    )
                }.collect()
            }

            launch {   // Collect device location data
                collectDeviceLocation()
            }

            launch {   // Collect FOV data
                // Updates both FOV fields together. A null FOV clears both fields, which stops
                // engine pushes until new FOV data arrives.
                aircraftFov.collect { horizontalFov ->
                    updateSmartcamViewData(
                        gimbalFovHorizontal = horizontalFov?.horizontalFOV,
                        gimbalFovVertical = horizontalFov?.verticalFOV,
                    )
                }
            }
        }
    }

    /**
     * Smartcam Settings
     */
    override fun setViewData(aircraftViewData: SmartcamViewData) {
        // Can be reached from outside through the override, so it has its own init guard with a
        // debug log.
        if (!lfClientEngineInitialized) {
            Log.d(TAG, "setViewData: Not initialized")
            return
        }

        // Sends nothing, without a log, unless all ten checked fields are non-null. Only the
        // altitude may be missing, and it falls back to 0.0. For example, before the first FOV
        // arrives, no view is sent.
        if (aircraftViewData.aircraftPitch != null && aircraftViewData.aircraftHeading != null && aircraftViewData.aircraftRoll != null
            && aircraftViewData.gimbalPitch != null && aircraftViewData.gimbalHeading != null && aircraftViewData.gimbalRoll != null
            && aircraftViewData.aircraftLatitude != null && aircraftViewData.aircraftLongitude != null && aircraftViewData.gimbalFovHorizontal != null
            && aircraftViewData.gimbalFovVertical != null
        ) {
            val aircraftYaw = aircraftViewData.aircraftPitch!!
            val aircraftPitch = aircraftViewData.aircraftHeading!!
            val aircraftRoll = aircraftViewData.aircraftRoll!!
            val gimbalYaw = aircraftViewData.gimbalPitch!!
            val gimbalPitch = aircraftViewData.gimbalHeading!!
            val gimbalRoll = aircraftViewData.gimbalRoll!!
            val aircraftAltitude = aircraftViewData.aircraftAltitude ?: 0.0
            val aircraftLatitude = aircraftViewData.aircraftLatitude!!
            val aircraftLongitude = aircraftViewData.aircraftLongitude!!
            val gimbalFovHorizontal = aircraftViewData.gimbalFovHorizontal!!
            val gimbalFovVertical = aircraftViewData.gimbalFovVertical!!
            LFClientEngine.setViewData(
                aircraftYaw,
                aircraftPitch,
                aircraftRoll,
                gimbalYaw,
                gimbalPitch,
                gimbalRoll,
                aircraftAltitude,
                aircraftLatitude,
                aircraftLongitude,
                gimbalFovHorizontal,
                gimbalFovVertical
            )
        }
    }

    /**
     * On aircraft location change
     */

    private fun onAircraftPositionChange(
        location: DroneLocation?,
        takeOffAltitude: Double?,
        homeLocation: DroneLocation?,
        altitudeOffset: Double?
    ) {
        val aircraftLat = location?.latitude
        val aircraftLng = location?.longitude
        val aircraftAltitude = location?.altitude
        val offsetAltitude = altitudeOffset ?: 0.0
        // Absolute altitude is the reported altitude plus the engine's terrain elevation at home
        // plus the offset. For example, 50 + 120.4 + 2 gives 172.4. An elevation that truncates to
        // 0, such as 0.7, is treated as unavailable and gives null.
        val realAircraftAltitude = if (aircraftAltitude != null && homeLocation != null) {
            val homeLocationWorldHeight = LFClientEngine.getElevationAtLatLon(
                homeLocation.latitude,
                homeLocation.longitude
            )
            if (0 != homeLocationWorldHeight.toInt()) {
                (aircraftAltitude + homeLocationWorldHeight + offsetAltitude)
            } else null
        } else null

        // Fallback only when the terrain-based value is null and position and take-off altitude
        // are all present. For example, 50 + 2 + 30 = 82 is passed with the coordinates to
        // calculateEGM96Height. If any input is missing, the altitude becomes null.
        val currentAltitude = if (aircraftAltitude != null && aircraftLat != null && aircraftLng != null && takeOffAltitude != null && realAircraftAltitude == null) {

            // Without terrain elevation at home, derive the EGM96 height from the take off altitude.
            val aircraftEGM96Altitude = aircraftAltitude + offsetAltitude + takeOffAltitude
            droneConnectionMonitor.droneTelemetryManager.value.calculateEGM96Height(
                aircraftEGM96Altitude, aircraftLat, aircraftLng
            )
        } else realAircraftAltitude

        // Only the three position fields are replaced. Attitude, gimbal and FOV fields keep their
        // current values.
        updateSmartcamViewData(
            aircraftAltitude = currentAltitude,
            aircraftLatitude = aircraftLat,
            aircraftLongitude = aircraftLng
        )
    }

    /**
     * On aircraft Attitude change
     */

    private fun onAircraftAttitudeChange(aircraftAttitude: EvtalixAttitude?) {

        // Pitch outside the defaults' range is pinned to the nearer bound. A null attitude or
        // pitch stores null, which clears the field.
        val aircraftPitch = aircraftAttitude?.pitch?.let {
            clamp(it, SmartcamDefaults.AIRCRAFT_PITCH_MIN, SmartcamDefaults.AIRCRAFT_PITCH_MAX)
        }

        // Moves negative yaw into the positive range. For example, -30 becomes 330.
        val aircraftYaw = aircraftAttitude?.yaw?.let {
            normalizeYaw(it)
        }

        val aircraftRoll = aircraftAttitude?.roll?.let {
            clamp(it, SmartcamDefaults.AIRCRAFT_ROLL_MIN, SmartcamDefaults.AIRCRAFT_ROLL_MAX)
        }

        updateSmartcamViewData(
            aircraftPitch = aircraftPitch,
            aircraftHeading = aircraftYaw,
            aircraftRoll = aircraftRoll
        )
    }

    /**
     * On gimbal Attitude change
     */

    private fun onGimbalAttitudeChange(gimbalAttitude: EvtalixAttitude?) {
        // Only pitch and roll come from the gimbal attitude. The gimbal heading is set separately
        // from preciseGimbalYaw in onGimbalYawChanged.
        val gimbalPitch = gimbalAttitude?.pitch?.let {
            clamp(it, SmartcamDefaults.GIMBAL_PITCH_MIN, SmartcamDefaults.GIMBAL_PITCH_MAX)
        }
        val gimbalRoll = gimbalAttitude?.roll?.let {
            clamp(it, SmartcamDefaults.GIMBAL_ROLL_MIN, SmartcamDefaults.GIMBAL_ROLL_MAX)
        }

        updateSmartcamViewData(
            gimbalPitch = gimbalPitch, gimbalRoll = gimbalRoll
        )
    }

    /**
     * On gimbal yaw change
     */
    fun onGimbalYawChanged(newYaw: Double?, yawOffset: Double) {
        // Worked examples: yaw -10 with offset 15 gives 350 + 15 = 365, and 365 % 360 gives 5. Yaw
        // 10 with offset -20 gives -10, and -10 % 360 is -10, which becomes 350. A null yaw clears
        // the heading.
        val gimbalHeading = newYaw?.let {
            // Apply the heading offset to the normalized yaw
            val interpolatedHeading = normalizeYaw(it) + yawOffset
            // Normalize the result to stay within [0, 360)
            val heading = interpolatedHeading % 360
            if (heading < 0.0) heading + 360 else heading
        }
        updateSmartcamViewData(
            gimbalHeading = gimbalHeading
        )
    }

    /**
     * Every default reads the current snapshot at call time, so a caller passes only the fields it
     * changes. Passing null explicitly clears that field rather than keeping it.
     */
    private fun updateSmartcamViewData(
        aircraftPitch: Double? = smartcamViewData.value.aircraftPitch,
        aircraftHeading: Double? = smartcamViewData.value.aircraftHeading,
        aircraftRoll: Double? = smartcamViewData.value.aircraftRoll,
        gimbalPitch: Double? = smartcamViewData.value.gimbalPitch,
        gimbalHeading: Double? = smartcamViewData.value.gimbalHeading,
        gimbalRoll: Double? = smartcamViewData.value.gimbalRoll,
        aircraftAltitude: Double? = smartcamViewData.value.aircraftAltitude,
        aircraftLatitude: Double? = smartcamViewData.value.aircraftLatitude,
        aircraftLongitude: Double? = smartcamViewData.value.aircraftLongitude,
        gimbalFovHorizontal: Double? = smartcamViewData.value.gimbalFovHorizontal,
        gimbalFovVertical: Double? = smartcamViewData.value.gimbalFovVertical
    ) {
        _smartcamViewData.value = SmartcamViewData(
            aircraftPitch = aircraftPitch,
            aircraftHeading = aircraftHeading,
            aircraftRoll = aircraftRoll,
            gimbalPitch = gimbalPitch,
            gimbalHeading = gimbalHeading,
            gimbalRoll = gimbalRoll,
            aircraftAltitude = aircraftAltitude,
            aircraftLatitude = aircraftLatitude,
            aircraftLongitude = aircraftLongitude,
            gimbalFovHorizontal = gimbalFovHorizontal,
            gimbalFovVertical = gimbalFovVertical
        )
    }

    private fun normalizeYaw(yaw: Double): Double {
        // Adds one turn only to negative values. For example, -90 becomes 270, and 90 stays 90.
        return if (yaw < 0) yaw + 360 else yaw
    }

    private fun clamp(value: Double, min: Double, max: Double): Double {
        // coerceIn returns min or max when the value falls outside them. It throws if min is
        // greater than max.
        return value.coerceIn(min, max)
    }

    /**
     * Smartcam Settings
     */

    override fun updateGlobalSmartcamSettings(
        smartcamOverlaysEnabled: Boolean?,
        manualTileLevelEnabled: Boolean?,
        manualTileLevelScale: Int?
    ) {
        // Returns at once and only writes to the store. The new values reach the engine through
        // the settings flows collected in setupSettingUpdateListeners.
        coroutineScope.launch {
            smartcamSettingStore.updateGlobalSmartcamSettings(
                smartcamOverlaysEnabled = smartcamOverlaysEnabled,
                manualTileLevelEnabled = manualTileLevelEnabled,
                manualTileLevelScale = manualTileLevelScale
            )
        }
    }

    override fun updatePOISmartcamSettings(
        allPOIEnabled: Boolean?,
        citiesEnabled: Boolean?,
        thisDeviceEnabled: Boolean?,
        poiScale: Double?,
        shopsEnabled: Boolean?,
        poiAlpha: Double?,
        customAirspace: Boolean?
    ) {
        // Same asynchronous write as the other update methods. Here the arguments are passed by
        // position, so their order must match the store method's parameter order.
        coroutineScope.launch {
            smartcamSettingStore.updatePOISmartcamSettings(
                allPOIEnabled,
                citiesEnabled,
                thisDeviceEnabled,
                poiScale,
                poiAlpha,
                shopsEnabled,
                customAirspace
            )
        }
    }

    override fun updateRoadSmartcamSettings(
        roadLinesEnabled: Boolean?,
        roadLabelScale: Double?,
        roadLabelAlphaScale: Double?,
        roadLineAlphaScale: Double?,
        roadMotorwaysEnabled: Boolean?,
        roadPathsEnabled: Boolean?
    ) {
        coroutineScope.launch {
            smartcamSettingStore.updateRoadSmartcamSettings(
                roadLinesEnabled = roadLinesEnabled,
                roadLabelScale = roadLabelScale,
                roadLabelAlphaScale = roadLabelAlphaScale,
                roadLineAlphaScale = roadLineAlphaScale,
                roadMotorwaysEnabled = roadMotorwaysEnabled,
                roadPathsEnabled = roadPathsEnabled
            )
        }
    }

    override fun updateOffsetSettings(
        altitudeOffset: Measurement?,
        headingOffset: Double?
    ) {
        coroutineScope.launch {
            smartcamSettingStore.updateOffsetSmartcamSettings(
                headingOffset = headingOffset,
                altitudeOffset = altitudeOffset
            )
        }
    }

    /**
     * After the store resets, the settings flows emit again and the listeners push the defaults to
     * the engine.
     */
    override fun resetDefaults() {
        coroutineScope.launch {
            smartcamSettingStore.resetAllSettings()
        }
    }

    /**
     * Overlay
     */

    override fun updateOverlayBitmap(bitmap: Bitmap) {
        // Published on the IO scope, so collectors of overlayBitmap may see it shortly after this
        // call returns.
        coroutineScope.launch {
            _overlayBitmap.emit(bitmap)
        }
    }

    /**
     * Import kml support
     */

    private suspend fun getSmartcamResourcesDirectory(): File {
        // All smartcam files go under one fixed folder in app-private storage, and that folder is
        // created on first use.
        val resourcesDir =
            File(context.filesDir.absolutePath + File.separator + "smartcam-resources")
        if (!resourcesDir.exists()) resourcesDir.mkdirs()
        return resourcesDir
    }
    private suspend fun importEvtalixCategories() {
        val resourcesDir = getSmartcamResourcesDirectory()
        // An icon file that already exists is reused without comparing its contents. Only a
        // missing file is copied from assets, and copyAssetTo's result decides whether the
        // category is registered.
        EvtalixSmartcamCategory.entries.forEach { category ->
            val outputFile = File(resourcesDir, category.fileName)
            val copied = if (outputFile.exists()) true
            else {
                val inputStream = context.assets.open("smartcam_category_icons/${category.fileName}")
                FileUtils.copyAssetTo(inputStream, outputFile)
            }

            if (copied) {
                // The category gets its icon symbol first and then its marker name. Both calls are
                // skipped if the copy failed.
                LFClientEngine.addIconSymbol(outputFile.absolutePath, category.category)
                LFClientEngine.setMarkerCategory(category.category, category.fileName)
            }
        }
    }

    /**
     * Custom Airspace Support
     */

    private suspend fun loadCustomAirspaceKml(): String? {
        // Any exception along the way is logged and yields null, so the airspace collector takes
        // no action for this run.
        var kmlPath: String? = null
        try {
            // Get custom airspace in geojson format. Parsing is required.
            val geoJsonDocument = smartcamKmlRepository.getCustomAirspace()

            // A missing source document ends the load with null, and nothing is written.
            if (geoJsonDocument == null) {
                Log.d(TAG, "loadCustomAirspaceKml: Unable to fetch custom airspace.")
                return null
            }

            val kmlDocument = smartcamKmlRepository.parseGeoJson(geoJsonDocument)

            // A document with no features also gives null. The file is only written when the
            // engine would have something to draw.
            if (kmlDocument.features.isEmpty()) {
                Log.d(TAG, "loadCustomAirspaceKml: No features found in KML document.")
                return null
            }
            val customAirspaceKmlData = smartcamKmlRepository.createSmartcamKml(kmlDocument)
            // Null or empty KML text is refused, so an empty file never replaces a valid one.
            if (customAirspaceKmlData.isNullOrEmpty()) {
                Log.d(TAG, "loadCustomAirspaceKml: KML file content is empty.")
                return null
            }
            val resourcesDir = getSmartcamResourcesDirectory()
            val outputFile = File(resourcesDir, "custom_airspace.kml")
            // Written at the same path on every load, so the returned path stays stable across
            // reloads.
            if (outputFile.exists()) outputFile.delete()

            outputFile.writeText(customAirspaceKmlData)
            kmlPath = outputFile.absolutePath
        } catch (e: Exception) {
            Log.d(TAG, "loadCustomAirspaceKml: e: ${e.localizedMessage}")
        }
        return kmlPath
    }

    /**
     * Not wrapped in try. An exception here goes to the init-block collector and ends that
     * airspace coroutine.
     */
    private fun loadCustomAirspaceKmL(kmlPath: String) {
        LFClientEngine.loadKMLFile(kmlPath)
    }

    private suspend fun removeCustomAirspaceKmL() {
        try {
            // Removal loads a KML built from zero features instead of calling a separate unload.
            // It uses a file distinct from custom_airspace.kml. A null KML returns without
            // changing what the engine shows.
            val kmlDocument = KmlGeoJsonDocument(features = emptyList())
            val customAirspaceKmlData = smartcamKmlRepository.createSmartcamKml(kmlDocument) ?: return
            val resourcesDir = getSmartcamResourcesDirectory()
            val outputFile = File(resourcesDir, "empty_airspace.kml")
            if (outputFile.exists()) outputFile.delete()

            outputFile.writeText(customAirspaceKmlData)
            LFClientEngine.loadKMLFile(outputFile.absolutePath)
        } catch (e: Exception) {
            Log.d(TAG, "removeCustomAirspaceKmL: Failed to load empty kml: ${e.localizedMessage}")
        }
    }

}
