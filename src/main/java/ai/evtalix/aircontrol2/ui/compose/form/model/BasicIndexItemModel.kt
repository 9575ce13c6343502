/*
 * Holds one index row: its ids, a title, its content entries and an optional status.
 */
package ai.evtalix.aircontrol2.ui.compose.form.model

data class BasicIndexItemModel(
    val id: Long,
    val recordId: Long?,
    val offlineId: String,
    val title: String,
    val items: List<BasicIndexContentModel>,
    val status: BasicIndexStatusModel?
)
