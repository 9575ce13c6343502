/*
 * Launches the feature that matches each module-install event's content; only MSDK is handled, and
 * null events or content are skipped.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule

suspend fun MainActivity.observeModuleInstall() {
    viewModel.moduleInstallEvent.collect { event ->
        event?.contentIfNotHandled?.let {
            when (it) {
                FeatureModule.MSDK -> launchMSDK()
            }
        }
    }
}
