/*
 * Receives PackageInstaller status broadcasts and relays them to the injected
 * DynamicFeatureLoader. It reads the status code and takes the module name from the "msdk_module"
 * extra, mapping it to a FeatureModule. A pending-user-action status launches the confirmation
 * activity carried inside the intent. Success calls onModuleInstalled. Every other status,
 * including ones not listed, calls onModuleInstallFailed.
 */
package ai.evtalix.aircontrol2.services.feature_loader

import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class InstallResultReceiver : Hilt_InstallResultReceiver() {

    @Inject lateinit var dynamicFeatureLoader: DynamicFeatureLoader

    override fun onReceive(context: Context, intent: Intent) {
        // This call must come first, because the generated Hilt base class injects
        // dynamicFeatureLoader in it.
        super.onReceive(context, intent)

        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)
        val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
        val featureModuleName = intent.getStringExtra("msdk_module")
        // Null when the extra is missing; both loader callbacks accept a null module.
        val featureModule: FeatureModule? = featureModuleName?.let(FeatureModule.Companion::fromModuleName)

        when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val confirmIntent: Intent? =
                    intent.getParcelableExtra(Intent.EXTRA_INTENT)
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver context rather than an activity.
                val intent = confirmIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            PackageInstaller.STATUS_SUCCESS -> {
                dynamicFeatureLoader.onModuleInstalled(featureModule)
            }
            PackageInstaller.STATUS_FAILURE_ABORTED -> {
                dynamicFeatureLoader.onModuleInstallFailed(featureModule)
            }
            PackageInstaller.STATUS_FAILURE_BLOCKED -> {
                dynamicFeatureLoader.onModuleInstallFailed(featureModule)
            }
            PackageInstaller.STATUS_FAILURE_CONFLICT -> {
                dynamicFeatureLoader.onModuleInstallFailed(featureModule)
            }
            PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> {
                dynamicFeatureLoader.onModuleInstallFailed(featureModule)
            }
            PackageInstaller.STATUS_FAILURE_INVALID -> {
                dynamicFeatureLoader.onModuleInstallFailed(featureModule)
            }
            PackageInstaller.STATUS_FAILURE_STORAGE -> {
                dynamicFeatureLoader.onModuleInstallFailed(featureModule)
            }
            else -> {
                // Unrecognized status codes are reported as failures too.
                dynamicFeatureLoader.onModuleInstallFailed(featureModule)
            }
        }
    }

    companion object {

        private const val TAG = "InstallResultReceiver"
    }
}
