/*
 * Plain data holder of nullable feature attributes such as styling colours, icon, title, status,
 * account and start and stop strings.
 */
package ai.evtalix.aircontrol2.models

data class Properties(
    val type: String?,
    val color: String?,
    val title: String?,
    val status: String?,
    val in_past: Boolean?,
    val stops_at: String?,
    val starts_at: String?,
    val account_id: Int?,
    val fill_color: String?,
    val stroke_color: String?,
    val point_icon: String?,
    val description: String?
)
