/*
 * Connection and sync status choices for the app indicator, plus NONE.
 */
package ai.evtalix.aircontrol2.feature.map.model

enum class AppIndicatorOptions {
    OFFLINE,
    ONLINE,
    SYNCING,
    SYNCING_COMPLETE,
    NONE,
}
