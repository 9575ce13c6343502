/*
 * Supplies the manual-flight feature with the flight apps it can switch to, and keeps the
 * switch-app settings. installedFlightApps goes through supportedApps. An entry without a bundle
 * becomes a StaticApp. An entry with a bundle is looked up in the PackageManager and becomes an
 * InstalledApp with its label and icon, or is dropped if the lookup fails. switchAppConfig is
 * taken straight from SettingsDataStore. setLastUsedBundle writes a modified copy of that config
 * back to the store.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.repository

import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.SwitchAppConfig
import ai.evtalix.aircontrol2.feature.manual_flight.model.getAppName
import ai.evtalix.aircontrol2.feature.manual_flight.model.getApplicationIcon
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log

import kotlinx.coroutines.flow.StateFlow

class SwitchAppRepositoryImp(
    private val application: Application,
    private val settingsDataStore: SettingsDataStore,
) : SwitchAppRepository {
    companion object {
        private const val TAG = "SwitchAppRepository"
    }

    override val switchAppConfig: StateFlow<SwitchAppConfig> = settingsDataStore.switchAppConfig

    /**
     * Rebuilt by querying the PackageManager on every read, and kept in supportedApps order.
     */
    override val installedFlightApps: List<FlightApp>
        get() {
        val packageManager = application.packageManager

        return supportedApps.mapNotNull { app ->
            try {
                val bundle = app.bundle
                if (bundle == null) {
                    // App without a bundle is provided statically, no install check needed.
                    FlightApp.StaticApp(
                        app = app,
                        applicationName = app.getAppName(application),
                        applicationIcon = app.getApplicationIcon(application)
                    )
                } else {
                    // check if app is installed
                    val applicationInfo = packageManager.getApplicationInfo(bundle, PackageManager.GET_ACTIVITIES)
                    // Runs only after getApplicationInfo succeeds, so an uninstalled bundle never
                    // reaches the icon and label lookups.
                    val icon = packageManager.getApplicationIcon(bundle)
                    val appName = packageManager.getApplicationLabel(applicationInfo).toString()
                    FlightApp.InstalledApp(
                        app = app,
                        applicationName = appName,
                        applicationBundle = bundle,
                        applicationIcon = icon
                    )
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Returning null makes mapNotNull leave this app out, so apps that are not
                // installed never show up in the list.
                Log.d(TAG, "fetchInstalledFlightApps: ${app.bundle} not installed")
                null
            }
        }
    }

    override val supportedApps: List<SupportedFlightApp>
        get() {
        // Called with isRaptor fixed to false, so this repository always gets the same flavor's
        // app list.
        return SupportedFlightApp.getSupportedAppsFromFlavor(isRaptor = false)
    }

    /**
     * Reads the current config value and copies it with only lastUsedApp replaced, so all other
     * fields keep their values.
     */
    override fun setLastUsedBundle(app: SupportedFlightApp) {
        settingsDataStore.setSwitchAppConfig(switchAppConfig.value.copy(
            lastUsedApp = app
        ))
    }
}
