/*
 * Stand-in for the backend's flight session endpoints (create, the session events, a session with its mission, flights
 * and workflow executions) and for the checklists and risk assessments that workflow steps are run with, part of the
 * backend stand-in (BackendStandIn.kt). Sessions are kept in the shape of the profile's flight sessions
 * (flight_sessions: uuid, status, user_id, workflow_id...); the workflow that a session runs is in `workflows`, and
 * each step run of a session is kept in `workflow_step_executions`, grouped by section in `workflow_executions`.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

private val sessionStates = listOf("pre_flight", "flying", "post_flight", "planning", "complete", "canceled")

fun BackendStandIn.flightSessionRoutes() {
    // Create: a new session starts pre-flight, flown by the user sent or else the caller.
    route("POST", "v1/account/{a}/flight-sessions") { call ->
        val caller = call.caller()
        val body = call.json
        val uuid = body.str("uuid") ?: return@route Reply.invalid("uuid", "The uuid field is required.")
        if (store.all("flight_sessions").any { it.str("uuid") == uuid }) {
            return@route Reply.invalid("uuid", "The uuid has already been taken.")
        }
        body.str("workflow_id")?.let {
            if (store.byId("workflows", it) == null) return@route Reply.invalid("workflow_id", "The selected workflow id is invalid.")
        }
        body.str("mission_uuid")?.let { missionUuid ->
            if (store.all("missions").none { it.str("uuid") == missionUuid }) {
                return@route Reply.invalid("mission_uuid", "The selected mission uuid is invalid.")
            }
        }
        val latitude = body.str("latitude")?.toDoubleOrNull()
        val longitude = body.str("longitude")?.toDoubleOrNull()
        val session = JsonObject().apply {
            addProperty("uuid", uuid)
            addProperty("status", "pre_flight")
            addProperty("started_at", body.str("started_at")?.toLong() ?: (System.currentTimeMillis() / 1000))
            add("ended_at", JsonNull.INSTANCE)
            listOf("origin_system", "origin_method", "origin_env").forEach { add(it, body.get(it) ?: JsonNull.INSTANCE) }
            add("is_externally_flown", JsonNull.INSTANCE)
            add("notes", JsonNull.INSTANCE)
            add("location", if (latitude == null || longitude == null) JsonNull.INSTANCE else JsonObject().apply {
                addProperty("type", "Point")
                add("coordinates", JsonArray().apply { add(longitude); add(latitude) })
            })
            addProperty("user_id", body.str("user_id")?.toInt() ?: caller.get("id").asInt)
            add("mission_uuid", body.get("mission_uuid") ?: JsonNull.INSTANCE)
            add("workflow_id", body.get("workflow_id") ?: JsonNull.INSTANCE)
            addProperty("account_id", call.param("a").toInt())
        }
        store.add("flight_sessions", session)
        Reply.wrap(session, status = 201)
    }

    // An event is applied to its session as it comes: a workflow step run, a status, notes, the end, the origin,
    // a note on one of its flights.
    route("POST", "v1/account/{a}/flight-session-events") { call ->
        call.caller()
        val body = call.json
        val session = store.all("flight_sessions").firstOrNull {
            it.str("uuid") == body.str("flight_session_uuid") && it.str("account_id") == call.param("a")
        } ?: return@route Reply.invalid("flight_session_uuid", "The selected flight session uuid is invalid.")
        val data = body.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return@route Reply.invalid("data", "The data field is required.")
        val timestamp = body.str("timestamp")?.toLong() ?: (System.currentTimeMillis() / 1000)
        when (body.str("type")) {
            "workflow_step_execution" -> execute(session, data, timestamp)?.let { return@route it }
            "flight_session" -> {
                data.str("status")?.let {
                    if (it !in sessionStates) return@route Reply.invalid("data.status", "The selected status is invalid.")
                    session.addProperty("status", it)
                }
                if (data.has("notes")) session.add("notes", data.get("notes"))
                // A session that is given its end is complete, unless it was canceled.
                data.str("ended_at")?.let {
                    session.addProperty("ended_at", it.toLong())
                    if (session.str("status") != "canceled") session.addProperty("status", "complete")
                }
                listOf("origin_system", "origin_method", "origin_env", "is_externally_flown")
                    .filter { data.has(it) }.forEach { session.add(it, data.get(it)) }
            }
            "flight_note" -> {
                val flightUuid = data.str("flight_uuid") ?: return@route Reply.invalid("data.flight_uuid", "The flight uuid field is required.")
                val flight = store.all("flights").firstOrNull { it.str("uuid") == flightUuid }
                // A note on a flight not yet imported waits for its import (FlightRoutes).
                if (flight != null) flight.add("notes", data.get("note"))
                else store.add("flight_notes", JsonObject().apply { addProperty("flight_uuid", flightUuid); add("note", data.get("note")) })
            }
            else -> return@route Reply.invalid("type", "The selected type is invalid.")
        }
        Reply.wrap(body, status = 201)
    }

    route("GET", "v1/account/{a}/flight-sessions/{uuid}") { call ->
        call.caller()
        val session = store.all("flight_sessions").firstOrNull {
            it.str("uuid") == call.param("uuid") && it.str("account_id") == call.param("a")
        } ?: return@route Reply.status(404, "No flight session ${call.param("uuid")}")
        val appends = call.queries("appends")
        val answer = session.deepCopy()
        if ("mission" in appends) answer.add("mission", sessionMission(session) ?: JsonNull.INSTANCE)
        if ("flights" in appends) {
            answer.add("flights", JsonArray().apply {
                store.all("flights").filter { it.str("flight_session_uuid") == session.str("uuid") }.forEach { add(it) }
            })
        }
        if ("workflow_executions" in appends) answer.add("workflow_executions", executions(session))
        Reply.wrap(answer)
    }

    route("GET", "v1/account/{a}/checklists") { call ->
        call.caller()
        Reply.page(call, templates("checklists", call))
    }

    route("GET", "v1/account/{a}/risk-assessments") { call ->
        call.caller()
        Reply.page(call, templates("risk_assessments", call))
    }
}

/** The account's checklists or risk assessments by title, the retired ones left out when asked. */
private fun BackendStandIn.templates(name: String, call: Call): List<JsonObject> =
    store.all(name).filter { it.str("account_id") == call.param("a") }
        .filter { call.query("exclude_retired") != "true" || it.str("retired") != "true" }
        .sortedWith(compareBy({ it.str("title") }, { it.str("id")?.toInt() }))

/** The steps of the session's workflow. */
private fun BackendStandIn.workflowSteps(session: JsonObject): List<JsonObject> =
    session.str("workflow_id")?.let { store.byId("workflows", it) }?.arrayAt("workflow_steps")
        ?.map { it.asJsonObject } ?: emptyList()

/**
 * Keeps a run of a workflow step of the session: the items of a checklist that were ticked, or the answers to a risk
 * assessment's questions; it replaces an earlier run of the same step. Answers 422 for a step, checklist, risk
 * assessment, item or answer that there is none of; null when it was kept.
 */
private fun BackendStandIn.execute(session: JsonObject, data: JsonObject, timestamp: Long): Reply? {
    val stepId = data.str("workflow_step_id")
    val step = workflowSteps(session).firstOrNull { it.str("id") == stepId }
        ?: return Reply.invalid("data.workflow_step_id", "The selected workflow step id is invalid.")
    val run = JsonObject().apply {
        addProperty("flight_session_uuid", session.str("uuid"))
        addProperty("workflow_step_id", step.get("id").asInt)
        addProperty("completed_at", timestamp)
    }
    if (data.has("risk_assessment_id")) {
        val assessment = store.byId("risk_assessments", data.str("risk_assessment_id") ?: "")
            ?: return Reply.invalid("data.risk_assessment_id", "The selected risk assessment id is invalid.")
        val questions = assessment.arrayAt("items")?.map { it.asJsonObject }.orEmpty()
        val answers = data.arrayAt("risk_assessment_question_answer") ?: JsonArray()
        answers.map { it.asJsonObject }.forEach { given ->
            val question = questions.firstOrNull { it.str("id") == given.str("question_id") }
            if (question?.arrayAt("answers")?.any { it.asJsonObject.str("id") == given.str("answer_id") } != true) {
                return Reply.invalid("data.risk_assessment_question_answer", "The selected answer is invalid.")
            }
        }
        run.addProperty("type", "risk_assessment")
        run.addProperty("template_id", assessment.get("id").asInt)
        run.add("answers", answers)
    } else {
        val checklist = store.byId("checklists", data.str("checklist_id") ?: "")
            ?: return Reply.invalid("data.checklist_id", "The selected checklist id is invalid.")
        val ticked = data.arrayAt("checklist_item_ids") ?: JsonArray()
        val items = checklist.arrayAt("items")?.map { it.asJsonObject.str("id") }.orEmpty()
        if (ticked.any { it.asString !in items }) {
            return Reply.invalid("data.checklist_item_ids", "The selected checklist item ids are invalid.")
        }
        run.addProperty("type", "checklist")
        run.addProperty("template_id", checklist.get("id").asInt)
        run.add("checklist_item_ids", ticked)
    }
    val section = step.str("section")
    val execution = store.all("workflow_executions").firstOrNull {
        it.str("flight_session_uuid") == session.str("uuid") && it.str("section") == section
    } ?: store.add("workflow_executions", JsonObject().apply {
        addProperty("flight_session_uuid", session.str("uuid"))
        addProperty("section", section)
    })
    run.add("workflow_execution_id", execution.get("id"))
    store.all("workflow_step_executions").removeIf {
        it.str("flight_session_uuid") == session.str("uuid") && it.str("workflow_step_id") == step.str("id")
    }
    store.add("workflow_step_executions", run)
    return null
}

/**
 * The session's workflow runs, one a section, with their steps as the app reads them (ExistingWorkflowExecutionDto):
 * a checklist's items each ticked or not, a risk assessment's questions each with the answer given and the score of
 * the answers. A section is complete when each of its required steps is.
 */
private fun BackendStandIn.executions(session: JsonObject): JsonArray {
    val workflow = session.str("workflow_id")?.let { store.byId("workflows", it) }
    val steps = workflowSteps(session)
    val runs = store.all("workflow_step_executions").filter { it.str("flight_session_uuid") == session.str("uuid") }
    return JsonArray().apply {
        store.all("workflow_executions").filter { it.str("flight_session_uuid") == session.str("uuid") }.forEach { execution ->
            val sectionRuns = runs.filter { it.str("workflow_execution_id") == execution.str("id") }
                .sortedBy { run -> steps.indexOfFirst { it.str("id") == run.str("workflow_step_id") } }
            val answers = sectionRuns.map { run ->
                stepAnswer(run, steps.first { it.str("id") == run.str("workflow_step_id") }, workflow)
            }
            val complete = steps.filter { it.str("section") == execution.str("section") && it.str("required") == "true" }
                .all { step -> answers.any { it.str("workflow_step_id") == step.str("id") && it.str("is_complete") == "true" } }
            add(JsonObject().apply {
                add("id", execution.get("id"))
                addProperty("is_complete", complete)
                addProperty("section", execution.str("section"))
                add("steps", JsonArray().apply { answers.forEach { add(it) } })
            })
        }
    }
}

private fun BackendStandIn.stepAnswer(run: JsonObject, step: JsonObject, workflow: JsonObject?): JsonObject {
    val checklist = run.str("type") == "checklist"
    val template = store.get(if (checklist) "checklists" else "risk_assessments", run.str("template_id")!!)
    val items = JsonArray()
    var score = 0
    template.arrayAt("items")?.map { it.asJsonObject }.orEmpty().forEach { item ->
        if (checklist) {
            val ticked = run.arrayAt("checklist_item_ids")!!.any { it.asString == item.str("id") }
            items.add(item.deepCopy().apply { addProperty("is_completed", ticked) })
        } else {
            val given = run.arrayAt("answers")!!.map { it.asJsonObject }
                .firstOrNull { it.str("question_id") == item.str("id") }?.str("answer_id")
            score += item.arrayAt("answers")?.map { it.asJsonObject }.orEmpty()
                .firstOrNull { it.str("id") == given }?.get("score")?.asInt ?: 0
            items.add(item.deepCopy().apply {
                addProperty("answer_given", given)
                addProperty("is_completed", given != null)
            })
        }
    }
    return JsonObject().apply {
        add("items", items)
        add("workflow_step_id", step.get("id"))
        add("workflow_version", workflow?.get("version") ?: JsonNull.INSTANCE)
        addProperty("type", run.str("type"))
        addProperty("is_complete", items.all { it.asJsonObject.str("is_completed") == "true" })
        add("title", template.get("title"))
        add("version", template.get("version"))
        add("required", step.get("required"))
        add("completed_at", run.get("completed_at"))
        add("execution_id", run.get("id"))
        add("execution_template_id", template.get("id"))
        add("original_id", template.get("original_id"))
        if (checklist) add("risk_score", JsonNull.INSTANCE) else addProperty("risk_score", score)
    }
}

/** The session's mission as the session answers it (GetFlightSessionMissionDto: its status upper-case). */
private fun BackendStandIn.sessionMission(session: JsonObject): JsonObject? {
    val mission = store.all("missions").firstOrNull { it.str("uuid") == session.str("mission_uuid") } ?: return null
    return JsonObject().apply {
        listOf("id", "uuid", "title", "stops_at", "timezone", "updated_at", "created_at", "workflow_id", "account_id")
            .forEach { add(it, mission.get(it) ?: JsonNull.INSTANCE) }
        addProperty("status", mission.str("status")?.uppercase())
        addProperty("starts_at", mission.str("starts_at")?.toLong() ?: mission.get("created_at").asLong)
        addProperty("user_supplied_workflow", mission.str("workflow_id") != null)
    }
}

private fun JsonObject.objectAt(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

private fun JsonObject.arrayAt(name: String): JsonArray? = get(name)?.takeIf { it.isJsonArray }?.asJsonArray
