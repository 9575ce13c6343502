/*
 * Stand-in for the backend's flight endpoints (the synced flights, searched and paged; the imports of a session's
 * flight log, of a log outside any session and of a session's media; the duplicate check of log files by name), part
 * of the backend stand-in (BackendStandIn.kt). Flights are kept in the shape the app reads (GetFlightDto) with the
 * uuid and file name they were imported under; imported media are kept in `media`.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

fun BackendStandIn.flightRoutes() {
    // The account's flights, of one user when asked, searched in their pilot, aircraft, mission, place and notes.
    route("GET", "v1/account/{a}/flights") { call ->
        call.caller()
        val search = call.query("search").orEmpty().trim().lowercase()
        val user = call.query("user_id")
        val flights = store.all("flights")
            .filter { it.str("account_id") == call.param("a") && (user == null || it.str("user_id") == user) }
            .map { withAppends(it, listOf("user", "aircraft", "mission")) }
            .filter { flight -> search.isEmpty() || searchText(flight).contains(search) }
        val orderBy = call.query("order_by") ?: "flight_time"
        val sorted = flights.sortedBy { it.str(orderBy)?.toLongOrNull() }
        val appends = call.queries("appends")
        Reply.page(call, (if (call.query("order") == "asc") sorted else sorted.reversed()).map { flight ->
            flight.deepCopy().apply { listOf("user", "aircraft", "mission").filter { it !in appends }.forEach { add(it, JsonNull.INSTANCE) } }
        })
    }

    // A session's flight log: one flight per flight_uuid.
    route("POST", "v1/account/{a}/flight-sessions/{uuid}/flights") { call ->
        call.caller()
        val session = session(call)
        val file = call.parts["file"] ?: return@route Reply.invalid("file", "The file field is required.")
        val flightUuid = call.parts["flight_uuid"]?.text
            ?: return@route Reply.invalid("flight_uuid", "The flight uuid field is required.")
        if (store.all("flights").any { it.str("uuid") == flightUuid }) {
            return@route Reply.invalid("flight_uuid", "Flight already exists with flight_uuid")
        }
        importFlight(call, file, call.parts["type"]?.text, flightUuid, session.get("user_id").asInt, session)
    }

    // A log outside any session, for the user sent.
    route("POST", "v1/account/{a}/flights/import") { call ->
        val caller = call.caller()
        val file = call.parts["file"] ?: return@route Reply.invalid("file", "The file field is required.")
        val userId = call.parts["user_id"]?.text ?: caller.str("id")!!
        if (store.byId("users", userId) == null) return@route Reply.invalid("user_id", "The selected user id is invalid.")
        importFlight(call, file, call.parts["format"]?.text, UUID.randomUUID().toString(), userId.toInt(), null)
    }

    // A session's media (a DJI flight record among them): one a media_uuid in each session.
    route("POST", "v1/account/{a}/flight-sessions/{uuid}/media") { call ->
        call.caller()
        val session = session(call)
        val file = call.parts["file"] ?: return@route Reply.invalid("file", "The file field is required.")
        val mediaUuid = call.parts["media_uuid"]?.text
            ?: return@route Reply.invalid("media_uuid", "The media uuid field is required.")
        if (store.all("media").any { it.str("media_uuid") == mediaUuid && it.str("flight_session_uuid") == session.str("uuid") }) {
            return@route Reply.invalid("media_uuid", "Duplicate media_uuid import for Flight Session.")
        }
        val media = store.add("media", JsonObject().apply {
            addProperty("media_uuid", mediaUuid)
            addProperty("flight_uuid", call.parts["flight_uuid"]?.text)
            addProperty("flight_session_uuid", session.str("uuid"))
            addProperty("account_id", call.param("a").toInt())
            add("user_id", session.get("user_id"))
            addProperty("file_name", file.fileName)
            addProperty("mime", file.contentType)
            addProperty("size", file.bytes.size)
            addProperty("created_at", System.currentTimeMillis() / 1000)
        })
        Reply.wrap(media, status = 201)
    }

    // Each log file name against the files imported into the account: by the user asking, by another user, or none.
    route("POST", "v1/account/{a}/flight-logs/detect-duplicates") { call ->
        call.caller()
        val userId = call.json.str("user_id")
        val names = call.json.get("flight_logs")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
            ?: return@route Reply.invalid("flight_logs", "The flight logs field is required.")
        val imported = (store.all("flights") + store.all("media")).filter { it.str("account_id") == call.param("a") }
        val logs = JsonObject()
        names.forEach { name ->
            val same = imported.filter { it.str("file_name") == name }
            val owner = same.firstOrNull { it.str("user_id") == userId } ?: same.firstOrNull()
            logs.add(name, JsonObject().apply {
                addProperty("status", when {
                    name.isBlank() -> "invalid-log"
                    owner == null -> "log-not-found"
                    owner.str("user_id") == userId -> "duplicate-current-user"
                    else -> "duplicate-other-user"
                })
                addProperty("user_identifier", owner?.str("user_id")?.let { store.byId("users", it) }
                    ?.let { listOfNotNull(it.str("firstname"), it.str("lastname")).joinToString(" ") })
            })
        }
        Reply.wrap(JsonObject().apply { add("flight_logs", logs) })
    }
}

private fun BackendStandIn.session(call: Call): JsonObject =
    store.all("flight_sessions").firstOrNull { it.str("uuid") == call.param("uuid") && it.str("account_id") == call.param("a") }
        ?: throw HttpError(Reply.status(404, "No flight session ${call.param("uuid")}"))

/**
 * Keeps the flight of an imported log. An evtalix-v1 log (the app's JSON log) gives the flight its time, length and
 * place from its telemetry positions; a DJI log is kept as sent, flown when its session started. 422 for another
 * type, or an evtalix-v1 log that is no JSON log.
 */
private fun BackendStandIn.importFlight(call: Call, file: Part, type: String?, uuid: String, userId: Int, session: JsonObject?): Reply {
    val positions = when (type) {
        "evtalix-v1" -> runCatching {
            JsonParser.parseString(file.text).asJsonObject.arrayAt("telemetry")!!.map { it.asJsonObject }
                .filter { it.str("type") == "position" }
        }.getOrElse { return Reply.invalid("file", "The file must be a flight log.") }
        "dji" -> emptyList()
        else -> return Reply.invalid("type", "The selected type is invalid.")
    }
    val first = positions.minByOrNull { it.get("timestamp").asLong }
    val last = positions.maxByOrNull { it.get("timestamp").asLong }
    val now = System.currentTimeMillis() / 1000
    val mission = session?.str("mission_uuid")?.let { uuid -> store.all("missions").firstOrNull { it.str("uuid") == uuid } }
    val note = store.all("flight_notes").lastOrNull { it.str("flight_uuid") == uuid }?.get("note")
    val flight = JsonObject().apply {
        addProperty("uuid", uuid)
        add("state", JsonNull.INSTANCE)
        addProperty("flight_time", first?.get("timestamp")?.asLong?.div(1000) ?: session?.str("started_at")?.toLong() ?: now)
        add("timezone", JsonNull.INSTANCE)
        addProperty("duration_in_seconds", if (first == null || last == null) 0 else
            (last.get("timestamp").asLong - first.get("timestamp").asLong) / 1000)
        listOf("origin_system", "origin_method", "origin_env").forEach { add(it, session?.get(it) ?: JsonNull.INSTANCE) }
        add("notes", note ?: JsonNull.INSTANCE)
        addProperty("created_at", now)
        addProperty("updated_at", now)
        addProperty("account_id", call.param("a").toInt())
        addProperty("user_id", userId)
        add("aircraft_id", JsonNull.INSTANCE)
        add("mission_id", mission?.get("id") ?: JsonNull.INSTANCE)
        add("address", first?.objectAt("data")?.let { position ->
            JsonObject().apply {
                add("timezone", JsonNull.INSTANCE)
                add("latitude", position.get("latitude"))
                add("longitude", position.get("longitude"))
                add("full", JsonNull.INSTANCE)
            }
        } ?: JsonNull.INSTANCE)
        addProperty("flight_session_uuid", session?.str("uuid"))
        addProperty("file_name", file.fileName)
    }
    store.add("flights", flight)
    return Reply.wrap(flight, status = 201)
}

/** The flight with its user, aircraft and mission as the flights answer them. */
private fun BackendStandIn.withAppends(flight: JsonObject, appends: List<String>): JsonObject = flight.deepCopy().apply {
    if ("user" in appends) {
        add("user", flight.str("user_id")?.let { store.byId("users", it) }?.let { user ->
            JsonObject().apply { listOf("id", "firstname", "lastname").forEach { add(it, user.get(it)) } }
        } ?: JsonNull.INSTANCE)
    }
    if ("aircraft" in appends) {
        add("aircraft", flight.str("aircraft_id")?.let { store.byId("aircraft", it) }?.let { aircraft ->
            JsonObject().apply {
                listOf("id", "identifier", "model", "manufacturer").forEach { add(it, aircraft.get(it) ?: JsonNull.INSTANCE) }
                add("type", JsonNull.INSTANCE)
            }
        } ?: JsonNull.INSTANCE)
    }
    if ("mission" in appends) {
        add("mission", flight.str("mission_id")?.let { store.byId("missions", it)?.deepCopy() } ?: JsonNull.INSTANCE)
    }
}

/** What a flight is found by: its pilot's name, aircraft, mission title, place and notes. */
private fun searchText(flight: JsonObject): String = listOfNotNull(
    flight.objectAt("user")?.str("firstname"), flight.objectAt("user")?.str("lastname"),
    flight.objectAt("aircraft")?.str("identifier"), flight.objectAt("mission")?.str("title"),
    flight.objectAt("address")?.str("full"), flight.str("notes"),
).joinToString(" ").lowercase()

private fun JsonObject.objectAt(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

private fun JsonObject.arrayAt(name: String): JsonArray? = get(name)?.takeIf { it.isJsonArray }?.asJsonArray
