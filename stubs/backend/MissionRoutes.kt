/*
 * Stand-in for the backend's mission endpoints (the missions index, one mission, create, edit, the state transitions
 * and the offline completed transition), part of the backend stand-in (BackendStandIn.kt). Missions are kept in the
 * shape the app reads (EvtalixMissionDto), their status lower-case.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The states a mission can be in, as the records keep them; the app sends them upper-case. */
private val missionStates = listOf("requested", "pending", "approved", "denied", "completed", "canceled", "planning")

fun BackendStandIn.missionRoutes() {
    // The index: status[] and mission_participants[] filter, order_by title|starts_at|distance (from center).
    route("GET", "v1/account/{a}/missions") { call ->
        call.caller()
        val states = call.queries("status").map { it.lowercase() }
        val participants = call.queries("mission_participants")
        val appends = call.queries("appends")
        val missions = store.all("missions")
            .filter { it.str("account_id") == call.param("a") && it.str("deleted_at") == null }
            .filter { states.isEmpty() || it.str("status")?.lowercase() in states }
            .filter { mission -> participants.isEmpty() || participants.any { takesPart(mission, it) } }
            .map { answer(it, appends, call.queries("center")) }
        val sorted = when (call.query("order_by")) {
            "title" -> missions.sortedBy { it.str("title")?.lowercase() }
            "distance" -> missions.sortedBy { it.get("distance_in_meters").asDouble }
            else -> missions.sortedBy { it.str("starts_at")?.toLong() }
        }
        Reply.page(call, if (call.query("order") == "desc") sorted.reversed() else sorted)
    }

    route("GET", "v1/account/{a}/missions/{id}") { call ->
        call.caller()
        Reply.wrap(answer(mission(call), call.queries("appends"), call.queries("center")))
    }

    // Create: created_by is the caller; the status sent is the mission's first state.
    route("POST", "v1/account/{a}/missions") { call ->
        val caller = call.caller()
        val body = call.json
        if (body.str("title").isNullOrBlank()) return@route Reply.invalid("title", "The title field is required.")
        val uuid = body.str("uuid") ?: UUID.randomUUID().toString()
        if (store.all("missions").any { it.str("uuid") == uuid }) {
            return@route Reply.invalid("uuid", "The uuid has already been taken.")
        }
        val now = System.currentTimeMillis() / 1000
        val mission = JsonObject().apply {
            addProperty("uuid", uuid)
            addProperty("account_id", call.param("a").toInt())
            addProperty("status", body.str("status")?.lowercase()?.takeIf { it in missionStates } ?: "requested")
            addProperty("created_by", caller.get("id").asInt)
            addProperty("created_at", now)
            add("deleted_at", JsonNull.INSTANCE)
            add("pre_assigned_batteries", JsonArray())
            add("pre_assigned_aircraft", JsonArray())
            addProperty("distance_in_meters", 0.0)
            add("airspace", JsonNull.INSTANCE)
            add("weather", JsonNull.INSTANCE)
            add("workflow_id", JsonNull.INSTANCE)
            add("default_workflow", JsonNull.INSTANCE)
            add("planning_workflow_execution", JsonNull.INSTANCE)
            add("tags", JsonArray())
        }
        edit(mission, body)
        store.add("missions", mission)
        Reply.wrap(answer(mission, call.queries("appends"), call.queries("center")), status = 201)
    }

    // Edit: the fields of the form; the status changes only through a transition.
    route("PUT", "v1/account/{a}/missions/{id}") { call ->
        call.caller()
        val mission = mission(call)
        if (call.json.has("title") && call.json.str("title").isNullOrBlank()) {
            return@route Reply.invalid("title", "The title field is required.")
        }
        edit(mission, call.json)
        Reply.wrap(answer(mission, call.queries("appends"), call.queries("center")))
    }

    route("POST", "v1/account/{a}/missions/{id}/{state}") { call ->
        call.caller()
        transition(mission(call), call.param("state"))
    }

    // The completed transition of a mission that was flown offline, named by its uuid.
    route("POST", "v1/account/{a}/missions/{uuid}/offline-transitions/completed") { call ->
        call.caller()
        val mission = store.all("missions").firstOrNull {
            it.str("uuid") == call.param("uuid") && it.str("account_id") == call.param("a")
        } ?: return@route Reply.status(404, "No mission ${call.param("uuid")}")
        transition(mission, "completed")
    }
}

private fun BackendStandIn.mission(call: Call): JsonObject =
    store.byId("missions", call.param("id"))?.takeIf { it.str("account_id") == call.param("a") }
        ?: throw HttpError(Reply.status(404, "No mission ${call.param("id")}"))

/** Sets the state; 304 when the mission is in it already, 422 for a state there is none of. */
private fun transition(mission: JsonObject, state: String): Reply {
    val next = state.lowercase().takeIf { it in missionStates }
        ?: return Reply.invalid("state", "The selected state is invalid.")
    if (mission.str("status") == next) return Reply(304, ByteArray(0))
    mission.addProperty("status", next)
    mission.addProperty("updated_at", System.currentTimeMillis() / 1000)
    return Reply.wrap(mission)
}

/** Copies the form's fields from [body] into [mission]; participants get their names from the users. */
private fun BackendStandIn.edit(mission: JsonObject, body: JsonObject) {
    listOf("title", "starts_at", "stops_at", "timezone", "notes").filter { body.has(it) }.forEach { mission.add(it, body.get(it)) }
    if (body.has("address")) {
        mission.add("address", body.get("address").takeIf { it.isJsonObject }?.asJsonObject?.deepCopy()?.apply {
            if (str("type") == null) addProperty("type", "Feature")
        } ?: JsonNull.INSTANCE)
    }
    if (body.has("mission_area")) {
        mission.add("mission_area", body.get("mission_area").takeIf { it.isJsonObject }?.asJsonObject?.deepCopy()?.apply {
            if (str("type") == null) addProperty("type", "Feature")
            if (get("properties")?.isJsonObject != true) add("properties", JsonObject())
        } ?: JsonNull.INSTANCE)
    }
    body.get("mission_participants")?.takeIf { it.isJsonArray }?.let { sent ->
        mission.add("mission_participants", JsonArray().apply {
            sent.asJsonArray.map { it.asJsonObject }.forEachIndexed { i, participant ->
                val user = participant.str("user_id")?.let { store.byId("users", it) }
                add(JsonObject().apply {
                    addProperty("id", i + 1)
                    add("user_id", participant.get("user_id"))
                    addProperty("firstname", user?.str("firstname") ?: participant.str("firstname"))
                    addProperty("lastname", user?.str("lastname") ?: participant.str("lastname"))
                    addProperty("role", participant.str("role") ?: "Pilot in Command")
                })
            }
        })
    }
    mission.addProperty("updated_at", System.currentTimeMillis() / 1000)
}

/** Whether [user] created the mission or takes part in it. */
private fun takesPart(mission: JsonObject, user: String): Boolean =
    mission.str("created_by") == user ||
        mission.arrayAt("mission_participants")?.any { it.asJsonObject.str("user_id") == user } == true

/**
 * The mission as answered: its distance from [center] ("latitude,longitude"), and the default workflow when asked
 * for, from the workflows.
 */
private fun BackendStandIn.answer(mission: JsonObject, appends: List<String>, center: List<String>): JsonObject {
    val answer = mission.deepCopy()
    val from = center.mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
    val to = mission.objectAt("address")?.objectAt("geometry")?.arrayAt("coordinates")
        ?.map { it.asDouble }?.takeIf { it.size >= 2 }
    if (from != null && to != null) answer.addProperty("distance_in_meters", meters(from[0], from[1], to[1], to[0]))
    if ("default_workflow" in appends) {
        val workflow: JsonElement? = mission.str("workflow_id")?.let { store.byId("workflows", it)?.deepCopy() }
        answer.add("default_workflow", workflow ?: JsonNull.INSTANCE)
    }
    return answer
}

/** The great-circle distance between two points, in meters. */
private fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val (p1, p2) = Math.toRadians(lat1) to Math.toRadians(lat2)
    val a = sin((p2 - p1) / 2).pow(2) + cos(p1) * cos(p2) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(a))
}

private fun JsonObject.objectAt(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

private fun JsonObject.arrayAt(name: String): JsonArray? = get(name)?.takeIf { it.isJsonArray }?.asJsonArray
