/*
 * Stand-in for the backend's public notices (shown above the LAANC screens), part of the backend stand-in
 * (BackendStandIn.kt).
 */
package backend

import com.google.gson.JsonArray

fun BackendStandIn.noticeRoutes() {
    // The notices in force now (started, not yet ended), for anyone.
    route("GET", "v1/notices") { _ ->
        val now = System.currentTimeMillis() / 1000
        Reply.wrap(JsonArray().apply {
            store.all("notices").filter { notice ->
                (notice.str("started_at")?.toLong() ?: 0) <= now && (notice.str("ended_at")?.toLong() ?: Long.MAX_VALUE) > now
            }.forEach { add(it) }
        })
    }
}
