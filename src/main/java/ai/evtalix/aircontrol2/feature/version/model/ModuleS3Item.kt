/*
 * Links an S3FileItem to its FeatureModule, which may be null, and flags whether it is the base
 * app.
 */
package ai.evtalix.aircontrol2.feature.version.model

import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.util.S3FileItem

data class ModuleS3Item(
    val module: FeatureModule?,
    val s3Item: S3FileItem,
    val isBaseApp: Boolean
)
