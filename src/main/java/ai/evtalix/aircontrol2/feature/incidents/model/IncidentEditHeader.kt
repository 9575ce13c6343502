/*
 * Editable header; the date defaults to current epoch milliseconds at construction.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

data class IncidentEditHeader(
    val title: String = "",
    val date: Long = System.currentTimeMillis(),
    val address: String?
)
