/*
 * Defines the two maintenance crew roles, PERFORMER and VERIFIER.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model

enum class MaintenanceCrewType {
    PERFORMER, VERIFIER
}
