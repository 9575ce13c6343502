/*
 * Stand-in for the backend's equipment endpoints (an account's aircraft, batteries and aircraft components), part of
 * the backend stand-in (BackendStandIn.kt).
 */
package backend

fun BackendStandIn.equipmentRoutes() {
    // Aircraft and batteries: retired=true|false keeps those that are (not) retired; user_id keeps a pilot's; search
    // looks in the names and serial numbers.
    for (collection in listOf("aircraft", "batteries")) {
        route("GET", "v1/account/{a}/$collection") { call ->
            val retired = call.query("retired")
            val user = call.query("user_id")
            val search = call.query("search").orEmpty()
            val items = call.accountRecords(collection).filter { record ->
                (retired == null || (record.str("retired") ?: "false") == retired) &&
                    (user == null || record.str("user_id") == user) &&
                    record.mentions(search, "identifier", "manufacturer", "model", "serial_number")
            }
            Reply.page(call, call.ordered(items, "id"))
        }
    }
    route("GET", "v1/account/{a}/components") { call ->
        Reply.page(call, call.ordered(call.accountRecords("components"), "id"))
    }
}
