/*
 * Holds a file path and a FeatureModule, which may be null; plain class, so no value equality.
 */
package ai.evtalix.aircontrol2.feature.version.model

import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule

class DownloadedModuleItem(
    val filePath: String,
    val module: FeatureModule?
)
