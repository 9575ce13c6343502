/*
 * Contract for searchable entries: a nullable numeric id plus a display name.
 */
package ai.evtalix.aircontrol2.ui.compose.form.model

interface SearchItem {
    val id: Int?
    val displayName: String
}
