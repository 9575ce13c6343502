/*
 * Holds one tag comparison split into added, removed and unchanged lists.
 */
package ai.evtalix.aircontrol2.feature.tags.model

data class DiffTagResponse(val addedTags: List<Tag>, val removedTags: List<Tag>, val unchangedTags: List<Tag>)
