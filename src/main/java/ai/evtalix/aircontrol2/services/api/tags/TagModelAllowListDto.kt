/*
 * Title and value pair that Gson reads from a tag group's models_allow_list.
 */
package ai.evtalix.aircontrol2.services.api.tags

data class TagModelAllowListDto(
    val title: String?,
    val value: String?
)
