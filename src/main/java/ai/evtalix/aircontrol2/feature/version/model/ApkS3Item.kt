/*
 * Pairs an S3 object key with the ApkVersion it belongs to.
 */
package ai.evtalix.aircontrol2.feature.version.model

import ai.evtalix.aircontrol2.util.ApkVersion

data class ApkS3Item(
    val key: String,
    val version: ApkVersion
)
