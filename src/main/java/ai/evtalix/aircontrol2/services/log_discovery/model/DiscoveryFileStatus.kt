/*
 * Four statuses: NONE is the default in DiscoveryFileState, and NO_DIR is kept separate from
 * ERROR.
 */
package ai.evtalix.aircontrol2.services.log_discovery.model

enum class DiscoveryFileStatus {
    LOADING,
    ERROR,
    NONE,
    NO_DIR
}
