/*
 * Lists the three outcomes a duplicate check can report.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

enum class DuplicateCheckAction {
    POST_FLIGHT,

    DUPLICATES_DETECTED,

    ALL_INVALID,
}
