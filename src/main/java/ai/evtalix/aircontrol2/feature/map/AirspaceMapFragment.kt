/*
 * Runs an airspace map screen: a Mapbox map with a bottom sheet whose tabs (Home, Missions, LAANC)
 * share state with AirspaceViewModel, MapViewModel and the other view models bound in
 * onCreateView. Map clicks, pans, camera moves and load errors go out to the view models.
 * View-model events come back through LiveData observers, which are added in onResume and removed
 * in onPause, and through coroutine collectors started on resume and after each style load. Two
 * MapboxPolygonHelper instances draw and edit the mission area and the requested LAANC area, while
 * cropped LAANC polygons are drawn as indexed GeoJSON sources and layers recorded in
 * mapViewModel.croppedLaancSources. A new style must pass through onMapStyleLoaded, which rebuilds
 * the annotation managers before it restarts the map collectors that draw onto them.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavigationObserver
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.databinding.FragmentAirspaceMapBinding
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionType
import ai.evtalix.aircontrol2.feature.flight_session.model.ResumeSessionData
import ai.evtalix.aircontrol2.feature.link_rc.model.LinkRcData
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTabAdapter
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.model.AircraftTabState
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.model.AppIndicatorOptions
import ai.evtalix.aircontrol2.feature.map.model.MapLayerConstants
import ai.evtalix.aircontrol2.feature.map.model.MapLocationZoom
import ai.evtalix.aircontrol2.feature.map.model.MapStyleEvent
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea
import ai.evtalix.aircontrol2.feature.map.model.toStatusIndicator
import ai.evtalix.aircontrol2.feature.map.model.toStatusIndicatorConfig
import ai.evtalix.aircontrol2.feature.map.model.toStatusIndicatorMessage
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancSystemEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone.LaancPhoneConfirmDialog
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancDialogDismissAction
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeDialog
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.feature.mission.model.toFeature
import ai.evtalix.aircontrol2.feature.mission.model.toGeoPolygon
import ai.evtalix.aircontrol2.feature.mission.model.toLoc
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent
import ai.evtalix.aircontrol2.services.api.laanc.model.LaancSourceLayer
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapStyle
import ai.evtalix.aircontrol2.services.api.mapbox.model.getLaancLayers
import ai.evtalix.aircontrol2.services.map.model.CameraLocation
import ai.evtalix.aircontrol2.services.map.model.LocationType
import ai.evtalix.aircontrol2.util.ColorUtils
import ai.evtalix.aircontrol2.util.convertDpToPx
import ai.evtalix.aircontrol2.util.density
import ai.evtalix.aircontrol2.util.launchUntilPaused
import ai.evtalix.aircontrol2.util.toScreenBox
import ai.evtalix.aircontrol2.util.common.models.toPoint
import ai.evtalix.aircontrol2.util.map_polygon.MapboxPolygonHelper
import ai.evtalix.aircontrol2.util.map_polygon.getActiveHelper
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonCreateType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonMode
import ai.evtalix.aircontrol2.util.map_polygon.model.getPoints
import ai.evtalix.aircontrol2.util.v1_utils.BookmarkIndicator
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils
import ai.evtalix.aircontrol2.util.v1_utils.toBookmarkIndicatorConfig

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.extension.observable.model.MapLoadErrorType
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AirspaceMapFragment : Hilt_AirspaceMapFragment() {
    /**
     * Built lazily so that it is first created in onCreateView, once the viewModel delegate can be
     * read; it is registered there and unregistered in onDestroyView.
     */
    private val navObserver by lazy { NavigationObserver(viewModel = viewModel, fragment = this) }

    /**
     * Assigned in onCreateView; reading it earlier throws because the property is lateinit.
     */
    lateinit var binding: FragmentAirspaceMapBinding

    internal val viewModel: AirspaceViewModel by viewModels()
    internal val weatherViewModel: WeatherViewModel by viewModels()
    internal val mapViewModel: MapViewModel by viewModels()
    private val networkViewModel: NetworkViewModel by viewModels()
    private val authDetailViewModel: AuthDetailViewModel by viewModels()
    /**
     * The activity's LAANC request view model, the one the LAANC tab and its pages share.
     */
    private val laancViewModel: LaancViewModel by activityViewModels()
    lateinit var tabAdapter: AirspaceTabAdapter
    lateinit var mapView: MapView
    /**
     * Parent of the collectors started after a style load. It is cancelled and replaced on every
     * load, so a restyle never leaves two sets of collectors running.
     */
    private var mapListenerJob: Job? = null
    private val missionMapboxHelper = MapboxPolygonHelper()
    private val laancMapboxHelper = MapboxPolygonHelper()
    /**
     * Both helpers are handed to getActiveHelper for gesture routing and are cleaned up together
     * when the style reloads.
     */
    val mapboxHelpers = listOf(missionMapboxHelper, laancMapboxHelper)
    private var annotationManager: PointAnnotationManager? = null
    /**
     * The single pin placed by drawMarker, or null when no pin is shown; deleteMarker resets it.
     */
    private var defaultPoint: PointAnnotation? = null
    /**
     * Kept so that discardLaancPopup can tell whether its dialog is already on screen, so that a
     * second copy is not stacked on top.
     */
    private var laancDiscardPopup: AlertDialog? = null

    private lateinit var bottomSheetContainer: ConstraintLayout
    private lateinit var bottomSheetContent: ViewPager2
    private lateinit var sheetTabs: TabLayout

    @Inject
    lateinit var evtalixLaancRepository: EvtalixLaancRepository

    private val drawerObserver = Observer<SingleEvent<Any>> { event ->
        event?.contentIfNotHandled?.let {
            binding.drawerLayout.open()
        }
    }

    /**
     * Sends the current airspace point back as a REFRESH marker event, which makes the map view
     * model reload advisories there; with no point yet, nothing happens.
     */
    private fun refreshAdvisories() {
        viewModel.airspacePoint.value?.let {
            val markerEvent = MarkerEvent(SystemMarkerType.REFRESH, it)
            mapViewModel.onMarkerEvent(markerEvent)
        }
    }

    /**
     * Reacts once to each LAANC end event. COMPELTE returns the sheet to Home and refreshes
     * advisories for the new authorization. DISCARD only moves the sheet when LAANC is the current
     * tab.
     */
    private val dismissLaancObserver = Observer<SingleEvent<LaancSystemEvent>> { event ->
        event?.let {
            when (it.contentIfNotHandled) {
                LaancSystemEvent.COMPELTE -> {
                    val tab = AirspaceTab.Home
                    selectTab(requireContext().getString(tab.displayNameId))
                    refreshAdvisories()
                }

                LaancSystemEvent.DISCARD -> {
                    if (viewModel.tabState.value?.currentTab == AirspaceTab.LAANC) {
                        // The previous tab comes from the last AircraftTabState set by the page
                        // callback; if it is null, the sheet stays where it is.
                        val lastTab = viewModel.tabState.value?.previousTab
                        lastTab?.let { tab ->
                            selectTab(requireContext().getString(tab.displayNameId))
                        }
                    }
                }

                else -> {
                    // no pending event
                }
            }
        }
    }

    /**
     * Switches the sheet to the Missions tab once per event; selecting a tab also fires the page
     * callback, which records the tab state.
     */
    private val gotoMissionTabObserver = Observer<SingleEvent<Unit>> { event ->
        event?.contentIfNotHandled?.let {
            val tab = AirspaceTab.Missions
            selectTab(requireContext().getString(tab.displayNameId))
        }
    }

    /**
     * Builds the resume prompt from the session type: a mission session names its mission, with an
     * empty title when the mission is null, and a stand-alone session gets a generic message.
     */
    private val existingFlightSessionObserver = Observer<SingleEvent<ResumeSessionData>> { event ->
        event?.contentIfNotHandled?.let { data ->
            var msg = when (data.existingFlightSession.type) {
                FlightSessionType.MISSION -> {
                    getString(R.string.existing_mission_message, data.existingFlightSession.mission?.title ?: "")
                }

                FlightSessionType.STAND_ALONE -> {
                    getString(R.string.existing_flight_message)
                }
            }

            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.resume_session))
                setMessage(msg)
                // Both buttons pass the session data and the currently loaded mission, which may
                // be null, to resumeOrCancel; only the flag differs: false starts fresh, true
                // continues.
                setNegativeButton(getString(R.string.start_new)) { dialogInterface, _ ->
                    viewModel.resumeOrCancel(false, data, viewModel.missionDetail.value?.mission)
                }
                setPositiveButton(getString(R.string.continue_text)) { _, _ ->
                    viewModel.resumeOrCancel(true, data, viewModel.missionDetail.value?.mission)
                }
            }.create().show()
        }
    }

    /**
     * Only a true payload raises the replace prompt; false is consumed and ignored.
     */
    private val replaceBookmarkDialogObserver = Observer<SingleEvent<Boolean>> { event ->
        event?.contentIfNotHandled?.let {
            if (it) {
                showReplaceBookmarkDialog()
            }
        }
    }

    private val refreshAdvisoriesEventObserver = Observer<SingleEvent<Unit>> { event ->
        event?.contentIfNotHandled?.let {
            refreshAdvisories()
        }
    }

    /**
     * Runs on every global layout pass and lifts the Mapbox logo and attribution to sit level with
     * the anchor view. For example, a container 2000 px tall with the anchor's bottom at 1700 px
     * gives a 300 px bottom margin.
     */
    private val attributionAnchorListener = ViewTreeObserver.OnGlobalLayoutListener {
        val container = binding.container.airspaceRoot
        val anchor = binding.container.attributionAnchor
        val yOffset = (container.height - anchor.bottom).toFloat()
        mapView.logo.updateSettings {
            marginBottom = yOffset
        }
        mapView.attribution.updateSettings {
            marginBottom = yOffset
            // Shifts the attribution 90 dp to the right, converted with the screen density; at a
            // density of 2.0 that is 180 px.
            marginLeft = convertDpToPx(requireContext().density(), 90f)
        }
    }

    private val linkRcObserver = Observer<SingleEvent<LinkRcData>> { event ->
        event?.contentIfNotHandled?.let {
            selectLinkFragment(it)
        }
    }

    /**
     * Turns a selected mission into a marker, a camera target and a polygon event. The camera
     * falls back to the address point, but a mission area whose outer ring has at least one
     * coordinate overrides it so that the whole area is framed.
     */
    private val missionSelectEventObserver = Observer<SingleEvent<SelectedMissionWrapper>> { event ->
        event?.contentIfNotHandled?.let { wrapper ->
            val point = wrapper.mission?.address?.toLoc()?.toPoint()
            val feature = wrapper.mission?.missionArea?.toFeature()
            var loc: LocationType? = point?.let { LocationType.Point(it) }
            feature?.geometry()?.let {
                if (it is Polygon) {
                    // Only the first coordinate list, the polygon's outer ring, is used; holes are
                    // ignored for framing.
                    val firstList = it.coordinates().firstOrNull()
                    if (firstList != null && firstList.isNotEmpty()) {
                        loc = LocationType.Area(firstList)
                    }
                }
            }

            // An editable mission gets no marker, so the editing helper's handles are not covered
            // by a pin; a mission without an address gets none either.
            if (point != null && !wrapper.editable) {
                val markerEvent = MarkerEvent(
                    type = SystemMarkerType.MISSION,
                    point = point,
                    overrideCamera = loc
                )
                viewModel.placeMarker(markerEvent)
            }

            // The polygon event is sent in every case, editable or not, so the mission helper
            // always receives the latest area.
            val polygon = wrapper.toGeoPolygon()
            viewModel.sendPolygonEvent(polygon)
        }
    }

    /**
     * Suspends for as long as the flow is collected; onViewCreated runs it inside
     * repeatOnLifecycle, so it stops below STARTED and restarts on return.
     */
    internal suspend fun setupBookmarkIndicatorObserver() {
        viewModel.bookmarkIndicator.collect { status ->
            handleBookmarkIndicatorChange(status)
        }
    }

    /**
     * Disables the bookmark button while advisories are loading and enables it for every other
     * state.
     */
    internal suspend fun setupAdvisoryStateObserver() {
        viewModel.advisoryState.collect { status ->
            setBookmarkButtonEnabled(status !is EvtalixAdvisoryState.Loading)
        }
    }

    /**
     * Forces the sheet fully open; BottomSheetBehavior.from throws if the container is not laid
     * out under a CoordinatorLayout with that behavior.
     */
    fun expandBottomSheet() {
        val sheetBehavior =
            BottomSheetBehavior.from(bottomSheetContainer)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentAirspaceMapBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.viewModel = viewModel
        binding.mapViewModel = mapViewModel
        binding.networkViewModel = networkViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The version text is a fixed literal passed into the app_version string format.
        binding.userSettingsView.navVersion.text = getString(R.string.app_version, "3.11.0.695")

        bottomSheetContainer = binding.container.bottomSheet.bottomSheetWrapper
        sheetTabs = binding.container.bottomSheet.sheetTabs
        bottomSheetContent = binding.container.bottomSheet.sheetContainer
        // Swiping between pages is disabled, so pages change only through tab taps or selectTab.
        bottomSheetContent.isUserInputEnabled = false

        mapView = binding.container.mapContainer

        mapView.getMapboxMap().apply {
            // Restores the camera saved by the camera-change listener below, so a recreated view
            // reopens at the last centre and zoom.
            mapViewModel.getMapboxCameraLocation()?.let {
                moveCamera(CameraLocation(location = LocationType.Point(it.center), zoom = it.zoom))
            }

            // The compass margins are applied only after the map has loaded, using dimension
            // resources for the top and end offsets.
            addOnMapLoadedListener {
                mapView.compass.updateSettings {
                    marginTop = resources.getDimension(R.dimen.compass_margin_top)
                    marginRight = resources.getDimension(R.dimen.compass_margin_end)
                }
            }

            // Fires on every camera change and stores the centre and zoom in MapViewModel; this is
            // the value read back when the view is next created.
            addOnCameraChangeListener {
                val zoom = cameraState.zoom
                val center = cameraState.center
                mapViewModel.setMapboxCameraLocation(MapLocationZoom(center, zoom))
            }

            // Maps each Mapbox load-error type onto the matching analytics error type; the when
            // covers all five enum values, so no else branch is needed.
            addOnMapLoadErrorListener { eventData ->
                val errorType = when(eventData.type) {
                    MapLoadErrorType.STYLE -> AnalyticEvent.MapboxErrorType.STYLE_LOAD_ERROR
                    MapLoadErrorType.SPRITE -> AnalyticEvent.MapboxErrorType.SPRITE_ERROR
                    MapLoadErrorType.SOURCE -> AnalyticEvent.MapboxErrorType.SOURCE_ERROR
                    MapLoadErrorType.TILE -> AnalyticEvent.MapboxErrorType.TILE_ERROR
                    MapLoadErrorType.GLYPHS -> AnalyticEvent.MapboxErrorType.GLYPHS_ERROR
                }
                val mbxErr = AnalyticEvent.MapboxError(errorType, eventData.message)
                viewModel.trackMapLayerError(mbxErr)
                Log.d(TAG, "onMapLoadError: Event: ${eventData.type} - ${eventData.message}")
            }
        }

        navObserver.register()

        // Needs mapView to be assigned first, because the gesture listeners are attached to it.
        initListeners()

        // tab adapter
        tabAdapter = AirspaceTabAdapter(
            requireContext(), this@AirspaceMapFragment,
            viewModel.authenticated.value!!
        )
        // The adapter's page set depends on whether the user is signed in, and this call refreshes
        // it from the current authenticated value.
        tabAdapter.updateTabs(viewModel.authenticated.value)
        bottomSheetContent.adapter = tabAdapter

        // Tab labels come from the adapter's page titles, which are also what onPageSelected and
        // selectTab match on.
        TabLayoutMediator(sheetTabs, bottomSheetContent) { tab, position ->
            tab.text = tabAdapter.getPageTitle(position)
        }.attach()

        bottomSheetContent.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val title = (bottomSheetContent.adapter as AirspaceTabAdapter).getPageTitle(position)
                val previousTab = viewModel.tabState.value?.currentTab
                // Identifies the page by comparing its title with each tab's localized display
                // name; an unmatched title is treated as Home.
                val newTab =  when (title) {
                    requireContext().getString(AirspaceTab.Home.displayNameId) -> {
                        AirspaceTab.Home
                    }

                    requireContext().getString(AirspaceTab.Missions.displayNameId) -> {
                        AirspaceTab.Missions
                    }

                    requireContext().getString(AirspaceTab.LAANC.displayNameId) -> {
                        AirspaceTab.LAANC
                    }

                    else -> AirspaceTab.Home
                }

                // Re-selecting the same tab does nothing. Entering LAANC from another tab starts
                // the request flow, and the tab change is recorded before that so discard handlers
                // can find previousTab.
                if (previousTab != newTab) {
                    viewModel.setTabState(AircraftTabState(previousTab, newTab))
                    if (newTab == AirspaceTab.LAANC) startLaancRequest()
                }
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered once per view; the listener reads binding and mapView, which both exist by
        // now.
        binding.container.attributionAnchor.viewTreeObserver.addOnGlobalLayoutListener(attributionAnchorListener)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run in parallel while the view is at least STARTED and are cancelled
            // when it drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { setupBookmarkIndicatorObserver() }
                launch { setupAdvisoryStateObserver() }
            }
        }
    }

    // region Mapbox SetUp

    // region setupStyle
    fun onMapStyleLoaded(styleEvent: MapStyleEvent.StyleUpdate, evtalixMapStyle: EvtalixMapStyle) {
        // Annotation managers are rebuilt first because a new style discards the old ones; the
        // location puck is then re-enabled with pulsing.
        setupAnnotationManagers()
        mapView.location.updateSettings {
            this.enabled = true
            this.pulsingEnabled = true
        }

        setupPointAnnotationManager()

        // The offline download for the new style path finishes before the map collectors start, so
        // the collectors only draw once it returns.
        lifecycleScope.launch {
            viewModel.handleInitialMapOfflineDownload(styleEvent.stylePath)
            setupMapLoadedListeners(evtalixMapStyle)
        }
    }

    private fun setupPointAnnotationManager() {
        // The pin is deleted through the old manager before that manager is removed, and a fresh
        // manager is then created for the new style.
        deleteMarker()
        val annotationApi = mapView.annotations
        annotationManager?.let { annotationApi.removeAnnotationManager(it) }
        annotationManager = annotationApi.createPointAnnotationManager()
    }

    private fun setupAnnotationManagers() {
        // Each helper is cleaned up before it gets managers from the current style's annotation
        // API.
        deleteAnnotationManagers()
        val annotationApi = mapView.annotations
        missionMapboxHelper.setupAnnotationManagers(annotationApi)
        laancMapboxHelper.setupAnnotationManagers(annotationApi)
    }

    private fun deleteAnnotationManagers() {
        mapboxHelpers.forEach { it.cleanUp() }
    }

    private fun setupMapLoadedListeners(evtalixMapStyle: EvtalixMapStyle) {
        // Cancelling the previous job stops every child collector at once, because they are all
        // launched inside the one parent job.
        mapListenerJob?.cancel()
        mapListenerJob = lifecycleScope.launch {
            // Runs on Main because it draws the editable mission polygon directly on the map.
            launch(Dispatchers.Main) { updateEditableMissionPolygon() }
            launch { CollectCroppedLaancPolygon(this@AirspaceMapFragment)() }
            launch { MissionDetailCollector(this@AirspaceMapFragment, evtalixMapStyle)() }
            launch { RequestedLaancPolygonUpdater(this@AirspaceMapFragment)() }
            launch { collectPolygonEvent() }
            launch { TabStateCollector(this@AirspaceMapFragment)() }
            launch { mapViewModel.cameraLocation.collect(CameraMoveEventCollector(this@AirspaceMapFragment)) }
        }
    }

    private fun setupMapCollectors() {
        // Rebuilt on every onResume; launchUntilPaused receives this fragment so the collectors
        // can be tied to its pause.
        mapViewModel.viewModelScope.launchUntilPaused(this) {
            launch { collectAirspaceEvents() }
            launch { collectApkUpgradeVersion() }
            launch { collectAuthenticated() }
            launch { collectFlightSessionsLoadState() }
            launch(Dispatchers.Main) { collectInitialRequestedLaancArea() }
            launch(Dispatchers.Main) { collectMapStyleEvents() }
            launch { collectMetricUnits() }
            launch { collectMissionFlyEvent() }
            launch(Dispatchers.Main) { collectTabHomeNavigation() }
            launch(Dispatchers.Main) { collectTabMissionWorkflow() }
            launch { collectLaancEvents() }
            launch { collectMissionControlEvents() }
            launch(Dispatchers.Main) { collectProfileButtonState() }
            launch { collectProfileUpdatedEvent() }
            launch { collectSearchButtonEvent() }
            launch { collectStreamLabel() }
            launch { collectStreamVisibility() }
            launch { mapViewModel.airspaceMarker.collect(MarkerPlacedEventCollector(this@AirspaceMapFragment)) }
        }
    }

    // endregion

    fun createMissionPolygon(mode: PolygonMode?) {
        // A null mode clears the editable mission and removes the mission polygon; any other mode
        // is stored first and then drawn by updateMissionPolygon.
        if (mode == null) {
            viewModel.setEditableMission(null)
            updateMissionPolygon(null)
            return
        }

        viewModel.setEditableMission(mode)
        updateMissionPolygon(mode)
    }

    /**
     * Queries rendered features in the box, limited to the style's LAANC layers and the filter
     * expression built here; the results go to the callback without changing map state.
     */
    fun find107FCForPoints(boundingBox: ScreenBox, callback: QueryFeaturesCallback) {
        val layerIds = mapViewModel.mapStyle.value.getLaancLayers()
        val options =
            RenderedQueryOptions(layerIds, Expression.eq(Expression.literal("APT1_Enabled"), Expression.has("107-FC")))
        mapView.getMapboxMap().queryRenderedFeatures(
            RenderedQueryGeometry(boundingBox),
            options,
            callback
        )
    }

    /**
     * Same query as find107FCForPoints but matching features whose APT1_LAANC property equals the
     * string "1"; any exception from the style lookup or query is logged and no callback fires.
     */
    fun findLaancAvailable(boundingBox: ScreenBox, callback: QueryFeaturesCallback) {
        try {
            val layerIds = mapViewModel.mapStyle.value.getLaancLayers()
            val options =
                RenderedQueryOptions(layerIds, Expression.eq(Expression.get("APT1_LAANC"), Expression.literal("1")))
            mapView.getMapboxMap().queryRenderedFeatures(
                RenderedQueryGeometry(boundingBox),
                options,
                callback
            )
        } catch (e: Exception) {
            Log.e(TAG, e.stackTraceToString())
        }

    }

    // MARK: - Location Selection
    fun drawMarker(lat: Double, lng: Double) {
        // deleteMarker clears defaultPoint, so each call creates a new pin anchored at its bottom
        // edge; the block after it then sets the pin's coordinates through the manager. Nothing is
        // drawn if no annotation manager exists yet.
        deleteMarker()
        defaultPoint ?: PointAnnotationOptions().withPoint(Point.fromLngLat(lng, lat))
            .withIconAnchor(IconAnchor.BOTTOM)
            .withIconImage(UIUtils.bitmapFromDrawableRes(requireContext(), R.drawable.ic_pin_marker))
            .let {
                annotationManager?.create(it)
                    .apply {
                        defaultPoint = this
                    }
            }

        defaultPoint?.let {
            it.point = Point.fromLngLat(lng, lat)
            annotationManager?.update(it)
        }
    }

    /**
     * Restarted on every resume alongside the map collectors.
     */
    private fun setupLaancFeatureEventListener() {
        lifecycleScope.launchUntilPaused(this) {
            launch { collectLaancFeatureEvents() }
        }
    }

    fun requestLaancFeatures(points: List<Point>) {
        // The points are turned into a screen box on the current map; if no box can be made, no
        // query runs.
        val box = points.toScreenBox(mapView.getMapboxMap()) ?: return
        // Both queries use the same box and report to the repository's two callbacks, one per
        // query.
        find107FCForPoints(box, evtalixLaancRepository.fcCallback)
        findLaancAvailable(box, evtalixLaancRepository.laancCallback)
    }
    // endregion

    // region Listener Setup
    private fun initListeners() {
        // map gestures
        mapView.gestures.addOnMapClickListener { point ->
            getActiveHelper(mapboxHelpers)?.let {
                // When a polygon helper is active it takes the click, and its return value becomes
                // the listener's result.
                return@addOnMapClickListener it.onMapClick(point)
            }

            // Otherwise the tap becomes a USER_CLICK marker event, and returning true marks the
            // click as handled.
            val markerEvent = MarkerEvent(type = SystemMarkerType.USER_CLICK, point = point)
            mapViewModel.onMarkerEvent(markerEvent)

            true
        }

        mapView.gestures.addOnMoveListener(object : OnMoveListener {
            // During polygon editing the active helper handles the drag, and its result decides
            // whether the map's own panning is suppressed; with no active helper, false lets the
            // map pan normally.
            override fun onMove(detector: MoveGestureDetector): Boolean {
                getActiveHelper(mapboxHelpers)?.let {
                    return it.onMove(mapView.getMapboxMap(), detector)
                }

                return false
            }
            override fun onMoveBegin(detector: MoveGestureDetector) {
                getActiveHelper(mapboxHelpers)?.let {
                    it.onMoveStart(mapView.getMapboxMap(), detector)
                }
            }
            override fun onMoveEnd(detector: MoveGestureDetector) {
                getActiveHelper(mapboxHelpers)?.let {
                    it.onMoveEnd(mapView.getMapboxMap(), detector)
                }
            }
        })
    }
    // endregion

    // region Lifecycle
    override fun onResume() {
        // Collectors and observers are re-attached on every resume and detached in onPause, so
        // events are handled only while the fragment is in the foreground.
        super.onResume()
        setupMapCollectors()
        setupLaancFeatureEventListener()

        viewModel.openDrawer.observe(viewLifecycleOwner, drawerObserver)
        viewModel.dismissLaancEvent.observe(viewLifecycleOwner, dismissLaancObserver)
        viewModel.replaceBookmarkEvent.observe(viewLifecycleOwner, replaceBookmarkDialogObserver)
        authDetailViewModel.laancBackEvent.observe(viewLifecycleOwner, refreshAdvisoriesEventObserver)
        viewModel.existingFlightSessionEvent.observe(viewLifecycleOwner, existingFlightSessionObserver)
        viewModel.gotoMissionTabEvent.observe(viewLifecycleOwner, gotoMissionTabObserver)
        viewModel.linkRcEvent.observe(this, linkRcObserver)
        viewModel.selectMissionEvent.observe(this, missionSelectEventObserver)
    }

    /**
     * Moves the camera only when the view model holds both latitude and longitude and they differ
     * from the current camera centre.
     */
    private fun checkMoveCamera() {
        val lat = viewModel.latitude.value
        val lng = viewModel.longitude.value
        val point = if (lat != null && lng != null) Point.fromLngLat(lng, lat) else null
        if (point != null && mapView.getMapboxMap().cameraState.center != point) {
            mapViewModel.moveCameraEvent(CameraLocation(location = LocationType.Point(point)))
        }
    }

    override fun onPause() {
        super.onPause()

        // Each observer added in onResume is removed here, so the next resume does not register it
        // twice.
        viewModel.openDrawer.removeObserver(drawerObserver)
        viewModel.dismissLaancEvent.removeObserver(dismissLaancObserver)
        viewModel.replaceBookmarkEvent.removeObserver(replaceBookmarkDialogObserver)
        authDetailViewModel.laancBackEvent.removeObserver(refreshAdvisoriesEventObserver)
        // The view model's list of previous tab indices is cleared on every pause.
        viewModel.previousTabsIndices.clear()
        viewModel.existingFlightSessionEvent.removeObserver(existingFlightSessionObserver)
        viewModel.gotoMissionTabEvent.removeObserver(gotoMissionTabObserver)
        viewModel.linkRcEvent.removeObserver(linkRcObserver)
        viewModel.selectMissionEvent.removeObserver(missionSelectEventObserver)
    }

    /**
     * Does nothing when no pin is shown; otherwise deletes it and clears the reference so
     * drawMarker builds a new one.
     */
    fun deleteMarker() {
        defaultPoint?.let {
            annotationManager?.delete(it)
            defaultPoint = null
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so the navigation observer is detached while the view is still
        // present.
        navObserver.unregister()
        super.onDestroyView()
    }

    /**
     * SCREEN_ORIENTATION_UNSPECIFIED leaves the choice of orientation to the system.
     */
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    // endregion

    // region Bookmark Indicator

    private fun handleBookmarkIndicatorChange(indicatorStatus: BookmarkIndicator) {
        val bookmarkMsg = binding.container.msgBookmark
        val bookmarkButton = binding.container.btnBookmark

        // The status is turned into a config of resource ids for the message, its colours, the
        // icon, the tint and whether the icon animates.
        val indicatorConfig = indicatorStatus.toBookmarkIndicatorConfig(requireContext())

        val message = getString(indicatorConfig.msg)
        // An empty message hides the label with INVISIBLE, so it still keeps its place in the
        // layout.
        bookmarkMsg.visibility = if (message.isEmpty()) View.INVISIBLE else View.VISIBLE

        // Text and colours are updated only when both colour resources are present; otherwise the
        // label keeps its previous styling.
        if (indicatorConfig.msgTextRes != null && indicatorConfig.msgBgRes != null) {
            bookmarkMsg.apply {
                text = message
                setTextColor(resources.getColor(indicatorConfig.msgTextRes, requireContext().theme))
                backgroundTintList =
                    resources.getColorStateList(indicatorConfig.msgBgRes, requireContext().theme)
            }
        }

        val iconResource = ResourcesCompat.getDrawable(
            resources,
            indicatorConfig.iconRes,
            requireContext().theme
        )
        iconResource?.let {
            DrawableCompat.setTint(
                it,
                resources.getColor(indicatorConfig.iconTint, requireContext().theme)
            )
        }

        // An animated config assumes the icon resource is an AnimatedVectorDrawable; it is set on
        // the button and started.
        if (indicatorConfig.isIconAnimated) {
            val animatedDrawable = iconResource as AnimatedVectorDrawable
            bookmarkButton.setImageDrawable(animatedDrawable)
            animatedDrawable.start()
        } else {
            bookmarkButton.setImageDrawable(iconResource)
        }
    }

    private fun setBookmarkButtonEnabled(enabled: Boolean) {
        binding.container.btnBookmark.isEnabled = enabled
    }

    // endregion

    // region Bookmark Replacement Dialog
    private fun showReplaceBookmarkDialog() {
        // Yes stores the new bookmark through setBookmark; No just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.bookmark_replacement_title))
            .setMessage(getString(R.string.bookmark_replacement_body))
            .setPositiveButton(getString(R.string.yes)) { dialog, id ->
                viewModel.setBookmark()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, id ->
                // User cancelled the dialog
            }
            .show()
    }

    // endregion

    // region UI Updates
    fun addEmailAlert(email: String) {
        // The alert is queued on the view model's email status queue and shown on the main thread,
        // so alerts appear one after another.
        viewModel.emailStatusQueue.submit {
            withContext(Dispatchers.Main) {
                showEmailAlert(lifecycleScope, email)
            }
        }
    }

    /**
     * Queues the indicator on appIndicatorQueue, and the UI update runs on Main when the queue
     * reaches it.
     */
    suspend fun setAppIndicator(indicator: AppIndicatorOptions) {
        viewModel.appIndicatorQueue.submit {
            withContext(Dispatchers.Main) {
                setAppIndicatorUi(indicator)
            }
        }
    }

    suspend fun addAppIndicatorActionToQueue(indicator: AppIndicatorOptions) {
        // Suspends the caller until the hide animation's set ends, which lets a queue wait for one
        // indicator to finish before showing the next.
        suspendCancellableCoroutine<Unit> { continuation ->
            lifecycleScope.launch(Dispatchers.Main) {
                val appIndicator = binding.container.appStatusIndicator
                val appIndicatorMessage = binding.container.appStatusIndicatorMessage
                val uiIndicator = indicator.toStatusIndicatorConfig(requireContext())
                appIndicator.toStatusIndicator(uiIndicator)
                appIndicatorMessage.toStatusIndicatorMessage(uiIndicator)

                // The message is laid out again so its width is measured before the shrink
                // animation reads it.
                appIndicatorMessage.requestLayout()

                // The indicator stays fully visible for 3 seconds before it starts to hide.
                delay(3000)

                // width animation
                val widthAnim = ValueAnimator.ofInt(appIndicatorMessage.width, 0).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        appIndicatorMessage.updateLayoutParams {
                            width = value
                        }
                    }
                }

                // Fades the message from fully visible to fully transparent while its width
                // shrinks.
                val alphaAnim = ObjectAnimator.ofFloat(appIndicatorMessage, "alpha", 1f, 0f)

                val iconAnim = ObjectAnimator.ofFloat(appIndicator, "alpha", 1f, 0f)

                val animatorSet = AnimatorSet()
                // Width and fade run together over 500 ms; for example, a 240 px message loses
                // about 120 px by the halfway point.
                animatorSet.duration = 500
                animatorSet.playTogether(widthAnim, alphaAnim)
                animatorSet.start()
                // When the set ends, the message config is applied again and the icon fade starts;
                // the caller is resumed right away, without waiting for the icon fade to finish.
                animatorSet.doOnEnd {
                    appIndicatorMessage.toStatusIndicatorMessage(uiIndicator)
                    iconAnim.start()

                    continuation.resume(Unit)
                }
            }
        }
    }

    //region Set Laanc
    private fun createCroppedLaancSource(index: Int) {
        // Adds the GeoJSON source, fill layer and line layer for one index, but only where they
        // are missing, so repeated calls do not duplicate them. Nothing is added if the style is
        // not loaded.
        val style = mapView.getMapboxMap().getStyle()

        // The ids come from the index; for example, index 2 gives the ids built by the
        // MapLayerConstants helpers from "2".
        val laancSource = MapLayerConstants.getLaancSource(index.toString())
        val laancFill = MapLayerConstants.getLaancFill(index.toString())
        val laancLine = MapLayerConstants.getLaancLine(index.toString())

        style?.getSourceAs<GeoJsonSource>(laancSource) ?: style?.addSource(
            geoJsonSource(
                laancSource
            )
        )
        style?.getLayerAs<FillLayer>(laancFill) ?: style?.addLayer(
            fillLayer(laancFill, laancSource) {}
        )
        style?.getLayerAs<LineLayer>(laancLine) ?: style?.addLayer(
            lineLayer(laancLine, laancSource) {}
        )

        // Records the ids under the index so updateCroppedLaanc can remove them on the next
        // update.
        mapViewModel.croppedLaancSources[index] =
            LaancSourceLayer(laancSource, laancFill, laancLine)
    }
    // endregion

    fun updateMissionPolygon(mode: PolygonMode?) {
        // The mission helper is cleared before any mode is applied, so only one drawing of the
        // mission exists at a time.
        if (mode != null) {
            missionMapboxHelper.clear()
            // View mode draws the polygon's points, read-only, in the mode's colour.
            if (mode is PolygonMode.View) {
                val polygon = mode.polygonType.getPoints()
                missionMapboxHelper.setView(polygon, mode.color)
            } else if (mode is PolygonMode.Create) {
                // Create mode gives the helper both listeners: one for edits made during creation
                // and one for when a shape is finished.
                missionMapboxHelper.setCreate(
                    context = requireContext(),
                    control = mode.polygonType,
                    map = mapView.getMapboxMap(),
                    polygonEditListener = object :
                        MapboxPolygonHelper.EditListener {
                        // An edit during creation switches the helper into Edit mode and resets
                        // the area control to None.
                        override fun onEdit(polygonType: PolygonEditType) {
                            val polygonMode = PolygonMode.Edit(polygonType)
                            viewModel.setMissionPolygonControl(MissionLocationControl.Area.None)
                            createMissionPolygon(polygonMode)
                        }
                    },
                    polygonCreateListener = object :
                        MapboxPolygonHelper.CreateListener {
                        // Only a free-form polygon is stored back as a Create mode; finishing a
                        // circle or rectangle changes nothing here.
                        override fun onCreate(polygonType: PolygonCreateType) {
                            when (polygonType) {
                                is PolygonCreateType.Polygon -> {
                                    val polygonMode = PolygonMode.Create(polygonType)
                                    viewModel.setEditableMission(polygonMode)
                                }

                                PolygonCreateType.Circle,
                                PolygonCreateType.Rectangle -> {
                                }
                            }
                        }
                    }
                )
            } else {
                // Any other mode is cast to Edit, and every edit is stored in the view model as
                // the new editable mission.
                missionMapboxHelper.setEdit(
                    context = requireContext(),
                    control = (mode as PolygonMode.Edit).polygonType,
                    map = mapView.getMapboxMap(),
                    listener = object :
                        MapboxPolygonHelper.EditListener {
                        override fun onEdit(polygonType: PolygonEditType) {
                            viewModel.setEditableMission(PolygonMode.Edit(polygonType))
                        }
                    })
            }
        } else {
            // Without a mode the mission drawing and the editable mission are both cleared.
            missionMapboxHelper.clear()
            viewModel.setEditableMission(null)
        }
    }

    fun updateCroppedLaanc(polygonList: List<GeoPolygon>?) {
        // Removes every cropped source and layer from the previous update, then redraws from the
        // list; a null list just leaves the map clear.
        val style = mapView.getMapboxMap().getStyle()
        mapViewModel.croppedLaancSources.forEach {
            style?.removeStyleSource(it.value.source)
            style?.removeStyleLayer(it.value.layer)
            style?.removeStyleLayer(it.value.line)
        }
        mapViewModel.croppedLaancSources.clear()

        // update map
        polygonList?.forEachIndexed { index, item ->
            item.feature?.let {
                // Entries without a feature are skipped, but their index is still used, so ids
                // always follow the position in the list.
                createCroppedLaancSource(index)
                val source = style?.getSourceAs<GeoJsonSource>(MapLayerConstants.getLaancSource(index.toString()))
                val fillLayer = style?.getLayerAs<FillLayer>(MapLayerConstants.getLaancFill(index.toString()))
                val lineLayer = style?.getLayerAs<LineLayer>(MapLayerConstants.getLaancLine(index.toString()))
                // Each drawn polygon gets the item's colour, a 3 px line and 50% opacity for both
                // fill and line.
                if (source != null && fillLayer != null && lineLayer != null) {
                    source.feature(it)
                    lineLayer.lineWidth(3.0)

                    fillLayer.fillColor(item.color)
                    lineLayer.lineColor(item.color)
                    fillLayer.fillOpacity(.5)
                    lineLayer.lineOpacity(.5)
                } else {
                    // If any of the three pieces cannot be found, the found layers are hidden and
                    // the return leaves the whole method, so later polygons in the list are not
                    // drawn.
                    fillLayer?.fillOpacity(0.0)
                    lineLayer?.lineOpacity(0.0)
                    return
                }
            }
        }
    }

    fun updateRequestedLaancPolygon(area: RequestedLaancArea) {
        // The requested area is always cleared first; it is redrawn for editing only when it is
        // visible and has a polygon.
        laancMapboxHelper.clear()

        if (area.visible && area.polygon != null) {
            val color = ColorUtils.getHexFromResource(requireContext(), R.color.airspace_laanc_approved)

            laancMapboxHelper.setEdit(
                requireContext(),
                color,
                area.polygon,
                mapView.getMapboxMap(),
                object :
                    MapboxPolygonHelper.EditListener {
                    // Each edit re-queries LAANC features for the new vertices and stores the
                    // edited shape as the visible requested area.
                    override fun onEdit(polygonType: PolygonEditType) {
                        requestLaancFeatures(polygonType.getPoints())
                        viewModel.updateLaancRequestedArea(RequestedLaancArea(polygonType, visible = true))
                    }
                })
        }
    }


    /**
     * A non-empty list of compatible firmwares sends the user to aircraft selection first;
     * otherwise the controller link dialog opens directly.
     */
    private fun selectLinkFragment(linkRcData: LinkRcData) {
        if (linkRcData.compatibleFirmwares.isNotEmpty()) {
            displaySelectAircraftFragment(linkRcData)
        } else {
            displayLinkRcFragment()
        }
    }

    /**
     * Only works when the view model provides a linkRcAircraft provider, which also supplies the
     * result key, the bundle keys and the dialogs.
     */
    private fun displaySelectAircraftFragment(linkRcData: LinkRcData) {
        val linkRcAircraft = viewModel.linkRcAircraft.value

        linkRcAircraft?.let { provider ->
            childFragmentManager.setFragmentResultListener(provider.requestKey, this) { requestKey, bundle ->
                val selected = bundle.getBoolean(provider.selectedAircraftKey)
                // A result with selection true then opens the link dialog; false leaves the flow
                // closed.
                if (selected) {
                    lifecycleScope.launch {
                        displayLinkRcFragment()
                    }
                }
            }

            // The dialog gets the firmware options and current firmware both as constructor values
            // and as arguments in a bundle.
            val dialog = provider.newAircraftSelectDialog(
                options = linkRcData.compatibleFirmwares,
                currentFirmware = linkRcData.currentFirmware
            )

            val args = Bundle().apply {
                putStringArrayList(provider.firmwareOptionsKey, ArrayList(linkRcData.compatibleFirmwares))
                putString(provider.currentFirmwareKey, linkRcData.currentFirmware)
            }
            dialog?.arguments = args

            // If the provider returns no dialog, nothing is shown and the result listener waits
            // without being called.
            dialog?.show(childFragmentManager, "AircraftSelectDialog")
        }
    }

    fun displayLinkRcFragment() {
        // Nothing is shown when there is no provider or the provider returns no dialog.
        val dialog = viewModel.linkRcAircraft.value?.newLinkRCDialog()
        dialog?.show(childFragmentManager, "LinkRcDialog")
    }

    fun discardLaancPopup() {
        // Asks only when a LAANC type is set, meaning a request is in progress, and only when no
        // discard dialog is already showing.
        if (viewModel.laancType.value != null) {
            if (laancDiscardPopup == null || laancDiscardPopup?.isShowing == false) {
                // Set by Discard before the dialog closes, so the dismiss listener can tell a
                // confirmed discard from any other way of closing the dialog.
                var discarded = false
                laancDiscardPopup = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.discard_changes))
                    .setMessage(getString(R.string.discard_auth_request_msg))
                    .setPositiveButton(getString(R.string.discard)) { dialog, id ->
                        viewModel.clearLaancAsync()
                        discarded = true
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, id ->
                        val tab = AirspaceTab.LAANC
                        selectTab(requireContext().getString(tab.displayNameId))
                    }
                    .setOnDismissListener {
                        // Any close without a confirmed discard, including Cancel, back or a tap
                        // outside, returns the sheet to the LAANC tab.
                        if (!discarded) {
                            val tab = AirspaceTab.LAANC
                            selectTab(requireContext().getString(tab.displayNameId))
                        }
                    }
                    .show()
            }
        }
    }

    /**
     * Entering the LAANC tab with no request type starts a request: a profile without a phone
     * number confirms one first, then the pilot picks the type. Cancelling either dialog discards
     * the request, which returns the sheet to the previous tab.
     */
    private fun startLaancRequest() {
        // A type that is already set means a request is in progress, so returning to the tab does
        // not start another.
        if (viewModel.laancType.value != null) return
        if (laancViewModel.getProfilePhoneNumber().isNullOrBlank()) {
            // The listener is keyed by the dialog's TAG and registered before the dialog is shown,
            // so its result is delivered here.
            childFragmentManager.setFragmentResultListener(LaancPhoneConfirmDialog.TAG, this) { _, bundle ->
                if (bundle.getBoolean("validPhone")) showLaancTypeDialog() else laancViewModel.cancelLaancRequest()
            }
            LaancPhoneConfirmDialog().show(childFragmentManager, LaancPhoneConfirmDialog.TAG)
        } else {
            showLaancTypeDialog()
        }
    }

    private fun showLaancTypeDialog() {
        // Only the CANCEL dismiss action cancels the request; every other result leaves it in
        // place.
        childFragmentManager.setFragmentResultListener(LaancTypeDialog.TAG, this) { _, bundle ->
            // A chosen type is already stored by the dialog's view model.
            if (bundle.getString("dismissAction") == LaancDialogDismissAction.CANCEL.name) {
                laancViewModel.cancelLaancRequest()
            }
        }
        LaancTypeDialog().show(childFragmentManager, LaancTypeDialog.TAG)
    }

    fun selectTab(displayName: String) {
        // The tab position is found by display name; selecting it triggers onPageSelected, which
        // records the tab state.
        val tabPos = (bottomSheetContent.adapter as AirspaceTabAdapter).getPosition(displayName)
        sheetTabs.selectTab(sheetTabs.getTabAt(tabPos))
    }

    fun moveCamera(cameraLocation: CameraLocation) {
        // Padding keeps the target clear of the sheet: in portrait the sheet height is added to
        // the bottom, in landscape the sheet width is added to the left. For example, a 400 px
        // sheet gives 464 px of padding on that side and 64 px elsewhere.
        val padding = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            EdgeInsets(
                64.0,
                64.0,
                64.0 + resources.getDimensionPixelSize(R.dimen.max_landscape_sheet_height),
                64.0
            )
        } else {
            EdgeInsets(
                64.0,
                64.0 + resources.getDimensionPixelSize(R.dimen.bottom_sheet_width),
                64.0,
                64.0
            )
        }

        // An area is fitted to all its coordinates within the padding, while a point is centred at
        // the requested zoom.
        val cameraOptions: CameraOptions = when (cameraLocation.location) {
            is LocationType.Area -> {
                (mapView.getMapboxMap() as MapCameraManagerDelegate).cameraForCoordinates(
                    cameraLocation.location.area,
                    padding
                )
            }

            is LocationType.Point -> {
                CameraOptions.Builder()
                    .center(cameraLocation.location.point)
                    .zoom(cameraLocation.zoom)
                    .padding(padding)
                    .build()
            }
        }

        // The camera jumps straight to its target with no animation.
        mapView.getMapboxMap().setCamera(cameraOptions)
    }

    fun navigateToAddressSearch() {
        // If there is no nav controller or the action is unknown from the current destination, the
        // navigation error is logged instead of crashing.
        try {
            findNavController().navigate(R.id.action_airspaceMapFragment_to_searchFragment)
        } catch (e: Exception) {
            Log.d(TAG, "onCreateView: unable to navigate to search fragment: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "AirspaceMapFragment"
    }
}
