/*
 * Wraps a Tag with flags for whether it is selected and deletable.
 */
package ai.evtalix.aircontrol2.feature.tags.model

data class TagUI(
  val tag: Tag,
  val isSelected: Boolean,
  val isDeletable: Boolean,
)
