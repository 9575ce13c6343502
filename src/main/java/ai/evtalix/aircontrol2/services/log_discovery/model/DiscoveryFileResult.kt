/*
 * Pairs discovered files with hasDirectory, so an empty file list can be told apart from a missing
 * directory.
 */
package ai.evtalix.aircontrol2.services.log_discovery.model

data class DiscoveryFileResult(
    val files: List<DiscoveryFile>,
    val hasDirectory: Boolean
)
