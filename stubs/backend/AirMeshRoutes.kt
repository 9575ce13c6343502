/*
 * Stand-in for the AirMesh SDK's backend and for the push service's REST API that the SDK's push client
 * (stubs/ai/evtalix/pusher/rest/PusherAsync.kt) publishes to, part of the backend stand-in (BackendStandIn.kt): the
 * health check (GET /), token validation, the live feeds (start gives the push credentials and channel of a new feed,
 * stop ends it), the flight log import, the user's location, and the push service's event endpoint
 * (POST apps/{appId}/events), which checks the event's signature with the feed's secret and keeps what it receives.
 * A push server that relays events to other clients is not rebuilt: events are recorded (push_events).
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun BackendStandIn.airMeshRoutes() {
    // The health check; GET / with list-type=2 is the bucket listing (BucketRoutes.kt).
    route("GET", "") { call ->
        if (call.query("list-type") != null) return@route null
        Reply.json(200, JsonObject().apply {
            addProperty("status", "ok")
            addProperty("time", Instant.now().toString())
        })
    }

    route("GET", "airmesh/token-validation/{token}") { call ->
        oem(call)
        val user = userOfToken(call.param("token"))
        Reply.json(200, JsonObject().apply {
            add("account_id", user.getAsJsonArray("account_ids")[0])
            add("user_id", user.get("id"))
        })
    }

    route("POST", "airmesh/account/{a}/start-feed") { call -> startFeed(call, pilot(call)) }
    route("POST", "airmesh/start-feed") { call -> oem(call); startFeed(call, call.caller()) }
    route("POST", "airmesh/account/{a}/stop-feed") { call -> stopFeed(call, pilot(call)) }
    route("POST", "airmesh/stop-feed") { call -> oem(call); stopFeed(call, call.caller()) }

    route("POST", "airmesh/account/{a}/flights/import") { call ->
        val user = pilot(call)
        val file = call.parts["file"] ?: return@route Reply.invalid("file", "The file field is required.")
        val flight = store.add("airmesh_flights", JsonObject().apply {
            addProperty("account_id", call.param("a").toInt())
            add("user_id", user.get("id"))
            addProperty("format", call.parts["format"]?.text)
            addProperty("file_name", file.fileName)
            addProperty("size", file.bytes.size)
            addProperty("content", file.text)
            addProperty("received_at", Instant.now().epochSecond)
        })
        log("flight log imported: ${file.fileName} (${file.bytes.size} bytes) as flight ${flight.str("id")}")
        Reply.wrap(JsonObject().apply { add("id", flight.get("id")) }, status = 201)
    }

    route("POST", "airmesh/account/{a}/users/{u}/location") { call ->
        val user = pilot(call)
        if (user.str("id") != call.param("u")) return@route Reply.status(403, "Not this user")
        val lat = call.json.get("latitude")?.asDouble
            ?: return@route Reply.invalid("latitude", "The latitude field is required.")
        val lng = call.json.get("longitude")?.asDouble
            ?: return@route Reply.invalid("longitude", "The longitude field is required.")
        store.add("airmesh_locations", JsonObject().apply {
            add("user_id", user.get("id"))
            addProperty("account_id", call.param("a").toInt())
            addProperty("latitude", lat)
            addProperty("longitude", lng)
            addProperty("at", Instant.now().epochSecond)
        })
        Reply(204, ByteArray(0))
    }

    route("POST", "apps/{app}/events") { call ->
        val feed = store.all("airmesh_feeds").lastOrNull { it.str("pusher_app_id") == call.param("app") }
            ?: return@route Reply.status(404, "Unknown app")
        if (!signed(call, feed.str("pusher_key")!!, feed.str("pusher_secret")!!)) {
            return@route Reply.status(401, "Invalid signature")
        }
        val event = call.json
        val name = event.str("name") ?: return@route Reply.status(400, "Event name required")
        val data = event.str("data") ?: return@route Reply.status(400, "Event data required")
        store.add("push_events", JsonObject().apply {
            addProperty("app_id", call.param("app"))
            addProperty("channel", event.str("channel"))
            addProperty("name", name)
            add("data", JsonParser.parseString(data))
            addProperty("received_at", Instant.now().epochSecond)
        })
        Reply.json(200, JsonObject())
    }
}

/** The OEM token header that every AirMesh route takes. */
private fun oem(call: Call) {
    if (call.header("X-Airmesh-OEM-Token").isNullOrBlank()) throw HttpError(Reply.status(403, "OEM token required"))
}

/** The caller, a user of the account in the path, with the OEM token. */
private fun pilot(call: Call): JsonObject {
    oem(call)
    val user = call.caller()
    if (user.getAsJsonArray("account_ids").none { it.asString == call.param("a") }) {
        throw HttpError(Reply.status(403, "Not a member of account ${call.param("a")}"))
    }
    return user
}

/** The user that an id token names: 401 for an expired, unreadable or unknown one. */
private fun BackendStandIn.userOfToken(token: String): JsonObject {
    val claims = Tokens.claims(token)?.takeIf { it.get("exp").asLong >= Instant.now().epochSecond }
        ?: throw HttpError(Reply.status(401, "Invalid token"))
    return store.all("users").firstOrNull { it.str("sub") == claims.str("sub") }
        ?: throw HttpError(Reply.status(401, "Unknown user"))
}

private fun serialOf(call: Call): String =
    call.json.str("aircraft_sn") ?: throw HttpError(Reply.invalid("aircraft_sn", "The aircraft sn field is required."))

/** Opens a feed for the aircraft, with push credentials and a channel of its own. */
private fun BackendStandIn.startFeed(call: Call, user: JsonObject): Reply {
    val serial = serialOf(call)
    val account = call.params["a"]?.toInt() ?: user.getAsJsonArray("account_ids")[0].asInt
    store.all("airmesh_feeds").filter { it.str("aircraft_sn") == serial && it.get("ended_at").isJsonNull }
        .forEach { it.addProperty("ended_at", Instant.now().epochSecond) }
    val feed = store.add("airmesh_feeds", JsonObject().apply {
        addProperty("account_id", account)
        add("user_id", user.get("id"))
        addProperty("aircraft_sn", serial)
        addProperty("started_at", Instant.now().epochSecond)
        add("ended_at", null)
    })
    feed.addProperty("pusher_app_id", feed.str("id"))
    feed.addProperty("pusher_key", UUID.randomUUID().toString())
    feed.addProperty("pusher_secret", UUID.randomUUID().toString())
    feed.addProperty("pusher_cluster", "stand-in")
    feed.addProperty("pusher_tls", url.startsWith("https"))
    feed.addProperty("pusher_channel", "private-airmesh.$account.$serial")
    feed.addProperty("pusher_event", "telemetry")
    return Reply.json(200, JsonObject().apply {
        listOf("pusher_app_id", "pusher_key", "pusher_secret", "pusher_cluster", "pusher_tls", "pusher_channel",
            "pusher_event").forEach { add(it, feed.get(it)) }
    })
}

private fun BackendStandIn.stopFeed(call: Call, user: JsonObject): Reply {
    val serial = serialOf(call)
    val feed = store.all("airmesh_feeds").lastOrNull {
        it.str("aircraft_sn") == serial && it.str("user_id") == user.str("id") && it.get("ended_at").isJsonNull
    } ?: return Reply.status(404, "No open feed for $serial")
    feed.addProperty("ended_at", Instant.now().epochSecond)
    return Reply.json(200, JsonObject())
}

/**
 * Whether the event is signed as the push service's REST API signs it: body_md5 is the body's MD5 and
 * auth_signature the HMAC-SHA256, with the app's secret, of "POST\n<path>\n<the other query pairs, sorted>".
 */
private fun signed(call: Call, key: String, secret: String): Boolean {
    val query = listOf("auth_key", "auth_timestamp", "auth_version", "body_md5").map { it to call.query(it) }
    if (query.any { it.second == null } || call.query("auth_key") != key) return false
    if (call.query("body_md5") != hex(MessageDigest.getInstance("MD5").digest(call.body))) return false
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
    val signing = "POST\n${call.path}\n" + query.joinToString("&") { "${it.first}=${it.second}" }
    return call.query("auth_signature") == hex(mac.doFinal(signing.toByteArray()))
}

private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
