/*
 * A named, colored tag group whose tags are TagUI values keyed by Long.
 */
package ai.evtalix.aircontrol2.feature.tags.model

data class EditableTagGroup(
  val id: Long,
  val name: String,
  val color: String,
  val tags: Map<Long, TagUI>,
)
