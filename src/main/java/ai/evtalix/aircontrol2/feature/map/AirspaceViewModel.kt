/*
 * Backs the airspace map screen. It exposes account, advisory, weather, LAANC, mission,
 * flight-session, streaming and settings streams from injected repositories and services as
 * StateFlow or LiveData for binding. It also turns view clicks into navigation events or
 * repository calls on viewModelScope. Starting a flight goes through FlyService in
 * beginFlightSessionFlow, which either navigates at once or posts existingFlightSessionEvent; the
 * UI then answers through resumeOrCancel, whose FSSetupEvent picks the destination. Derived flows
 * started with Eagerly hold their initial value until the source emits, and clearState resets
 * LAANC input before mission selection.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavEvent
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.flight_session.model.FSSetupEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.ResumeSessionData
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.link_rc.LinkRcProvider
import ai.evtalix.aircontrol2.feature.link_rc.model.LinkRcData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.model.AircraftTabState
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.model.ProfileMessageState
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea
import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationService
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepository
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.MapLaancData
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.managers.OfflineUploadManager
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.services.flight.FlyService
import ai.evtalix.aircontrol2.services.flight.model.FlightRequestedResult
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.map.MapService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService
import ai.evtalix.aircontrol2.util.common.WorkerQueue
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonMode
import ai.evtalix.aircontrol2.util.map_polygon.model.getPoints
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import ai.evtalix.aircontrol2.util.toValue
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.common.drone.DroneConnectionMonitor

import android.app.Application
import android.view.View

import androidx.core.os.bundleOf
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.mapbox.geojson.Point

import io.intercom.android.sdk.Intercom

import java.util.Locale
import java.util.Stack
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.Eagerly
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * All collaborators come in through the constructor. Click handlers receive a View only to read
 * its id, so no view reference is kept here.
 */
class AirspaceViewModel @Inject constructor(
    private val application: Application,
    private val evtalixAirspaceRepository: EvtalixAirspaceRepository,
    private val evtalixWeatherRepository: EvtalixWeatherRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val evtalixLaancRepository: EvtalixLaancRepository,
    private val upgradeService: UpgradeService,
    private val networkConnection: NetworkConnection,
    private val advisoryCacheRepository: AdvisoryCacheRepository,
    private val searchRepository: SearchRepository,
    private val flightSessionRepository: FlightSessionRepository,
    private val missionRepository: EvtalixMissionRepository,
    private val offlineUploadManager: OfflineUploadManager,
    private val offlineMapManager: OfflineMapManager,
    private val flyService: FlyService,
    private val homeTabNavigationService: HomeTabNavigationService,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val liveStreamService: LiveStreamService,
    private val settingsDataStore: SettingsDataStore,
    private val mapService: MapService,
    private val autoNotificationHandler: AutoNotificationHandler,
    private val linkRcProvider: LinkRcProvider,
    private val featureLoader: DynamicFeatureLoader,
    private val analyticTracker: AnalyticTracker
) : ObservableViewModel(application) {

    var previousAuth: Boolean? = null
    var previousNetworkStatus: Boolean? = null
    var previousSyncState: Boolean = false
    /**
     * Guarded by mutex in handleInitialMapOfflineDownload. Once set to true, the offline refresh
     * never runs again for this view model instance.
     */
    private var hasRefreshedOfflineInit = false

    /**
     * Maintains the indices of previously selected tabs.
     * */
    val previousTabsIndices = Stack<Int>()

    val userState = evtalixAccountRepository.userState
    val profileCount = evtalixAccountRepository.profilesCount
    val authenticated = evtalixAccountRepository.authenticated
    /**
     * True only when the user state carries an account, so a null state or a profile without an
     * account gives false. It starts eagerly with false before the first emission.
     */
    val connectionsEnabled: StateFlow<Boolean> =
        userState
            .map { it?.account != null }.stateIn(viewModelScope, Eagerly, false)
    /**
     * The screen starts on the Home tab. setTabState replaces the whole state object.
     */
    private val _tabState: MutableStateFlow<AircraftTabState> = MutableStateFlow(AircraftTabState(null, AirspaceTab.Home))
    val tabState: StateFlow<AircraftTabState> = _tabState
    private val currentBookmark = advisoryCacheRepository.bookmark
    private val latestAdvisory = advisoryCacheRepository.latestAdvisory
    val showCacheInfo = advisoryCacheRepository.showCacheInfo
    val bookmarkIndicator = advisoryCacheRepository.bookmarkIndicator

    /**
     * Until the settings store emits, the default comes from the unit system of the device locale
     * at construction time.
     */
    val measurementSetting = settingsDataStore.unitSettings
        .stateIn(
            viewModelScope,
            Eagerly,
            MeasurementUnitSetting.getDefaultSetting(Locale.getDefault().unitSystem)
        )

    val advisory = evtalixAirspaceRepository.advisory
    val latitude = evtalixAirspaceRepository.latitude
    val longitude = evtalixAirspaceRepository.longitude
    /**
     * A missing or NaN coordinate means no position, and the point becomes null. Mapbox takes
     * longitude first, e.g. latitude 47.6 and longitude -122.3 give Point.fromLngLat(-122.3,
     * 47.6).
     */
    val airspacePoint: StateFlow<Point?> = combine(latitude, longitude) { latitude, longitude ->
        if (latitude == null || longitude == null || latitude.isNaN() || longitude.isNaN())
            null
        else
            Point.fromLngLat(longitude, latitude)
    }.stateIn(viewModelScope, Eagerly, null)
    /**
     * This is the same flow as advisory under a second name, used for the loading mapping below.
     */
    val advisoryState = evtalixAirspaceRepository.advisory
    /**
     * Maps every advisory state to whether it is Loading. asLiveData collects only while the
     * LiveData has an active observer.
     */
    val isLoadingLiveData =
        advisoryState
            .map { it is EvtalixAdvisoryState.Loading }.asLiveData()

    val selectMissionEvent = missionRepository.selectMissionEvent
    val missionDetail = missionRepository.missionDetail
    val croppedLaancPolygon = evtalixLaancRepository.laancCroppedPolygon
    val fetchLaancFeaturesEvent = evtalixLaancRepository.fetchLaancFeaturesEvent
    val flightSessionsLoadState = flyService.flightSessionsLoadState
    /**
     * Posted by navigateToMissionScreen when resumeOrCancel returns MISSION, instead of a
     * NavEvent.
     */
    val gotoMissionTabEvent = MutableLiveData<SingleEvent<Unit>>()

    val weather = evtalixWeatherRepository.weatherState
    val connectionStatus = networkConnection.connectionStatus
    val workflow = flightSessionRepository.workflow
    val polygonEvent = searchRepository.polygonMapEvent
    val searchButtonEvent = searchRepository.searchButtonEvent
    /**
     * Filled by the navLinkRc item with the firmware data read from the current device manager.
     */
    val linkRcEvent = MutableLiveData<SingleEvent<LinkRcData>>()
    private val _replaceBookmarkEvent = MutableLiveData<SingleEvent<Boolean>>()
    /**
     * Exposes the same MutableLiveData object as the private field, so observers see what
     * onButtonClick posts.
     */
    val replaceBookmarkEvent: MutableLiveData<SingleEvent<Boolean>> = _replaceBookmarkEvent
    private val _showLoginSignUpButton: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val showLoginSignUpButton: StateFlow<Boolean> = _showLoginSignUpButton
    val dismissLaancEvent = evtalixLaancRepository.systemLaancEvent
    val laancType = evtalixLaancRepository.laancType
    val homeTabNavigation = homeTabNavigationService.currentDestination
    val selectedMissionControl =  missionRepository.selectedMissionControl
    val linkRcAircraft = linkRcProvider.getAircraftProvider()
    /**
     * Rebuilds the profile button from user state and profile count. A null profile gives empty
     * initials and an empty email.
     */
    val profileButtonState = combine(userState, profileCount) { state, count ->
            val user = state?.profile
            val email = user?.email
            val initials = if (user?.firstname.isNullOrEmpty() || user?.lastname.isNullOrEmpty())
                email?.firstOrNull()?.uppercaseChar()?.toString() ?: ""
            else "${user?.firstname?.first()}${user?.lastname?.first()}".uppercase()
            val commercialUser = email?.take(6)?.contains("co")
            val isCommercial = commercialUser == true
            // Branch order sets precedence: a commercial email wins over a profile count above
            // one, and the primary border is the fallback.
            val initialsBorderRes = when {
                isCommercial -> R.drawable.profile_icon_commercial
                count > 1 -> R.drawable.profile_icon_secondary
                else -> R.drawable.profile_icon_primary
            }
            // showSecondary is always false and secondaryNumber always 0 in this mapping.
            ProfileMessageState(
                showSecondary = false,
                secondaryNumber = 0,
                initials = initials,
                initialsBorderRes = initialsBorderRes,
                email = email ?: ""
            )
        }.distinctUntilChanged { old, new ->
            old?.email == new?.email && old?.initials == new?.initials &&
                old?.initialsBorderRes == new?.initialsBorderRes
        }.stateIn(viewModelScope, Eagerly, null)
    /**
     * Written only by the init collector below. The flow is null until the first non-null profile
     * state arrives.
     */
    internal val _profileUpdatedEvent: MutableStateFlow<SingleEvent<String>?> = MutableStateFlow(null)
    val profileUpdatedEvent: StateFlow<SingleEvent<String>?> = _profileUpdatedEvent

    /**
     * Serializes the check-and-set of hasRefreshedOfflineInit, so two concurrent callers cannot
     * both start a refresh.
     */
    private val mutex = Mutex()

    /**
     * Dispatches on the clicked view id. Ids that match no branch do nothing.
     */
    fun onButtonClick(v: View) {
        when (v.id) {
            R.id.btnLayers -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_mapSettingsDialogFragment)))
            R.id.btnFly -> beginFlightSessionFlow()
            // A fresh random UUID makes each drawer request a distinct value, even when the drawer
            // is opened repeatedly.
            R.id.btnDrawer -> openDrawer.toValue(SingleEvent(UUID.randomUUID().toString()))
            R.id.btnProfileStatus -> navigate(SingleEvent(NavEvent.To(R.id.action_global_to_multiProfileDialogFragment)))
            // If a bookmark already exists, the UI is asked to confirm replacement through
            // replaceBookmarkEvent and nothing is overwritten here. With no bookmark, the latest
            // advisory is bookmarked at once.
            R.id.btnBookmark -> {
                if (currentBookmark.value != null)
                    _replaceBookmarkEvent.postValue(SingleEvent(true))
                else
                    setBookmark()
            }
        }
    }

    /**
     * Runs on IO and reads latestAdvisory.value when the coroutine runs, not at the moment of the
     * click.
     */
    fun setBookmark() {
        viewModelScope.launch(IO) {
            advisoryCacheRepository.setBookmark(latestAdvisory.value, false)
        }
    }


    /**
     * Drawer item handler. navSettings and btnProfileStatus in onButtonClick both open the same
     * multi-profile dialog.
     */
    fun onNavItemClick(v: View) {
        when (v.id) {
            R.id.navAutomatedFlightPlan -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_flightPlanLibraryFragment)))
            R.id.navVersion -> checkForUpdates()
            R.id.navSettings -> navigate(SingleEvent(NavEvent.To(R.id.action_global_to_multiProfileDialogFragment)))
            R.id.navProfile -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_editProfileFragment)))
            R.id.generalSettings -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_settingsFragment)))
            R.id.navIncidents -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_incidentsFragment)))
            R.id.navLaancLogs -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_laancLogFragment)))
            R.id.navMaintenance -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_maintenanceFragment)))
            R.id.navLog -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_logFragment)))
            // Both firmware values are read from the device manager current at that moment, then
            // posted together in one LinkRcData.
            R.id.navLinkRc -> viewModelScope.launch {
                val currentFirmware = droneConnectionMonitor.deviceManager.value.getCurrentFirmware()
                val compatibleFirmwares = droneConnectionMonitor.deviceManager.value.getCompatibleFirmwares()
                linkRcEvent.postValue(
                    SingleEvent(LinkRcData(currentFirmware, compatibleFirmwares))
                )
            }
            R.id.navIntercom -> Intercom.client().present()
            R.id.navConnections -> navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_connectionsFragment)))
            R.id.btnAccounts -> gotoAccountSelector()
            // The auto-navigate preference is cleared before the login screen opens.
            R.id.navLogInOrSignUp -> {
                sharedPreferencesHelper.setAutoNavigateToMap(false)
                navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_loginFragment)))
            }
            R.id.navLogout -> handleLogout()
            R.id.navStream -> toggleStreaming()
        }
    }

    /**
     * Always returns true, which marks every long click on a nav item as consumed.
     */
    fun onNavItemLongClick(view: View): Boolean {
        return true
    }

    /**
     * Runs the airspace fetch on IO. The optional cache type and address are passed through
     * unchanged and default to null.
     */
    fun onNewMarkerPlaced(latitude: Double, longitude: Double, cacheType: SystemMarkerType? = null, associatedAddress: String? = null){
        viewModelScope.launch(IO) {
            evtalixAirspaceRepository.fetchAirspace(latitude, longitude, cacheType, associatedAddress)
        }
    }

    /**
     * With no cognitoSub in the current profile, no logout event is sent.
     */
    private fun handleLogout() {
        viewModelScope.launch {
            val cognitoSub = userState.value?.profile?.cognitoSub
            cognitoSub?.let {
                evtalixAccountRepository.sendLogoutEvent(
                    cognitoSub,
                    LogoutSource.USER_INITIATED,
                    TokenCheckSource.LOGOUT_BUTTON
                )
            }
        }
    }

    /**
     * Runs the APK status check on IO with the flag false.
     */
    private fun checkForUpdates() {
        viewModelScope.launch(IO) {
            autoNotificationHandler.checkApkStatus(false)
        }
    }

    fun setLoginSignUpVisibility(show: Boolean) {
        _showLoginSignUpButton.value = show
    }

    /**
     * Runs on IO. Unauthenticated goes to navigateToPilot with no flight method, and Error opens
     * the flight session screen. ResumeCancel with no data is handled as a cancel, meaning resume
     * is false, with the mission currently in missionDetail. With data, it is posted so the UI can
     * ask the user and then call resumeOrCancel. A null result does nothing.
     */
    fun beginFlightSessionFlow() {
        viewModelScope.launch(IO) {
            when (val result = flyService.onFlightRequested()) {
                FlightRequestedResult.Unauthenticated -> navigateToPilot()
                is FlightRequestedResult.Error -> navigateToFlightSession()
                is FlightRequestedResult.ResumeCancel -> {
                    if (result.data == null) resumeOrCancel(false, null, missionDetail.value?.mission)
                    else existingFlightSessionEvent.postValue(SingleEvent(result.data))
                }
                null -> Unit
            }
        }
    }

    /**
     * Passes the user's choice to FlyService and maps the returned setup event to a destination.
     * For PILOT, the flight method comes from resumeSessionData, and null data leads to the
     * default connect-aircraft route.
     */
    fun resumeOrCancel(
        resume: Boolean,
        resumeSessionData: ResumeSessionData? = null,
        selectedMission: EvtalixMission?
    ) {
        viewModelScope.launch {
            when (flyService.resumeOrCancelSession(resume, resumeSessionData, selectedMission)) {
                FSSetupEvent.MISSION -> navigateToMissionScreen()
                FSSetupEvent.FLIGHT_SESSION -> navigateToFlightSession()
                FSSetupEvent.PILOT -> navigateToPilot(resumeSessionData?.flightMethod)
                FSSetupEvent.FLIGHT_REVIEW -> navigateToFlightReview()
            }
        }
    }

    private fun navigateToFlightSession() {
        navigate(SingleEvent(NavEvent.To(R.id.action_global_to_flightSessionFragment)))
    }

    /**
     * The bundle carries the enum name of the flight method under "flight_method", or null.
     * AIR_CONTROL goes straight to the pilot screen, with no bundle, only when droneReady is true
     * at call time; otherwise it goes to connect-aircraft with the bundle. MANUAL_FLIGHT always
     * goes to connect-aircraft with the bundle. Any other value, including null, goes there
     * without arguments.
     */
    private fun navigateToPilot(flightMethod: FlightMethod? = null) {
        val bundle = bundleOf("flight_method" to flightMethod?.name)
        when (flightMethod) {
            FlightMethod.AIR_CONTROL -> {
                if (droneReady.value)
                    navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_pilotFragment)))
                else
                    navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_connectAircraftFragment, bundle)))
            }
            FlightMethod.MANUAL_FLIGHT -> {
                navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_connectAircraftFragment, bundle)))
            }
            else -> {
                navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_connectAircraftFragment)))
            }
        }
    }

    private fun navigateToMissionScreen() {
        gotoMissionTabEvent.postValue(SingleEvent(Unit))
    }

    /**
     * Builds the arguments from the repository's current session and mission. With no mission,
     * mission_id is -1 and mission_uuid is null, and with no session, session_uuid is null.
     */
    private fun navigateToFlightReview() {
        val flightSession = flightSessionRepository.currentFlightSession.value
        val flightSessionUuid = flightSession?.uuid

        val missionData = flightSessionRepository.currentMission.value
        val missionId = missionData?.missionId ?: -1

        val bundle = bundleOf(
            "session_uuid" to flightSessionUuid,
            "mission_id" to missionId,
            "mission_uuid" to missionData?.missionUUID,
        )

        navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_flightReviewFragment, bundle)))
    }

    /**
     * Refreshes all offline areas at most once per view model instance. The flag is set before the
     * refresh starts, so a refresh that fails or is cancelled is not retried, and a second caller
     * waiting on the mutex sees the flag and returns.
     */
    suspend fun handleInitialMapOfflineDownload(stylePath: String) {
        mutex.withLock {
            if (hasRefreshedOfflineInit.not()) {
                hasRefreshedOfflineInit = true
                offlineMapManager.refreshAllAreas(stylePath)
            }
        }
    }

    fun resetCroppedPolygon() {
        evtalixLaancRepository.setLaancCroppedPolygon(null)
    }

    fun setTabState(tab: AircraftTabState) {
        _tabState.value = tab
    }

    /**
     * Fire-and-forget wrapper so non-suspending callers can reset LAANC input.
     */
    fun clearLaancAsync() {
        viewModelScope.launch {
            clearLaanc()
        }
    }

    /**
     * Clears the mission navigation state, then posts an empty selection wrapper. It also sends a
     * GeoPolygon with an empty string and null through the search repository's polygon event.
     */
    suspend fun clearMission() {
        missionRepository.clearMissionNav()
        missionRepository.selectMissionEvent.postValue(SingleEvent(SelectedMissionWrapper(null)))
        searchRepository.sendPolygonMapEvent(GeoPolygon("", null))
    }

    /**
     * Resets the LAANC type (both arguments null), the requested height to 0, the initial
     * requested area, and the cropped polygon, in that order.
     */
    suspend fun clearLaanc() {
        evtalixLaancRepository.setLaancType(null, null)
        evtalixLaancRepository.setRequestedHeight(0)
        evtalixLaancRepository.setInitialRequestedArea(RequestedLaancArea(null, false))
        evtalixLaancRepository.setLaancCroppedPolygon(null)
    }

    /**
     * LAANC input is reset before the mission is cleared. Each step runs sequentially in the
     * caller's coroutine.
     */
    suspend fun clearState() {
        clearLaanc()
        resetCroppedPolygon()
        clearMission()
    }

    val offlineUploadManagerWorking: StateFlow<Boolean> = offlineUploadManager.isWorking

    val apkUpgradeVersion: StateFlow<String?> = upgradeService.newVersion

    val missionFlyEvent = missionRepository.missionFlyEvent

    /**
     * flatMapLatest follows only the newest telemetry manager and drops the previous one's
     * readiness flow when the manager changes. The value stays false until readiness is reported.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val droneReady = droneConnectionMonitor.droneTelemetryManager.flatMapLatest { telemetryManager ->
        telemetryManager.isDroneFlightReady
    }.stateIn(viewModelScope, Eagerly, false)

    val initialRequestedLaancArea = evtalixLaancRepository.initialRequestedArea
    val requestedLaancArea = evtalixLaancRepository.requestedArea
    val isStreaming = liveStreamService.isStreaming
    val isStreamingEnabled = liveStreamService.isStreamingEnabled

    /**
     * Decides on isStreaming at the moment the coroutine runs. An active stream is stopped
     * directly, and otherwise the stream options dialog opens.
     */
    private fun toggleStreaming() {
        viewModelScope.launch {
            if (isStreaming.value) {
                liveStreamService.sendStopStreamingEvent()
            } else {
                navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_streamOptionsDialog)))
            }
        }
    }

    fun placeMarker(event: MarkerEvent) {
        mapService.onMarkerEvent(event)
    }

    val missionControlEvent = missionRepository.missionControlEvent
    val missionLaancEvent = evtalixLaancRepository.missionLaancEvent
    val missionAirspaceEvent = missionRepository.missionAirspaceEvent

    /**
     * A getter with no backing field, so each read asks the mission repository again.
     */
    val editableMissionPolygon
        get() = missionRepository.getEditableMissionPolygon()

    fun setEditableMission(editableMissionPolygon: PolygonMode?) {
        missionRepository.setEditableMissionPolygon(editableMissionPolygon)
    }

    fun setMissionPolygonControl(control: MissionLocationControl) {
        missionRepository.updateSelectedMissionControl(control)
    }

    fun updateAirspaceLaanc(mapLaancData: MapLaancData) {
        evtalixLaancRepository.updateAirspaceMarkerLaanc(mapLaancData)
    }

    fun updateLaancRequestedArea(area: RequestedLaancArea) {
        viewModelScope.launch {
            evtalixLaancRepository.updateRequestedArea(area)
        }
    }

    /**
     * A seed with no points is stored as null.
     */
    fun setLaancSeed(seed: PolygonEditType) {
        evtalixLaancRepository.laancSeed = seed.takeIf { it.getPoints().isNotEmpty() }
    }

    fun sendPolygonEvent(polygon: GeoPolygon) {
        searchRepository.sendPolygonMapEvent(polygon)
    }

    fun sendSearchButtonEvent() {
        searchRepository.sendSearchButtonEvent()
    }

    /**
     * Shows a toast and stops if the network is down. It shows a different toast and stops if the
     * user state has no tokens. Otherwise it requests the accounts list with the ID token, then
     * opens the selector with cognitoSub and idToken as arguments.
     */
    private fun gotoAccountSelector() {
        viewModelScope.launch {
            if (networkConnection.connectionStatus.value.not()) {
                application.createToast(application.getString(R.string.switch_account_internet_error))
                return@launch
            }

            val token = evtalixAccountRepository.userState.value?.tokens
            if (token == null) {
                application.createToast(application.getString(R.string.switch_account_generic_error))
                return@launch
            }
            evtalixAccountRepository.getAccountsList(token.id_token)
            val args = bundleOf(
                "cognitoSub" to token.cognitoSub,
                "idToken" to token.id_token
            )
            navigate(SingleEvent(NavEvent.To(R.id.action_airspaceMapFragment_to_accountSelectorFragment, args)))
        }
    }

    /**
     * Passes the Mapbox error event to the analytics tracker unchanged.
     */
    fun trackMapLayerError(mapboxErrorType: AnalyticEvent.MapboxError) {
        analyticTracker.log(mapboxErrorType)
    }

    @get:Bindable
    val pixelMode = MutableLiveData(2000)
    @get:Bindable
    val bsLocked = MutableLiveData(false)
    @get:Bindable
    val hideTabs = MutableLiveData(false)
    @get:Bindable
    val flightPlansEnabled = MutableLiveData(true)

    /**
     * Seeded once from the user state at construction, then kept current by the init collector.
     * Missing names become empty strings, so a first name "Ann" alone gives "Ann " and no names
     * give " ".
     */
    @get:Bindable
    val currentUserFullName = MutableStateFlow("${userState.value?.profile?.firstname ?: ""} ${userState.value?.profile?.lastname ?: ""}")
    @get:Bindable
    val currentUserAccount = MutableStateFlow(userState.value?.account?.accountName)

    /**
     * True when the installed dynamic modules include the MSDK module. As LiveData, it collects
     * only while observed.
     */
    val isMSDKInstalled = featureLoader.installedModules.map { modules ->
        modules.any { it == FeatureModule.MSDK }
    }.asLiveData()

    val openDrawer = MutableLiveData<SingleEvent<String>>()

    /**
     * Posted by beginFlightSessionFlow when a ResumeCancel result carries session data. The UI
     * answers it by calling resumeOrCancel.
     */
    val existingFlightSessionEvent = MutableLiveData<SingleEvent<ResumeSessionData>>()

    val appIndicatorQueue = WorkerQueue(isAutomatic = true)

    val emailStatusQueue = WorkerQueue(isAutomatic = true)

    // Keeps the displayed user details and profile update events in sync with the account state
    init {
        // Each collector runs for the life of viewModelScope, so these fields follow every later
        // user state change.
        viewModelScope.launch {
            userState.collect { state ->
                currentUserFullName.value =
                    "${state?.profile?.firstname ?: ""} ${state?.profile?.lastname ?: ""}"
            }
        }
        viewModelScope.launch {
            userState.collect { state ->
                currentUserAccount.value = state?.account?.accountName
            }
        }
        // Because of the distinctUntilChanged here, a profile update event fires only when the
        // email or initials change. The initial null state is skipped.
        viewModelScope.launch {
            profileButtonState.distinctUntilChanged { old, new ->
                old?.email == new?.email && old?.initials == new?.initials
            }.collect { state ->
                state?.let { _profileUpdatedEvent.value = SingleEvent(it.email) }
            }
        }
    }

    companion object {
        private const val TAG = "AirspaceViewModel"
    }
}
