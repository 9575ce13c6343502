/*
 * Carries one LAANC request record with its operation, contact details and airspace data, plus an
 * optional nested pilot, requester, context, errors and logs.
 */
package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * Nullable fields such as id and the timestamps may be absent; reason is the only var, so only it
 * can be reassigned after construction.
 */
data class EvtalixLaancRequestData(
    val id: Int?,
    val account_id: Int,
    val requester_id: Int,
    val type: String,
    val state: String,
    val has_ended: Boolean,
    val reference_number: String?,
    val starts_at: Long,
    val stops_at: Long,
    val operation: EvtalixLaancOperation,
    val altitude: Int,
    val firstname: String,
    val kh_invalidated: Boolean?,
    val email: String,
    val airspace_classes: List<String>,
    val facility: String,
    val further_coordination: Boolean,
    val lastname: String,
    val phone: String,
    val pilot_id: Int,
    var reason: String?,
    val timezone: String?,
    val created_at: String?,
    val updated_at: String?,
    val errors: List<EvtalixLaancError>?,
    val context: EvtalixLaancContext?,
    val pilot: EvtalixLaancPilot?,
    val requester: EvtalixLaancPilot?,
    val logs: List<EvtalixLaancLogs>?,
)
