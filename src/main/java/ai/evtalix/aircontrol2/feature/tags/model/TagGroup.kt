/*
 * A named, colored tag group holding its tags as an ordered list.
 */
package ai.evtalix.aircontrol2.feature.tags.model

data class TagGroup(
  val id: Long,
  val name: String,
  val color: String,
  val tags: List<Tag>,
)
