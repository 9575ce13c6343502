/*
 * Names required fields a save validation error reports as missing.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model

enum class RequiredMaintenanceFields {
    AIRCRAFT,
    OPERATOR,
    VERIFIER,
}
