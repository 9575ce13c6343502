/*
 * A tag record whose name, color and group id may each be null.
 */
package ai.evtalix.aircontrol2.feature.tags.model

data class Tag(
  val id: Long,
  val name: String?,
  val color: String?,
  val tagGroupId: Long?,
)
