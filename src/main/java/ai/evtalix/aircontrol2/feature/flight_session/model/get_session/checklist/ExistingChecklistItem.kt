/*
 * One item of an executed checklist step, with its completion flag.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist

data class ExistingChecklistItem(
    val title: String?,
    val details: String?,
    val position: Int?,
    val id: String?,
    val is_completed: Boolean?,
)
