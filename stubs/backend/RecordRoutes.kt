/*
 * Stand-in for the backend's incident and maintenance records of an account (list with search, order and paging,
 * create, edit, with their appends), part of the backend stand-in (BackendStandIn.kt); also the scoping to the
 * path's account that the other areas of an account's records use.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

private val incidentTypes = setOf("SAFETY INCIDENT", "SAFETY SUGGESTION", "NEAR MISS")
private val incidentFields = listOf(
    "short_title", "description", "type", "location", "user_id", "happened_at", "high_dollar_damage",
    "loss_of_consciousness", "personal_injury", "timezone",
)
private val maintenanceFields = listOf(
    "aircraft_id", "status", "reason", "type", "because_crash", "repair_notes", "performed_at", "components",
    "operator_id", "operator_text", "verified_by_id", "verified_by_text", "flight_id", "incident_id",
)

fun BackendStandIn.recordRoutes() {
    route("GET", "v1/account/{a}/incidents") { call ->
        val search = call.query("search").orEmpty()
        val items = call.accountRecords("incidents").filter { it.mentions(search, "short_title", "description") }
        Reply.page(call, call.ordered(items, "happened_at").map { incidentView(it, call.queries("appends")) })
    }
    route("POST", "v1/account/{a}/incidents") { call ->
        val record = newRecord(call)
        editIncident(call, record)?.let { return@route it }
        store.add("incidents", record)
        Reply.wrap(incidentView(record, call.queries("appends")), status = 201)
    }
    route("PUT", "v1/account/{a}/incidents/{id}") { call ->
        val record = call.accountRecord("incidents", call.param("id"))
        editIncident(call, record)?.let { return@route it }
        Reply.wrap(incidentView(record, call.queries("appends")))
    }

    route("GET", "v1/account/{a}/maintenance") { call ->
        val search = call.query("search").orEmpty()
        val items = call.accountRecords("maintenances").filter { it.mentions(search, "repair_notes", "type", "reason") }
        Reply.page(call, call.ordered(items, "performed_at").map { maintenanceView(it, call.queries("appends")) })
    }
    route("POST", "v1/account/{a}/maintenance") { call ->
        val record = newRecord(call)
        editMaintenance(call, record)?.let { return@route it }
        store.add("maintenances", record)
        Reply.wrap(maintenanceView(record, call.queries("appends")), status = 201)
    }
    route("PUT", "v1/account/{a}/maintenance/{id}") { call ->
        val record = call.accountRecord("maintenances", call.param("id"))
        editMaintenance(call, record)?.let { return@route it }
        Reply.wrap(maintenanceView(record, call.queries("appends")))
    }
}

/** A new record of the path's account, made by the caller now, with no tags yet. */
private fun newRecord(call: Call): JsonObject = JsonObject().apply {
    addProperty("account_id", call.memberAccount().toLong())
    addProperty("user_id", call.caller().get("id").asLong)
    addProperty("created_at", System.currentTimeMillis() / 1000)
    add("tags", JsonArray())
}

/** Checks the incident body and applies it to [record]; a 422 when it is invalid (then nothing is changed). */
private fun BackendStandIn.editIncident(call: Call, record: JsonObject): Reply? {
    val body = call.json
    if (body.str("short_title").isNullOrBlank()) return Reply.invalid("short_title", "The short title field is required.")
    if (body.str("type") !in incidentTypes) return Reply.invalid("type", "The selected type is invalid.")
    if (body.str("happened_at")?.toLongOrNull() == null) return Reply.invalid("happened_at", "The happened at field is required.")
    call.accountRecords("aircraft").firstOrNull { it.str("id") == body.str("drone_id") }
        ?: return Reply.invalid("drone_id", "The selected drone id is invalid.")
    if (body.has("user_id") && call.accountRecords("users").none { it.str("id") == body.str("user_id") }) {
        return Reply.invalid("user_id", "The selected user id is invalid.")
    }
    incidentFields.filter { body.has(it) }.forEach { record.add(it, body.get(it)) }
    record.add("aircraft_id", body.get("drone_id"))
    record.addProperty("updated_at", System.currentTimeMillis() / 1000)
    return null
}

/** Checks the maintenance body and applies it to [record]; a 422 when it is invalid (then nothing is changed). */
private fun BackendStandIn.editMaintenance(call: Call, record: JsonObject): Reply? {
    val body = call.json
    if (call.accountRecords("aircraft").none { it.str("id") == body.str("aircraft_id") }) {
        return Reply.invalid("aircraft_id", "The selected aircraft id is invalid.")
    }
    if (body.str("reason") == null) return Reply.invalid("reason", "The reason field is required.")
    if (body.str("type") == null) return Reply.invalid("type", "The type field is required.")
    if (body.str("performed_at")?.toLongOrNull() == null) return Reply.invalid("performed_at", "The performed at field is required.")
    val components = call.accountRecords("components").mapNotNull { it.str("id") }
    if (body.get("components")?.takeIf { it.isJsonArray }?.asJsonArray?.any { it.asString !in components } == true) {
        return Reply.invalid("components", "The selected components are invalid.")
    }
    val users = call.accountRecords("users").mapNotNull { it.str("id") }
    for (field in listOf("operator_id", "verified_by_id")) {
        if (body.str(field)?.let { it !in users } == true) return Reply.invalid(field, "The selected ${field.replace('_', ' ')} is invalid.")
    }
    if (body.str("incident_id")?.let { id -> call.accountRecords("incidents").none { it.str("id") == id } } == true) {
        return Reply.invalid("incident_id", "The selected incident id is invalid.")
    }
    maintenanceFields.filter { body.has(it) }.forEach { record.add(it, body.get(it)) }
    record.addProperty("updated_at", System.currentTimeMillis() / 1000)
    return null
}

/** An incident as the app reads it: the record with the asked appends (aircraft, user, tags). */
private fun BackendStandIn.incidentView(record: JsonObject, appends: List<String>): JsonObject = record.deepCopy().apply {
    remove("tags")
    if ("aircraft" in appends) add("aircraft", aircraftSummary(record.str("aircraft_id")))
    if ("user" in appends) add("user", userSummary(record.str("user_id")))
    if ("tags" in appends) add("tags", record.get("tags") ?: JsonArray())
}

/** A maintenance record as the app reads it: the record with the asked appends, components as records. */
private fun BackendStandIn.maintenanceView(record: JsonObject, appends: List<String>): JsonObject = record.deepCopy().apply {
    remove("tags")
    remove("components")
    if ("aircraft" in appends) add("aircraft", aircraftSummary(record.str("aircraft_id")))
    if ("user" in appends) add("user", userSummary(record.str("user_id")))
    if ("operator" in appends) add("operator", userSummary(record.str("operator_id")))
    if ("verified_by" in appends) add("verified_by", userSummary(record.str("verified_by_id")))
    if ("tags" in appends) add("tags", record.get("tags") ?: JsonArray())
    if ("incident" in appends) {
        add("incident", store.byId("incidents", record.str("incident_id") ?: "")?.let { incidentView(it, emptyList()) })
    }
    if ("components" in appends) {
        val ids = record.get("components")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        add("components", JsonArray().apply { ids.mapNotNull { store.byId("components", it) }.forEach { add(it) } })
    }
    if ("flight" in appends) {
        add("flight", store.byId("flights", record.str("flight_id") ?: "")?.deepCopy()?.apply {
            if ("flight.user" in appends) add("user", userSummary(str("user_id")))
        })
    }
}

/** The account of the path ({a}), when the caller is one of its members; 403 otherwise. */
fun Call.memberAccount(): String {
    val account = param("a")
    if (!caller().belongsTo(account)) throw HttpError(Reply.status(403, "Not a member of account $account"))
    return account
}

/** The records of collection [name] that belong to the path's account. */
fun Call.accountRecords(name: String): List<JsonObject> {
    val account = memberAccount()
    return backend.store.all(name).filter { it.belongsTo(account) }
}

/** One record of the path's account; 404 when the account has none with [id]. */
fun Call.accountRecord(name: String, id: String): JsonObject =
    accountRecords(name).firstOrNull { it.str("id") == id } ?: throw HttpError(Reply.status(404, "No $name $id"))

/** A record of [account]: by its account_id, or for users by their account_ids. */
fun JsonObject.belongsTo(account: String): Boolean =
    str("account_id") == account || get("account_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.any { it.asString == account } == true

/** Whether any of [fields] holds [text], case-insensitively (an empty text is in every record). */
fun JsonObject.mentions(text: String, vararg fields: String): Boolean =
    text.isEmpty() || fields.any { str(it)?.contains(text, ignoreCase = true) == true }

/** [items] in the order that order_by (or [defaultBy]) and order (asc unless desc) ask; nulls first when ascending. */
fun Call.ordered(items: List<JsonObject>, defaultBy: String): List<JsonObject> {
    val by = query("order_by") ?: defaultBy
    fun key(record: JsonObject): Comparable<*>? = record.get(by)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let {
        if (it.isNumber) it.asDouble else it.asString.lowercase()
    }
    val sorted = items.sortedWith(compareBy<JsonObject>({ key(it) }, { it.str("id")?.toLongOrNull() }))
    return if (query("order").equals("desc", ignoreCase = true)) sorted.reversed() else sorted
}

/** A user as records name it: id and name only. */
fun BackendStandIn.userSummary(id: String?): JsonElement = store.byId("users", id ?: "")?.let { user ->
    JsonObject().apply { listOf("id", "firstname", "lastname").forEach { add(it, user.get(it)) } }
} ?: JsonNull.INSTANCE

/** An aircraft as records name it: its record, with its aircraft_type also as type. */
fun BackendStandIn.aircraftSummary(id: String?): JsonElement = store.byId("aircraft", id ?: "")?.deepCopy()?.apply {
    add("type", get("aircraft_type"))
} ?: JsonNull.INSTANCE
