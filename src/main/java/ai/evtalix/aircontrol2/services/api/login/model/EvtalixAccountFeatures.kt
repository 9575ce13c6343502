/*
 * Holds one true/false flag per account feature, with snake_case property names that no annotation
 * renames for serialization.
 */
package ai.evtalix.aircontrol2.services.api.login.model

/**
 * Only cti_overlays and connection are nullable and may be null, while every other flag must be
 * true or false.
 */
data class EvtalixAccountFeatures(
    val stream: Boolean,
    val airmesh_feed: Boolean,
    val mission_procedures: Boolean,
    val airspace_feature: Boolean,
    val role: Boolean,
    val tag: Boolean,
    val invite: Boolean,
    val automated_flights: Boolean,
    val user_retire: Boolean,
    val integration: Boolean,
    val flight_plan: Boolean,
    val dji_import: Boolean,
    val create_workflow: Boolean,
    val report: Boolean,
    val alert: Boolean,
    val auto_tags: Boolean,
    val manual_upload_flight_log: Boolean,
    val re_import_flight_log: Boolean,
    val merge_flight_log: Boolean,
    val stream_v1: Boolean,
    val cti_overlays: Boolean?,
    val connection: Boolean?
)
