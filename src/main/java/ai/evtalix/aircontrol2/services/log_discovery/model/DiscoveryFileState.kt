/*
 * The default values give a NONE status with an empty list, which can serve as the initial
 * StateFlow value.
 */
package ai.evtalix.aircontrol2.services.log_discovery.model

data class DiscoveryFileState(
    val status: DiscoveryFileStatus = DiscoveryFileStatus.NONE,
    val data: List<DiscoveryFile> = emptyList(),
)
