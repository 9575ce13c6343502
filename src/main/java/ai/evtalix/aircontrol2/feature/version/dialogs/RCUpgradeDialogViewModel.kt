/*
 * Drives an app upgrade together with a reinstall of the feature modules that are currently
 * installed. install gathers the newest APK key and version and the installed modules. It passes
 * them to the injected package installer along with a listener that copies every progress state
 * into currentState. On success it sends the returned files to PackageInstallerHelper for a single
 * installer session. cancel only postpones the next update check by a day.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs

import ai.evtalix.aircontrol2.feature.feature_loader.base.BaseInstallDialogViewModel
import ai.evtalix.aircontrol2.feature.version.EvtalixPackageInstaller
import ai.evtalix.aircontrol2.feature.version.PackageInstallerHelper
import ai.evtalix.aircontrol2.feature.version.model.ApkS3Item
import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallListener
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallState
import ai.evtalix.aircontrol2.util.ApkVersion
import android.app.Application
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RCUpgradeDialogViewModel @Inject constructor(
    private val application: Application,
    private val evtalixPackageInstaller: EvtalixPackageInstaller,
    private val versionRepository: VersionRepository,
    private val featureLoader: DynamicFeatureLoader
) : BaseInstallDialogViewModel(application) {

    val newestVersion: StateFlow<String?> = versionRepository.newestVersion

    private val _currentState = MutableStateFlow<FeatureInstallState>(
        value = FeatureInstallState.UpdateAvailable
    )

    override val currentState: StateFlow<FeatureInstallState> = _currentState

    override fun install() {
        // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled if the view
        // model is cleared before it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            val newestKey = versionRepository.newestApkKey.value
            val newestVersion = versionRepository.newestVersion.value
            val installedVersions = featureLoader.installedModules.value
            // An app upgrade is requested only when both the key and the version are known. If
            // either is missing, s3item is null, only the modules are handled, and the session
            // later inherits the existing install.
            val s3item = if (newestKey != null && newestVersion != null) {
                ApkS3Item(
                    key = newestKey,
                    version = ApkVersion.fromString(version = newestVersion)
                )
            } else {
                null
            }
            // Downloads go into a splits folder under the app's private files directory, which is
            // filesDir followed by "/splits".
            val toDir = application.filesDir.absolutePath + File.separator + "splits"
            val result = evtalixPackageInstaller.installModules(
                appUpgradeKey = s3item,
                modules = installedVersions,
                apkSaveLocation = toDir,
                currentAppVersion = application.packageManager
                    .getPackageInfo(application.packageName, 0).versionName ?: "3.11.0.695",
                listener = object : FeatureInstallListener {
                    // A StateFlow value may be set from any thread, so states reported on the IO
                    // dispatcher reach collectors directly; this listener is the only place
                    // currentState changes.
                    override fun onUpdate(state: FeatureInstallState) {
                        _currentState.value = state
                    }
                }
            )
            // On failure, getOrNull gives null and the coroutine ends without opening a session;
            // any error shown to the user comes only from states sent through the listener.
            when (val list = result.getOrNull()) {
                null -> {}
                else -> {
                    if (result.isSuccess) {
                        PackageInstallerHelper.installFeatureModules(
                            context = application,
                            appUpgrade = s3item != null,
                            downloadedFiles = list
                        )
                    }
                }
            }
        }
    }

    /**
     * cancel leaves currentState and any install already running untouched.
     */
    override fun cancel() {
        versionRepository.deferCheckToNextDay()
    }
}
