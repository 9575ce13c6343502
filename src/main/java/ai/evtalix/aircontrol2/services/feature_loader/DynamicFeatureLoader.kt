/*
 * Contract for installing optional feature modules and reporting the outcome. installModule starts
 * an install, and the two callbacks report success or failure. The installedModules flow publishes
 * the current list, and the event flow publishes the latest completed install.
 */
package ai.evtalix.aircontrol2.services.feature_loader

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallListener
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule

import kotlinx.coroutines.flow.StateFlow

interface DynamicFeatureLoader {
    suspend fun installModule(featureModule: FeatureModule, listener: FeatureInstallListener)
    fun onModuleInstalled(featureModule: FeatureModule?)
    fun onModuleInstallFailed(featureModule: FeatureModule?)
    fun isModuleInstalled(featureModule: FeatureModule): Boolean
    val installedModules: StateFlow<List<FeatureModule>>
    val onModuleInstalledEvent: StateFlow<SingleEvent<FeatureModule>?>
}
