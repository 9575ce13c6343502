/*
 * Backs the connect-aircraft screen by exposing state flows the view reads and handling the
 * actions it triggers. In init, repository and service flows are mapped or combined and turned
 * into eagerly started StateFlows on viewModelScope, so each holds a value before the view
 * collects it. A coroutine combines the map style with the device location and renders a small map
 * snapshot into mapLocationImage, skipping renders until the location has moved at least 15 feet.
 * The snapshotter is a single shared field: each new render destroys the previous one, and
 * onCleared destroys the last. The installed app list is filled only when fetchInstalledFlightApps
 * is called, so lastUsedFlightApp stays null until then.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepository
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler
import ai.evtalix.aircontrol2.util.convertKilometersToFeet
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.common.drone.DroneConnectionMonitor
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ExtensionUtils
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.Size
import com.mapbox.maps.Snapshotter
import com.mapbox.turf.TurfMeasurement
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConnectAircraftViewModel @Inject constructor(
    private val application: Application,
    internal val locationService: LocationService,
    internal val evtalixMapRepository: EvtalixMapRepository,
    private val manualFlightRepository: ManualFlightRepository,
    private val flightSessionRepository: FlightSessionRepository,
    private val logDiscoveryService: LogDiscoveryService,
    private val featureLoader: DynamicFeatureLoader,
    private val autoNotificationHandler: AutoNotificationHandler,
    private val switchAppRepository: SwitchAppRepository,
    private val droneConnectionMonitor: DroneConnectionMonitor

) : AndroidViewModel(application), ConnectAircraftViewListener {

    companion object {
        private const val TAG = "ConnectAircraftViewMode"
    }

    /**
     * Last center a snapshot was rendered for; null means none yet, so the first call always
     * renders.
     */
    private var previousUserLocation: Point? = null

    /**
     * Only one snapshotter is kept alive at a time; it is replaced on each render and released in
     * onCleared.
     */
    private var snapshotter: Snapshotter? = null


    override val mapLocationImage: StateFlow<Bitmap?>
    /**
     * Written from the snapshot callback; null until a snapshot finishes, and set back to null
     * when rendering yields no output.
     */
    private val _mapLocationImage = MutableStateFlow<Bitmap?>(null)

    override val installedFlightApps: StateFlow<List<FlightApp>>
    private val _installedFlightApps = MutableStateFlow<List<FlightApp>>(emptyList())
    override val backEvent: StateFlow<SingleEvent<Unit>?>
    override val isEnterprise: StateFlow<Boolean>
    override val backgroundUploadSetting: Flow<Boolean>
    override val isMSDKInstalled: StateFlow<Boolean>
    @OptIn(ExperimentalCoroutinesApi::class)
    override val droneReady: StateFlow<Boolean>
    override val flightCount: StateFlow<Int>
    override val lastUsedFlightApp: StateFlow<FlightApp?>


    init {
        mapLocationImage = _mapLocationImage.asStateFlow()
        installedFlightApps = _installedFlightApps.asStateFlow()
        backEvent = manualFlightRepository.connectAircraftBackEvent
        isEnterprise = logDiscoveryService.isEnterprise
        backgroundUploadSetting = logDiscoveryService.backgroundUploadFlow
        // Reduces the set of installed dynamic modules to a boolean; reads false until the loader
        // emits.
        isMSDKInstalled = featureLoader.installedModules.map {
            it.contains(FeatureModule.MSDK)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

        // flatMapLatest follows the readiness flow of whichever telemetry manager is current and
        // drops the previous manager's flow when a new one arrives.
        droneReady = droneConnectionMonitor.droneTelemetryManager.flatMapLatest {
            it.isDroneFlightReady
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // A missing session (null) counts as zero flights.
        flightCount = flightSessionRepository.existingSession.map {
            it?.flightCount ?: 0
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

        // Resolves the stored last-used app id to an entry in the installed list; if that app is
        // not in the list, or the list has not been fetched yet, the result is null.
        lastUsedFlightApp =
            switchAppRepository.switchAppConfig.combine(installedFlightApps) { config, apps ->
                return@combine when (config.lastUsedApp) {
                    null -> null
                    else -> {
                        apps.firstOrNull { it.app == config.lastUsedApp }
                    }
                }
            }.stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null
            )


        // Collection runs on the main dispatcher, so takeMapScreenshot and the snapshotter are
        // created on the main thread.
        viewModelScope.launch(Dispatchers.Main) {

            launch {
                // combine re-runs the lambda whenever either the style or the location emits,
                // using the latest value of the other.
                evtalixMapRepository.style.combine(locationService.location) { style, location ->
                    // Fall back to a fixed center when no location is available
                    val center = if (location == null) {
                        Point.fromLngLat(-75.7127009, 36.0710395)
                    } else {
                        Point.fromLngLat(location.longitude, location.latitude)
                    }

                    // When the style or its path is null the lambda returns early and no snapshot
                    // is taken for that emission.
                    takeMapScreenshot(center, style?.selectedStyle?.mapboxPath ?: return@combine)
                }.collect()
            }
        }
    }

    internal suspend fun takeMapScreenshot(location: Point, stylePath: String) {

        // Distance from the last rendered center, in kilometers from TurfMeasurement, converted to
        // feet; for example a move of 0.003 km is about 9.8 feet, below 15, so the call returns
        // without rendering.
        val shouldTake = previousUserLocation?.let {
            val feet = TurfMeasurement.distance(
                Point.fromLngLat(
                    location.longitude(), location.latitude()
                ), it
            ).convertKilometersToFeet()
            feet >= 15
        } ?: true

        // The new center is recorded before rendering, so later calls measure from it even if this
        // snapshot produces no image.
        if (shouldTake) {
            previousUserLocation = location
        } else {
            return
        }

        // The snapshot is a 100 by 100 image at zoom 15 centered on the given location.
        val size = Size(100f, 100f)

        val options = MapSnapshotOptions.Builder().size(size).resourceOptions(
            ResourceOptions.Builder().accessToken(application.getString(R.string.mapbox_access_token))
                .build()
        ).build()
        val camOpts = CameraOptions.Builder()
            .center(Point.fromLngLat(location.longitude(), location.latitude())).zoom(15.0).build()

        val current = this
        // The previous snapshotter is destroyed before the field is replaced, so at most one stays
        // alive.
        snapshotter?.destroy()
        val mapboxSnapshotter =
            Snapshotter(application.applicationContext, options)
        snapshotter = mapboxSnapshotter

        mapboxSnapshotter.setCamera(camOpts)
        mapboxSnapshotter.setStyleUri(stylePath)
        // Rendering is asynchronous; a null output clears the published image instead of keeping
        // the old one.
        mapboxSnapshotter.start { output ->
            val map: Bitmap? = if (output != null) {
                ExtensionUtils.bitmap(output)
            } else {
                null
            }
            current._mapLocationImage.value = map
        }

    }

    /**
     * Releases the last snapshotter when the view model is cleared.
     */
    override fun onCleared() {
        snapshotter?.destroy()
        snapshotter = null
        super.onCleared()
    }

    override fun fetchInstalledFlightApps() {
        // Reads the repository's list once; apps installed or removed later are not seen until
        // this is called again.
        _installedFlightApps.tryEmit(switchAppRepository.installedFlightApps)
    }

    override fun launchApplication(appId: String) {
        // Create a launch intent for the given package name
        val launchIntent = application.packageManager.getLaunchIntentForPackage(appId)
        if (launchIntent != null) {
            // Start the application
            application.startActivity(launchIntent)
        } else {
            // Handle the case where the app is not installed or not found
            val message = application.getString(R.string.unable_to_launch_application)
            application.createToast(message)
        }
    }

    /**
     * Moves the flight session into the FLIGHT process state.
     */
    override fun updateFlightSessionState(originMethod: OriginMethodDto, stub: Boolean) {
        flightSessionRepository.setCurrentFlightProcess(
            FlightProcessData(FlightProcessState.FLIGHT)
        )
    }

    override fun disableBackgroundUpload() {
        logDiscoveryService.setBackgroundUploadSetting(false)
    }

    /**
     * checkMSDK is launched in viewModelScope, so it is cancelled if the view model is cleared
     * first.
     */
    override fun launchMSDKInstall() {
        viewModelScope.launch {
            autoNotificationHandler.checkMSDK(true)
        }

    }

    override fun updateLastUsedApp(flightApp: FlightApp) {
        // Stores only the app identifier, which lastUsedFlightApp matches against the installed
        // list.
        switchAppRepository.setLastUsedBundle(flightApp.app)
    }
}
