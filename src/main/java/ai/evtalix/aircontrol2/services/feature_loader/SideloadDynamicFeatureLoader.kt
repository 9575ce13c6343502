/*
 * Installs feature modules by fetching their split APKs through EvtalixPackageInstaller and
 * handing the result to PackageInstallerHelper. A module counts as present when a marker class for
 * it loads, and this check seeds installedModules at construction. Outcomes arrive later through
 * the two callbacks, which InstallResultReceiver calls. onModuleInstalled adds the module to the
 * list and emits a one-shot event. Both callbacks then notify the package installer.
 */
package ai.evtalix.aircontrol2.services.feature_loader

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.version.EvtalixPackageInstaller
import ai.evtalix.aircontrol2.feature.version.PackageInstallerHelper
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallListener
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule

import android.content.Context
import android.util.Log

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SideloadDynamicFeatureLoader(
    private val context: Context,
    private val evtalixPackageInstaller: EvtalixPackageInstaller
) : DynamicFeatureLoader {

    /**
     * The list is computed once at construction; after that it changes only through
     * onModuleInstalled.
     */
    private val _installedModules = MutableStateFlow(
        FeatureModule.entries.filter { isModuleInstalled(it) }
    )
    override val installedModules: StateFlow<List<FeatureModule>> = _installedModules
    private val _onModuleInstalledEvent = MutableStateFlow<SingleEvent<FeatureModule>?>(null)
    override val onModuleInstalledEvent: StateFlow<SingleEvent<FeatureModule>?> =
        _onModuleInstalledEvent

    override fun onModuleInstalled(featureModule: FeatureModule?) {
        featureModule?.let {
            // This check keeps each module listed once, even when success is reported twice.
            if (_installedModules.value.contains(it).not()) {
                _installedModules.value = _installedModules.value + it
            }
            // The event is emitted even for a module already in the list, so observers see every
            // reported success.
            _onModuleInstalledEvent.value = SingleEvent(it)
        }
        // This call runs even when featureModule is null.
        evtalixPackageInstaller.onModuleInstalled()
    }

    override fun isModuleInstalled(featureModule: FeatureModule): Boolean =
        featureModule.moduleName in getInstalledSplits()

    // A module counts as installed when one of its marker classes can be loaded
    private fun getInstalledSplits(): List<String> {
        // MSDK is the only module with a marker class here, so every other module reads as not
        // installed.
        val splitToModuleMap = mapOf(
            "ai.evtalix.msdk.MSDKConnectionActivity" to FeatureModule.MSDK
        )

        return splitToModuleMap.mapNotNull { (spesificClassName, featureModule) ->
            try {
                Class.forName(spesificClassName)
                // A successful Class.forName means the split's code can be loaded in this process.
                featureModule.moduleName
            } catch (e: ClassNotFoundException) {
                Log.d(TAG, "getInstalledSplits: $spesificClassName not installed")
                null
            }
        }
    }

    override suspend fun installModule(
        featureModule: FeatureModule,
        listener: FeatureInstallListener
    ) {
        // Downloads go under the app's private files directory, for example <filesDir>/splits.
        val installRequirements = context.filesDir.absolutePath + File.separator + "splits"
        evtalixPackageInstaller.installModules(
            null,
            modules = listOf(featureModule),
            apkSaveLocation = installRequirements,
            currentAppVersion = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName ?: "3.11.0.695",
            listener = listener,
        ).onSuccess { uri ->
            uri?.let {
                // Installation starts only when the download result succeeds and carries a
                // non-null value.
                PackageInstallerHelper.installFeatureModules(
                    context = context,
                    appUpgrade = false,
                    downloadedFiles = it
                )
            }
        }
    }

    /**
     * The module argument is unused; only the package installer is notified.
     */
    override fun onModuleInstallFailed(featureModule: FeatureModule?) {
        evtalixPackageInstaller.onModuleInstallFailed()
    }

    companion object {

        private const val TAG = "SideloadDynamicFeatureL"
    }
}
