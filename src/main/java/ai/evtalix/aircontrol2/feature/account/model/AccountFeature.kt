/*
 * Holds an account's feature switches as an immutable value, with one Boolean per capability.
 */
package ai.evtalix.aircontrol2.feature.account.model

/**
 * Most flags are required, but ctiOverlays and connection are nullable, so callers must treat null
 * as a state distinct from false.
 */
data class AccountFeature(
    val stream: Boolean,
    val airmeshFeed: Boolean,
    val missionProcedures: Boolean,
    val airspaceFeature: Boolean,
    val role: Boolean,
    val tag: Boolean,
    val invite: Boolean,
    val automatedFlights: Boolean,
    val userRetire: Boolean,
    val integration: Boolean,
    val flightPlan: Boolean,
    val djiImport: Boolean,
    val createWorkflow: Boolean,
    val report: Boolean,
    val alert: Boolean,
    val autoTags: Boolean,
    val manualUploadFlightLog: Boolean,
    val reImportFlightLog: Boolean,
    val mergeFlightLog: Boolean,
    val streamV1: Boolean,
    val ctiOverlays: Boolean?,
    val connection: Boolean?
)
