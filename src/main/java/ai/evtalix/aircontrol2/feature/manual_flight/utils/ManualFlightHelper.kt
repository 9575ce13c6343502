package ai.evtalix.aircontrol2.feature.manual_flight.utils

/**
 * Matching ignores case; with the literal "productionRc" shown here, the check finds no "raptor",
 * so this is true.
 */
object ManualFlightHelper {
    // Manual logging is turned off for raptor builds
    val isManualLoggingEnabled: Boolean =
        !"productionRc".contains("raptor", true)

}
