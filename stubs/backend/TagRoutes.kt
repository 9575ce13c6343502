/*
 * Stand-in for the backend's tags: an account's tag groups, each naming the kinds of record it applies to
 * (models_allow_list), and the tags linked to a record (kept in the record's tags), part of the backend stand-in
 * (BackendStandIn.kt).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The collection of each kind of record that tags apply to, by the name the app puts in the path. */
private val taggable = mapOf(
    "aircraft" to "aircraft", "battery" to "batteries", "checklist" to "checklists", "flight" to "flights",
    "incident" to "incidents", "maintenance" to "maintenances", "mission" to "missions",
    "risk_assessment" to "risk_assessments", "user" to "users", "workflow" to "workflows",
)

fun BackendStandIn.tagRoutes() {
    // applies_to[] keeps the groups that apply to any of those kinds; exclude_autotags leaves out automatic groups.
    route("GET", "v1/account/{a}/tag-groups") { call ->
        val kinds = call.queries("applies_to")
        val withTags = "tags" in call.queries("appends")
        val groups = call.accountRecords("tag_groups").filter { group ->
            (kinds.isEmpty() || group.appliesTo().any { it in kinds }) &&
                (call.query("exclude_autotags") == null || group.str("is_autotag") != "true")
        }
        Reply.page(call, call.ordered(groups, "name").map { group -> group.deepCopy().apply { if (!withTags) remove("tags") } })
    }
    route("POST", "v1/account/{a}/{resource}/{id}/tag/{tag}") { call -> link(call, add = true) }
    route("DELETE", "v1/account/{a}/{resource}/{id}/tag/{tag}") { call -> link(call, add = false) }
}

/** Links or unlinks a tag of the account and a record that its group applies to; answers the record's tags. */
private fun link(call: Call, add: Boolean): Reply? {
    val resource = call.param("resource")
    val collection = taggable[resource] ?: return null
    val record = call.accountRecord(collection, call.param("id"))
    val (group, tag) = call.accountRecords("tag_groups").flatMap { group ->
        group.getAsJsonArray("tags")?.map { group to it.asJsonObject }.orEmpty()
    }.firstOrNull { it.second.str("id") == call.param("tag") } ?: throw HttpError(Reply.status(404, "No tag ${call.param("tag")}"))
    if (resource !in group.appliesTo()) return Reply.invalid("tag_id", "The tag does not apply to a $resource.")
    val tags = record.getAsJsonArray("tags") ?: JsonArray().also { record.add("tags", it) }
    val linked = tags.firstOrNull { it.asJsonObject.str("id") == tag.str("id") }
    when {
        add && linked == null -> tags.add(tag.deepCopy())
        !add && linked != null -> tags.remove(linked)
        !add -> return Reply.status(404, "The tag is not on this $resource")
    }
    return Reply.wrap(tags)
}

private fun JsonObject.appliesTo(): List<String> =
    getAsJsonArray("models_allow_list")?.mapNotNull { it.asJsonObject.str("value") }.orEmpty()
