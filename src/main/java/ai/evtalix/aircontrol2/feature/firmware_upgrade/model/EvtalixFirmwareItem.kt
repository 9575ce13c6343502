/*
 * Describes one component's firmware: name, type and current version must be passed, and the rest
 * default to null or false. isUpgradeAvailable is a stored flag, not computed from the versions.
 */
package ai.evtalix.aircontrol2.feature.firmware_upgrade.model

data class EvtalixFirmwareItem(
    val componentName: String?,
    val componentType: EvtalixFirmwareComponentType?,
    val currentVersion: String?,
    val latestVersion: String? = null,
    val latestVersionDownloadUrl: String? = null,
    val isUpgradeAvailable: Boolean = false,
    val downloadLocation : String? = null
)
