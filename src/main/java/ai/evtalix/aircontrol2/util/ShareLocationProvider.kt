/*
 * Lists the map services for which a location link can be built.
 */
package ai.evtalix.aircontrol2.util

enum class ShareLocationProvider {
    GOOGLE_MAPS,
}
