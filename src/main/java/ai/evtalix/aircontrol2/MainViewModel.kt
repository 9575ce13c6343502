/*
 * Backs the main screen by starting app-wide work when it is constructed and then mostly passing
 * calls and flows through from injected services and repositories. The init block runs separate
 * coroutines that do the initial token check and publish the resulting login action, migrate the
 * background directory, apply each stored theme mode and publish the whitelist. A combined flow of
 * connectivity, global login state and lifecycle events fetches post-auth notifications while the
 * app is foregrounded and online. The streaming wrappers catch exceptions and show a toast, so
 * callers get no exception from them.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.account.usecases.LogoutUseCase
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep
import ai.evtalix.aircontrol2.feature.login.model.SoftLogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.login.LoginAction
import ai.evtalix.aircontrol2.feature.login.model.login.toGlobalLoginStep
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository
import ai.evtalix.aircontrol2.managers.whitelist.WhitelistManager
import ai.evtalix.aircontrol2.models.ButtonEvent
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleEvent
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleService
import ai.evtalix.aircontrol2.services.auto_import.AutoImportService
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.services.hdmi.ExternalDisplayService
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.location.UserLocationStateMachine
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler
import ai.evtalix.aircontrol2.services.notificaiton.NotificationService
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService
import ai.evtalix.aircontrol2.theme.ThemeDataStore
import ai.evtalix.aircontrol2.theme.ThemeMode
import ai.evtalix.aircontrol2.theme.toDelegateMode
import ai.evtalix.aircontrol2.ui.Constants
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import ai.evtalix.libuvcamera.core.usb.USBMonitor
import ai.evtalix.libuvcamera.core.usb.UVCCamera

import android.app.Application
import android.content.Intent
import android.util.Log
import android.view.Display

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Built by Hilt; parameters declared with val are readable by callers, while the private ones are
 * reached only through the methods below.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val application: Application,
    val evtalixButtonService: EvtalixButtonService,
    val upgradeService: UpgradeService,
    private val equipmentService: EquipmentService,
    private val autoImportService: AutoImportService,
    private val locationService: LocationService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    val whitelistManager: WhitelistManager,
    val networkConnection: NetworkConnection,
    private val externalDisplayService: ExternalDisplayService,
    private val documentsRepository: DocumentsRepository,
    private val liveStreamService: LiveStreamService,
    private val userLocationStateMachine: UserLocationStateMachine,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val notificationService: NotificationService,
    internal val autoNotificationHandler: AutoNotificationHandler,
    private val appLifecycleService: AppLifecycleService,
    private val smartcamRepository: SmartcamRepository,
    private val nativeLoginRepository: NativeLoginRepository,
    private val featureLoader: DynamicFeatureLoader,
    private val backgroundUploadRepository: BackgroundDirectoryRepository,
    private val logoutUseCase: LogoutUseCase,
    private val themeDataStore: ThemeDataStore
) : ObservableViewModel(application) {

    companion object {
        private const val TAG = "MainViewModel"
    }

    /**
     * Nothing in this class reads or changes this flag; callers set and check it.
     */
    var hasMSDKBeenInitialized = false

    /**
     * Starts as null so collectors can tell nothing has been published yet; init replaces it with
     * the whitelisted application list wrapped in a SingleEvent.
     */
    private val _whiteListEvent = MutableStateFlow<SingleEvent<List<String>>?>(null)
    val whiteListEvent: StateFlow<SingleEvent<List<String>>?> = _whiteListEvent

    /**
     * The repository's logoutEvent, exposed under this name.
     */
    val refreshExpired = evtalixAccountRepository.logoutEvent
    val softLogoutEvent = evtalixAccountRepository.softLogoutEvent

    val viewFileEvent = documentsRepository.viewFileEvent

    val shareScreenEvent = liveStreamService.shareScreenEvent
    val startLivestreamEvent = liveStreamService.sidebarLivestreamEvent
    val stopStreamingEvent = liveStreamService.stopStreamingEvent
    val streamingStatus = liveStreamService.liveStreamStatus
    val requestUSBPermissionEvent = liveStreamService.requestUSBPermissionEvent

    val isAtLoginRoot = nativeLoginRepository.isAtRootComposable

    /**
     * Not assigned anywhere in this class; it stays null until a caller sets it.
     */
    var initialTokenCheck: Boolean? = null

    val moduleInstallEvent = featureLoader.onModuleInstalledEvent

    val dialogNotification = notificationService.currentNotification

    /**
     * Null until the token check launched in init finishes and emits its LoginAction.
     */
    private val _navigateToLoginEvent = MutableStateFlow<SingleEvent<LoginAction>?>(null)
    val navigateToLoginEvent = _navigateToLoginEvent.asStateFlow()

    init {
        // The global login step is set before the navigation event is emitted, so a collector
        // reacting to the event finds matching login state in the repository.
        viewModelScope.launch (Dispatchers.IO){
            val loginAction = evtalixAccountRepository.initialTokenCheck()
            evtalixAccountRepository.setGlobalLoginState(loginAction.toGlobalLoginStep())
            _navigateToLoginEvent.emit(
                SingleEvent(loginAction)
            )
        }
        // Runs in its own coroutine, so the directory migration neither waits for the token check
        // nor delays it.
        viewModelScope.launch(Dispatchers.IO) {
            backgroundUploadRepository.migrateExistingDirectory()
        }

        // This collection lasts as long as viewModelScope, so every later theme change is applied
        // as well as the first stored value.
        viewModelScope.launch {
            themeDataStore.themeMode.collect { applyThemeMode(it) }
        }

        // Called synchronously during construction, before the listener below is set up.
        autoNotificationHandler.fetchInitNotifications()

        setupLaancNotificationListener()

        // Emitting to a MutableStateFlow does not suspend, so the whitelist is published as soon
        // as this coroutine runs.
        viewModelScope.launch {
            _whiteListEvent.emit(SingleEvent(whitelistManager.whitelistedApplications))
        }
    }

    fun sendButtonEvent(buttonEvent: ButtonEvent) {
        evtalixButtonService.sendPhysicalButtonEvent(buttonEvent)
    }

    fun startLocationService(activity: MainActivity) {
        locationService.start(activity)
    }

    fun setupCellularListener() {
        networkConnection.setupSignalCallback()
    }

    fun addExternalDisplay(disp: Display) {
        externalDisplayService.addExternalDisplay(disp)
    }

    fun removeExternalDisplay(displayId: Int) {
        externalDisplayService.removeExternalDisplay(displayId)
    }

    /**
     * Returns whatever the logout use case reports; nothing here changes login state itself.
     */
    suspend fun logout(cognitoSub: String, logoutSource: LogoutSource): Boolean {
        return logoutUseCase.invoke(cognitoSub, logoutSource)
    }

    suspend fun softLogout(params: SoftLogoutEventParams): Boolean {
        return evtalixAccountRepository.softLogout(params)
    }

    fun getUSBMonitor(): USBMonitor {
        return liveStreamService.usbMonitor
    }


    /**
     * Null when the streaming service holds no camera.
     */
    fun getUSBDevice(): UVCCamera? {
        return liveStreamService.usbCamera.value
    }


    /**
     * combine emits only after all three flows have emitted once, then again on any change. A
     * connectivity change while foregrounded and signed in therefore triggers another fetch. The
     * bare collect() only keeps the combined flow running.
     */
    private fun setupLaancNotificationListener() {
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                networkConnection.connectionStatus,
                evtalixAccountRepository.globalLoginState,
                appLifecycleService.appLifecycleEvent
            ) { isConnected, loginState, lifecycleEvent ->
                if (isConnected && lifecycleEvent is AppLifecycleEvent.AppForegrounded) {
                    // Authenticated and Guest both fetch after-auth notifications; Unauthenticated
                    // and AuthenticatedNoAccount do nothing.
                    when(loginState) {
                        is GlobalLoginStep.Authenticated -> autoNotificationHandler.fetchAfterAuthNotifications()
                        GlobalLoginStep.Unauthenticated -> {}
                        is GlobalLoginStep.AuthenticatedNoAccount -> {}
                        is GlobalLoginStep.Guest -> autoNotificationHandler.fetchAfterAuthNotifications()
                    }
                }
            }.collect()
        }
    }


    /**
     * Launched on viewModelScope's default dispatcher, not on IO like the stream calls.
     */
    fun setScreenShareEnabled(intent: Intent) {
        viewModelScope.launch {
            liveStreamService.setScreenShareEnabled(intent)
        }
    }

    /**
     * Fire-and-forget: failures are reported only through the toast and log in stopStreaming.
     */
    fun stopStreamingAsync() {
        viewModelScope.launch(Dispatchers.IO) {
            stopStreaming()
        }
    }

    /**
     * Any Exception from the service is caught and logged here, so callers of this suspend
     * function never see it thrown.
     */
    suspend fun stopStreaming() {
        try {
            liveStreamService.stopStreaming()
        } catch (e: java.lang.Exception) {
            application.createToast(application.getString(R.string.unable_to_stop_streaming))
            Log.d(TAG, "viewModelScope: failed to stop streaming: " + e.localizedMessage)
        }
    }

    fun startStreamAsync(streamOption: StreamOption) {
        viewModelScope.launch(Dispatchers.IO) {
            startStream(streamOption)
        }
    }


    /**
     * Returns true once startStreamingAsync returns without throwing and false after the error
     * toast.
     */
    suspend fun startStream(streamOption: StreamOption) : Boolean {
        try {
            // If no location is known yet, both coordinates are null; they go to
            // Constants.getLocationOrKittyHawk unchanged, and it produces the coordinates used.
            val location = locationService.location.value
            val latlng = Constants.getLocationOrKittyHawk(location?.latitude, location?.longitude)

            liveStreamService.startStreamingAsync(latlng, streamOption)
            return true
        } catch (e: java.lang.Exception) {
            application.createToast(application.getString(R.string.unable_to_start_streaming))
            Log.d(TAG, "viewModelScope: failed to start streaming: " + e.localizedMessage)
            return false
        }
    }

    /**
     * Launched on viewModelScope so the suspending dismiss can be called from UI code.
     */
    fun dismissNotification() {
        viewModelScope.launch {
            notificationService.dismissNotification()
        }
    }

    /**
     * Asks the feature loader about the MSDK module on each call; it does not read
     * hasMSDKBeenInitialized.
     */
    fun isMSDKInstalled(): Boolean {
        return featureLoader.isModuleInstalled(FeatureModule.MSDK)
    }

    /**
     * Runs for each emitted theme mode and sets AppCompat's process-wide default night mode, which
     * affects every activity, not just this screen.
     */
    internal fun applyThemeMode(themeMode: ThemeMode) {
        AppCompatDelegate.setDefaultNightMode(themeMode.toDelegateMode())
    }
}
