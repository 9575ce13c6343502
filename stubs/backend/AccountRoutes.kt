/*
 * Stand-in for the backend's account endpoints that sign-in leads to (the caller's accounts, profile, users, location
 * and logout), part of the backend stand-in (BackendStandIn.kt).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** What a user record keeps for sign-in and membership, never answered. */
private val PRIVATE = setOf("sub", "password", "confirmed", "confirmation_code", "reset_code", "account_ids", "role_id", "banned")

/** What a user may change of a profile. */
private val EDITABLE = setOf("firstname", "lastname", "phone_number", "faa_107_number", "faa_107_issued", "locale", "timezone")

/** Flight-session statuses that end a session. */
private val ENDED = setOf("complete", "canceled")

fun BackendStandIn.accountRoutes() {
    route("GET", "v1/accounts") { call ->
        val ids = call.caller().getAsJsonArray("account_ids")?.map { it.asString }.orEmpty()
        val accounts = store.all("accounts").filter { it.str("id") in ids }
        Reply.wrap(JsonArray().apply { accounts.forEach { add(accountOf(it, call.queries("appends"))) } })
    }

    route("GET", "v1/accounts/{a}") { call ->
        val account = member(call)
        Reply.wrap(accountOf(account, call.queries("appends")))
    }

    route("GET", "v1/account/{a}/profile") { call ->
        member(call)
        Reply.wrap(profileOf(call.caller(), call.queries("appends")))
    }

    // The sent profile fields are merged into the user; an empty faa_107_issued clears it.
    route("PUT", "v1/account/{a}/users/{u}") { call ->
        val user = userOf(call)
        val caller = call.caller()
        if (user.str("id") != caller.str("id") && roleOf(caller)?.get("is_admin")?.asBoolean != true) {
            throw HttpError(Reply.status(403, "This action is unauthorized."))
        }
        call.json.entrySet().filter { it.key in EDITABLE }.forEach { (key, value) ->
            val empty = value.isJsonPrimitive && value.asString.isEmpty()
            user.add(key, if (empty && key == "faa_107_issued") null else value)
        }
        Reply.wrap(profileOf(user, call.queries("appends")))
    }

    route("GET", "v1/account/{a}/users") { call ->
        member(call)
        val search = call.query("search")?.trim().orEmpty()
        val retired = call.query("retired")?.toBooleanStrictOrNull()
        val users = store.all("users").filter { user ->
            call.param("a") in user.getAsJsonArray("account_ids")?.map { it.asString }.orEmpty() &&
                (retired == null || (user.get("retired")?.asBoolean == true) == retired) &&
                listOf("firstname", "lastname", "email").map { user.str(it).orEmpty() }
                    .let { (first, last, email) -> "$first $last".contains(search, true) || email.contains(search, true) }
        }
        Reply.page(call, users.map { user ->
            JsonObject().apply { listOf("id", "firstname", "lastname", "email").forEach { add(it, user.get(it)) } }
        })
    }

    // Where the signed-in user is now, kept on the user.
    route("POST", "v1/account/{a}/users/{u}/location") { call ->
        val user = userOf(call)
        if (user.str("id") != call.caller().str("id")) throw HttpError(Reply.status(403, "This action is unauthorized."))
        val location = JsonObject()
        for (field in listOf("latitude", "longitude")) {
            val value = call.json.get(field)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
                ?: return@route Reply.invalid(field, "The $field field is required.")
            location.add(field, value)
        }
        location.addProperty("updated_at", System.currentTimeMillis() / 1000)
        user.add("location", location)
        Reply.wrap(location)
    }

    // Revokes the caller's refresh token, so the token endpoint refuses it from now on.
    route("POST", "v1/account/{a}/logout") { call ->
        member(call)
        val sub = call.caller().str("sub")
        store.all("refresh_tokens").filter { it.str("token") == call.json.str("refresh_token") && it.str("sub") == sub }
            .forEach { it.addProperty("revoked", true) }
        Reply.wrap(null)
    }
}

/** The account {a} of the call, when the caller belongs to it (403 for another's). */
fun BackendStandIn.member(call: Call): JsonObject = store.get("accounts", call.memberAccount())

/** The user {u} of the account {a} of the call. */
private fun BackendStandIn.userOf(call: Call): JsonObject {
    member(call)
    val user = store.get("users", call.param("u"))
    if (call.param("a") !in user.getAsJsonArray("account_ids")?.map { it.asString }.orEmpty()) {
        throw HttpError(Reply.status(404, "No users ${call.param("u")}"))
    }
    return user
}

private fun BackendStandIn.roleOf(user: JsonObject): JsonObject? = user.str("role_id")?.let { store.byId("roles", it) }

/** An account as answered: its settings and features only when appended. */
private fun accountOf(account: JsonObject, appends: List<String>): JsonObject = account.deepCopy().apply {
    listOf("settings", "features").filter { it !in appends }.forEach { remove(it) }
}

/**
 * A user's profile as answered, with what [appends] asks: role (role.permissions, role.workflow from `workflows` by
 * the role's workflow_id, role.workflow.workflow_steps) and flight_sessions (the user's sessions that have not ended).
 */
fun BackendStandIn.profileOf(user: JsonObject, appends: List<String>): JsonObject {
    val profile = user.deepCopy().apply { PRIVATE.forEach { remove(it) } }
    if ("role" in appends) {
        profile.add("role", roleOf(user)?.deepCopy()?.apply {
            if ("role.permissions" !in appends) remove("permissions")
            if ("role.workflow" in appends) {
                add("workflow", str("workflow_id")?.let { store.byId("workflows", it) }?.deepCopy()?.apply {
                    if ("role.workflow.workflow_steps" !in appends) remove("workflow_steps")
                })
            }
        })
    }
    if ("flight_sessions" in appends) {
        profile.add("flight_sessions", JsonArray().apply {
            store.all("flight_sessions").filter { it.str("user_id") == user.str("id") && it.str("status") !in ENDED }
                .forEach { add(it) }
        })
    }
    return profile
}
