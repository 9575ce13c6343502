/*
 * Stand-in for the backend's streaming rooms (a room made for the caller with a LiveKit access token, and ended),
 * part of the backend stand-in (BackendStandIn.kt). The LiveKit media server itself is not stood in: a room's url is
 * this stand-in's own address, which answers no LiveKit connection.
 */
package backend

import com.google.gson.JsonObject
import java.util.Base64

fun BackendStandIn.streamRoutes() {
    route("POST", "v1/account/{a}/streaming-rooms") { call ->
        val body = call.json
        if (body.str("provider") != "livekit") return@route Reply.invalid("provider", "The selected provider is invalid.")
        if (body.get("user_location")?.isJsonObject != true) {
            return@route Reply.invalid("user_location", "The user location field is required.")
        }
        if (body.str("aircraft_id")?.let { id -> call.accountRecords("aircraft").none { it.str("id") == id } } == true) {
            return@route Reply.invalid("aircraft_id", "The selected aircraft id is invalid.")
        }
        val caller = call.caller()
        val room = store.add("streaming_rooms", JsonObject().apply {
            addProperty("account_id", call.memberAccount().toLong())
            add("user_id", caller.get("id"))
            add("provider", body.get("provider"))
            add("user_location", body.get("user_location"))
            add("aircraft_id", body.get("aircraft_id"))
            addProperty("started_at", System.currentTimeMillis() / 1000)
            add("ended_at", null)
        })
        room.addProperty("name", "account-${room.str("account_id")}-room-${room.str("id")}")
        val meta = JsonObject().apply {
            addProperty("token", roomToken(room, caller))
            addProperty("url", url.replaceFirst("http", "ws"))
        }
        Reply.wrap(room, meta, status = 201)
    }
    route("POST", "v1/account/{a}/streaming-rooms/{id}/end") { call ->
        val room = call.accountRecord("streaming_rooms", call.param("id"))
        if (room.str("ended_at") == null) room.addProperty("ended_at", System.currentTimeMillis() / 1000)
        Reply.wrap(room)
    }
}

/** A LiveKit access token (unsigned) that lets the caller join and publish in [room] for a day. */
private fun roomToken(room: JsonObject, caller: JsonObject): String {
    val now = System.currentTimeMillis() / 1000
    val claims = JsonObject().apply {
        addProperty("iss", "stand-in")
        addProperty("sub", "user-${caller.str("id")}")
        addProperty("name", listOfNotNull(caller.str("firstname"), caller.str("lastname")).joinToString(" "))
        addProperty("nbf", now)
        addProperty("exp", now + 86_400)
        add("video", JsonObject().apply {
            add("room", room.get("name"))
            addProperty("roomJoin", true)
            addProperty("canPublish", true)
        })
    }
    val encoder = Base64.getUrlEncoder().withoutPadding()
    return encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
        encoder.encodeToString(claims.toString().toByteArray()) + "."
}
