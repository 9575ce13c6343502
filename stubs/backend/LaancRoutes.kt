/*
 * Stand-in for the backend's LAANC endpoints (the FAA's Low Altitude Authorization and Notification Capability, as
 * the backend relays it), part of the backend stand-in (BackendStandIn.kt): the check of a request (a preview, one
 * request per facility whose map the operation area touches, not stored), its submission (stored with an id, a
 * reference number, a state and a log entry), one request, its cancellation, and the account's requests paged; the
 * account's live requests are also listed among the advisories of a point (AirspaceRoutes.kt).
 * A request is authorized at or below the lowest ceiling that the facility's map (seed: facilities) gives over the
 * area, and waits for further coordination (fc_pending) above it.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private val TYPES = listOf("laanc-107", "laanc-44809")

/** The states of a request that has not ended, as it is listed among the advisories: each one's words and colour. */
private val LIVE_STATES = mapOf(
    "authorized" to ("Authorized" to color("green", "#2EAD4B", 46, 173, 75)),
    "fc_pending" to ("Further coordination pending" to color("yellow", "#F5C518", 245, 197, 24)),
)

private val ADVISORY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC)

fun BackendStandIn.laancRoutes() {
    route("POST", "v1/account/{a}/laanc/check") { call ->
        val requests = evaluate(call, pilot(call))
        Reply.wrap(JsonArray().apply { requests.forEach { add(answer(call, it)) } })
    }

    route("POST", "v1/account/{a}/laanc") { call ->
        val requests = evaluate(call, pilot(call))
        val now = Instant.now()
        requests.forEach { request ->
            store.add("laanc_requests", request)
            request.addProperty("reference_number", "L${request.str("facility")}%06d".format(request.get("id").asLong))
            request.addProperty("created_at", now.toString())
            request.addProperty("updated_at", now.toString())
            val pending = request.str("state") == "fc_pending"
            logState(request, "faa", if (pending) "Further coordination pending" else "Authorized",
                if (pending) "Sent to ${request.str("facility")} for further coordination above its ceiling."
                else "Authorized up to ${request.str("altitude")} ft at ${request.str("facility")}.")
        }
        Reply.wrap(JsonArray().apply { requests.forEach { add(answer(call, it)) } }, status = 201)
    }

    route("GET", "v1/account/{a}/laanc/{id}") { call ->
        pilot(call)
        Reply.wrap(answer(call, request(call)))
    }

    route("POST", "v1/account/{a}/laanc/{id}/cancel") { call ->
        val user = pilot(call)
        val request = request(call)
        if (request.get("has_ended").asBoolean) return@route Reply.invalid("laanc", "The request has already ended.")
        end(request)
        logState(request, "pilot", "Cancelled", "Cancelled by ${user.str("firstname")} ${user.str("lastname")}.")
        Reply.wrap(JsonArray().apply { add(answer(call, request)) })
    }

    route("GET", "v1/account/{a}/laanc") { call ->
        pilot(call)
        val pilot = call.query("pilot_id")
        val orderBy = call.query("order_by") ?: "starts_at"
        val requests = store.all("laanc_requests")
            .filter { it.str("account_id") == call.param("a") && (pilot == null || it.str("pilot_id") == pilot) }
            .onEach { settle(it) }
            .sortedWith { a, b -> compareMembers(a.get(orderBy), b.get(orderBy)) }
            .let { if (call.query("order") == "desc") it.reversed() else it }
        Reply.page(call, requests.map { answer(call, it) })
    }
}

/** The caller, who must be a user of the account in the path. */
private fun pilot(call: Call): JsonObject = call.caller().also { call.memberAccount() }

/** The account's stored request named in the path, settled to the present time. */
private fun BackendStandIn.request(call: Call): JsonObject {
    val request = store.get("laanc_requests", call.param("id"))
    if (request.str("account_id") != call.param("a")) {
        throw HttpError(Reply.status(404, "No laanc_requests ${call.param("id")}"))
    }
    return settle(request)
}

/**
 * The requests that the sent body asks for, one per facility whose map holds a point of the operation area (its
 * corners and centre), each at the lowest ceiling the map gives over those points. Not stored.
 */
private fun BackendStandIn.evaluate(call: Call, user: JsonObject): List<JsonObject> {
    val body = call.json
    val type = body.str("type")
    if (type !in TYPES) throw HttpError(Reply.invalid("type", "The selected type is invalid."))
    val ring = runCatching {
        body.getAsJsonObject("operation").getAsJsonObject("geometry").getAsJsonArray("coordinates")[0].asJsonArray
            .map { it.asJsonArray[1].asDouble to it.asJsonArray[0].asDouble }
    }.getOrNull()?.takeIf { it.size >= 4 }
        ?: throw HttpError(Reply.invalid("operation", "The operation must be a polygon."))
    val startsAt = body.get("starts_at")?.asLong
        ?: throw HttpError(Reply.invalid("starts_at", "The starts at field is required."))
    val stopsAt = body.get("stops_at")?.asLong ?: 0
    if (stopsAt <= startsAt) throw HttpError(Reply.invalid("stops_at", "The stops at must be a date after starts at."))
    val altitude = body.get("altitude")?.asInt?.takeIf { it >= 0 }
        ?: throw HttpError(Reply.invalid("altitude", "The altitude must be at least 0."))
    val pilot = body.str("pilot_id")?.let { store.byId("users", it) }
        ?.takeIf { p -> p.getAsJsonArray("account_ids").any { it.asString == call.param("a") } }
        ?: throw HttpError(Reply.invalid("pilot_id", "The selected pilot id is invalid."))
    val points = ring + (ring.map { it.first }.average() to ring.map { it.second }.average())

    return store.all("facilities").mapNotNull { facility ->
        val ceiling = points.mapNotNull { (lat, lng) -> ceilingAt(facility, lat, lng) }.minOrNull()
            ?: return@mapNotNull null
        val state = if (altitude <= ceiling) "authorized" else "fc_pending"
        JsonObject().apply {
            add("id", null)
            addProperty("account_id", call.param("a").toInt())
            add("requester_id", user.get("id"))
            addProperty("type", type)
            addProperty("state", state)
            addProperty("has_ended", false)
            add("reference_number", null)
            addProperty("starts_at", startsAt)
            addProperty("stops_at", stopsAt)
            add("operation", body.get("operation"))
            addProperty("altitude", altitude)
            listOf("firstname", "lastname", "email").forEach { add(it, pilot.get(it)) }
            add("phone", pilot.get("phone_number"))
            addProperty("kh_invalidated", false)
            add("airspace_classes", JsonArray().apply { add(facility.str("class")) })
            add("facility", facility.get("id"))
            addProperty("further_coordination", state == "fc_pending")
            add("pilot_id", pilot.get("id"))
            add("reason", body.get("reason"))
            add("timezone", pilot.get("timezone"))
            add("created_at", null)
            add("updated_at", null)
            add("errors", JsonArray())
            add("context", JsonObject().apply {
                addProperty("airport", facility.str("airport"))
                add("airspace_classes", JsonArray().apply { add(facility.str("class")) })
                add("compliance", JsonArray())
                add("sections", JsonArray().apply {
                    add(section("Facility", "${facility.str("name")} (${facility.str("id")})"))
                    add(section("Maximum altitude", "$ceiling ft AGL"))
                    add(section("Requested altitude", "$altitude ft AGL"))
                })
                add("terms", facility.get("terms"))
            })
            add("logs", JsonArray())
        }
    }
}

/**
 * The account's requests that are still live (settled to the present time, not ended or cancelled) as advisory
 * records like the seed's: named LAANC and the reference, described by state, altitude and times, coloured by state,
 * with the request's id in their properties. The operation area counts as the circle around its centre (its corners'
 * mean) through its farthest corner, as a seed advisory gives its centre and radius.
 */
internal fun BackendStandIn.laancAdvisories(call: Call): List<JsonObject> =
    call.accountRecords("laanc_requests").map { settle(it) }
        .filter { !it.get("has_ended").asBoolean && it.str("state") in LIVE_STATES }.map { request ->
            val corners = request.getAsJsonObject("operation").getAsJsonObject("geometry").getAsJsonArray("coordinates")[0]
                .asJsonArray.map { it.asJsonArray[1].asDouble to it.asJsonArray[0].asDouble }.distinct()
            val lat = corners.map { it.first }.average()
            val lng = corners.map { it.second }.average()
            val (words, color) = LIVE_STATES.getValue(request.str("state")!!)
            val times = listOf("starts_at", "stops_at").map { ADVISORY_TIME.format(Instant.ofEpochSecond(request.get(it).asLong)) }
            JsonObject().apply {
                addProperty("type", "laanc")
                addProperty("name", "LAANC ${request.str("reference_number")}")
                addProperty("lat", lat)
                addProperty("lng", lng)
                addProperty("radius_m", corners.maxOf { distanceM(lat, lng, it.first, it.second) })
                addProperty("description", "$words at ${request.str("altitude")} ft AGL from ${times[0]} to ${times[1]} UTC.")
                add("color", color)
                add("details", JsonArray())
                add("properties", JsonObject().apply { add("id", request.get("id")) })
            }
        }

private fun section(title: String, body: String) = JsonObject().apply {
    addProperty("title", title)
    addProperty("body", body)
}

/** Ends a request: one still waiting was never authorized, an authorization is complete. */
private fun end(request: JsonObject) {
    request.addProperty("has_ended", true)
    val waiting = request.str("state") == "fc_pending"
    request.addProperty("state", if (waiting) "never_authorized" else "authorized_complete")
    request.addProperty("updated_at", Instant.now().toString())
}

/** A request whose time is over has ended. */
private fun settle(request: JsonObject): JsonObject {
    if (!request.get("has_ended").asBoolean && request.get("stops_at").asLong < Instant.now().epochSecond) {
        end(request)
        logState(request, "faa", "Ended", "The authorized time is over.")
    }
    return request
}

private fun logState(request: JsonObject, source: String, title: String, message: String) {
    request.getAsJsonArray("logs").add(JsonObject().apply {
        addProperty("type", "state")
        addProperty("source", source)
        add("overview", JsonObject().apply {
            addProperty("sub", request.str("facility"))
            addProperty("title", title)
            addProperty("message", message)
            addProperty("short_message", title)
        })
        addProperty("timestamp", Instant.now().epochSecond)
    })
}

/** A request as answered: its pilot and requester built from the users, and only the appends asked for. */
private fun BackendStandIn.answer(call: Call, request: JsonObject): JsonObject = request.deepCopy().apply {
    val appends = call.queries("appends")
    add("pilot", store.byId("users", request.str("pilot_id")!!)?.let { profile(it) })
    add("requester", store.byId("users", request.str("requester_id")!!)?.let { profile(it) })
    listOf("pilot", "requester", "context", "logs").filter { it !in appends }.forEach { remove(it) }
}

private fun profile(user: JsonObject) = JsonObject().apply {
    add("id", user.get("id"))
    listOf("firstname", "lastname", "locale", "email", "phone_number", "faa_107_number", "timezone", "verified_phone",
        "faa_107_issued", "created_at", "updated_at").forEach { add(it, user.get(it)) }
}

private fun compareMembers(a: JsonElement?, b: JsonElement?): Int {
    val x = a?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
    val y = b?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
    return when {
        x == null || y == null -> compareValues(x?.asString, y?.asString)
        x.isNumber && y.isNumber -> x.asDouble.compareTo(y.asDouble)
        else -> x.asString.compareTo(y.asString)
    }
}
