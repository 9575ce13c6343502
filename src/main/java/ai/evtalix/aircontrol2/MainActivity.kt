package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.documents.model.ViewFileEvent
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.feature.livestream.view.overlay.LivestreamWidgetService
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricPromptManager
import ai.evtalix.aircontrol2.models.ButtonEvent

import android.Manifest
import android.content.Intent
import android.hardware.display.DisplayManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's only activity. It hosts the navigation graph in R.id.fragment, which leaves its start
 * destination for login or the account selector once the view model's token check is done, and
 * it runs the collectors of the view model's app-wide events while it is started.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var biometricEventBus: BiometricEventBus

    /**
     * Scoped to this activity and made by its default (Hilt) factory.
     */
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProducer(this),
        ViewModelFactoryProducer(this),
        CreationExtrasProducer(null, this)
    )

    lateinit var biometricPromptManager: BiometricPromptManager
        private set

    lateinit var navController: NavController
        private set

    /**
     * Added by the Login action before it navigates; it removes itself on the login screen.
     */
    val destinationChangedListener = DestinationChangedListener(this)

    /**
     * A granted capture hands its data to the view model; a refused one ends the stream that was
     * started for it.
     */
    private val screenCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                setScreenShareData(data)
            } else {
                StartStreamFailedToast(this)()
                viewModel.stopStreamingAsync()
            }
        }

    /**
     * The location and cellular services check their permissions themselves, so both start
     * whatever the answer is.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            viewModel.startLocationService(this)
            viewModel.setupCellularListener()
        }

    private companion object {
        /**
         * Set when the permissions are asked; false again only in a new process.
         */
        var permissionsRequestedInProcess = false
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            presentationDisplays().firstOrNull { it.displayId == displayId }?.let {
                viewModel.addExternalDisplay(it)
            }
        }

        override fun onDisplayRemoved(displayId: Int) {
            viewModel.removeExternalDisplay(displayId)
        }

        override fun onDisplayChanged(displayId: Int) {}
    }

    private val displayManager: DisplayManager
        get() = getSystemService(DISPLAY_SERVICE) as DisplayManager

    /**
     * The displays an app may show its own content on (HDMI and the like), not mirrors.
     */
    private fun presentationDisplays() =
        displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        biometricPromptManager = BiometricPromptManager(this)
        navController = (supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment)
            .navController

        // Asked once per launch, not again after a configuration change.
        if (savedInstanceState == null) {
            permissionsRequestedInProcess = true
            permissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
        } else if (!permissionsRequestedInProcess) {
            // Restored in a new process: the services check their permissions themselves.
            permissionsRequestedInProcess = true
            viewModel.startLocationService(this)
            viewModel.setupCellularListener()
        }

        // Displays attached before start are reported like ones attached later.
        presentationDisplays().forEach { viewModel.addExternalDisplay(it) }
        displayManager.registerDisplayListener(displayListener, null)

        if (viewModel.isMSDKInstalled()) {
            launchMSDK()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectNavigateToLoginEvents() }
                launch { collectBioAuthRequests() }
                launch { collectStopStreamingEvents() }
                launch { collectStreamingStatus() }
                launch { observeModuleInstall() }
                launch { observeRefreshExpired() }
                launch { observeShareScreenEvent() }
                launch { observeSoftLogoutEvent() }
                launch { observeWhiteListEvent() }
                launch { observeRequestUsbPermission() }
                launch { observeStartLivestream() }
                launch { observeViewFile() }
                launch {
                    viewModel.dialogNotification.collect(DialogEventCollector(this@MainActivity))
                }
            }
        }
    }

    override fun onDestroy() {
        displayManager.unregisterDisplayListener(displayListener)
        super.onDestroy()
    }

    /**
     * Every key press goes to the fragment shown in the nav host as a [ButtonEvent]. The back key
     * belongs to that fragment when it takes the event; when it does not, back works as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = currentFragment() ?: return super.onKeyDown(keyCode, event)
        viewModel.sendButtonEvent(ButtonEvent(fragment::class, keyCode))
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        val sent = viewModel.evtalixButtonService.physicalButtonEvent.value
        // Posted, so the fragment's collector has run before the event is checked.
        window.decorView.post {
            if (sent?.hasBeenHandled == false) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return true
    }

    private fun currentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment)
            ?.childFragmentManager
            ?.primaryNavigationFragment

    /**
     * Starts the stream and, once it runs, opens its screen.
     */
    suspend fun startStream(streamOption: StreamOption) {
        val started = withContext(Dispatchers.IO) { viewModel.startStream(streamOption) }
        if (started) {
            navigateToStream(streamOption)
        }
    }

    fun stopStreaming() {
        viewModel.stopStreamingAsync()
    }

    /**
     * Asks the user for a screen capture; the answer arrives in [screenCaptureLauncher].
     */
    fun launchScreenCapture() {
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        screenCaptureLauncher.launch(manager.createScreenCaptureIntent())
    }

    /**
     * The controls run as [LivestreamWidgetService], which also stops itself when the stream ends.
     */
    fun setLivestreamControls(show: Boolean) {
        val intent = Intent(this, LivestreamWidgetService::class.java)
        if (show) {
            startService(intent)
        } else {
            stopService(intent)
        }
    }

    /**
     * Loads the MSDK module's entry point once per view model; a module that is not there leaves
     * the flag unset.
     */
    fun launchMSDK() {
        if (viewModel.hasMSDKBeenInitialized) return
        viewModel.hasMSDKBeenInitialized = MSDKEntryPoint.loadOrNull(application) != null
    }

    /**
     * Opens the file in another app. A file in internal storage is shared through the app's
     * FileProvider; any other path is already a content uri.
     */
    fun viewFile(event: ViewFileEvent) {
        val uri = if (event.isInternalStorage) {
            FileProvider.getUriForFile(this, "$packageName.provider", File(event.path))
        } else {
            Uri.parse(event.path)
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, event.mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(intent)
    }
}
