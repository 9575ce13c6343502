/*
 * Stand-in for the backend's connections of an account (links to outside services: Dronetag, Autel...), part of the
 * backend stand-in (BackendStandIn.kt).
 */
package backend

fun BackendStandIn.connectionRoutes() {
    // status keeps those of that status; each with its user.
    route("GET", "v1/account/{a}/connections") { call ->
        val status = call.query("status")
        val items = call.accountRecords("connections").filter { status == null || it.str("status") == status }
        Reply.page(call, call.ordered(items, "created_at").map { connection ->
            connection.deepCopy().apply { add("user", userSummary(connection.str("user_id"))) }
        })
    }
}
