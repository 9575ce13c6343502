/*
 * Translates flight-session domain events to and from the CreateFlightSessionEventDto form used by
 * the flight sessions API. Each outgoing mapper picks a type tag and wraps its fields in an
 * event-specific data payload. Each incoming mapper casts that payload back to the class it
 * expects and rebuilds the event. The type tag does not single out a payload: several events share
 * WORKFLOW_STEP_EXECUTION or FLIGHT_SESSION, so the caller must choose the decoder that matches
 * the payload class. Timestamps pass through unchanged, but the ended-at value crosses between
 * milliseconds and seconds.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.ended_at.EndedAtEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.ChecklistEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightStatusEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.RiskAssessmentEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.RiskAssessmentEventAnswer
import ai.evtalix.aircontrol2.feature.flight_session.model.event.SessionNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.system.FlightSystemEvent
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightSessionStatusDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.checklist.FlightSessionEventChecklistDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.FlightSessionEventTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.flight_note.FlightSessionNoteEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.risk_assessment.FlightSessionEventRiskAssessmentDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.risk_assessment.SessionEventRiskAssessmentAnswerDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.session_note.SessionNoteEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSessionEndedAtEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSessionStatusEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSystemEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginSystemDto
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Checklist executions carry the workflow step execution tag, the same tag the risk assessment
 * mapper uses, so only the payload class tells the two apart.
 */
fun ChecklistEvent.toCreateFlightSessionEventDto() = CreateFlightSessionEventDto(
    flightSessionUUD,
    FlightSessionEventTypeDto.WORKFLOW_STEP_EXECUTION,
    timestamp,
    FlightSessionEventChecklistDataDto(
        workflowStepId,
        checklistId,
        checklistItemIds
    )
)

fun CreateFlightSessionEventDto.toChecklistEvent(): ChecklistEvent {
    // Throws ClassCastException if the payload is not checklist data, so call this only for events
    // that hold that payload, such as those built by the checklist encoder.
    val data = data as FlightSessionEventChecklistDataDto
    return ChecklistEvent(
        flight_session_uuid,
        timestamp,
        data.workflow_step_id,
        data.checklist_id,
        data.checklist_item_ids
    )
}

fun RiskAssessmentEvent.toCreateFlightSessionEventDto(): CreateFlightSessionEventDto {
    return CreateFlightSessionEventDto(
        flightSessionUUD,
        FlightSessionEventTypeDto.WORKFLOW_STEP_EXECUTION,
        timestamp,
        FlightSessionEventRiskAssessmentDataDto(
            workflow_step_id = workflowStepId,
            risk_assessment_id = riskAssessmentId,
            risk_assessment_question_answer = riskAssessmentQuestionAnswer.map {
                // Each answer is converted individually, so list order and length are kept.
                it.toSessionEventRiskAssessmentAnswerDto()
            }
        )
    )
}
fun CreateFlightSessionEventDto.toRiskAssessmentEvent(): RiskAssessmentEvent {
    // Same cast rule as the checklist decoder: any other payload class throws, even though both
    // events share the workflow step execution tag.
    val data = data as FlightSessionEventRiskAssessmentDataDto
    return RiskAssessmentEvent(
        flight_session_uuid,
        timestamp,
        data.workflow_step_id,
        data.risk_assessment_id,
        data.risk_assessment_question_answer.map {
            it.toRiskAssessmentEventAnswer()
        }
    )
}

/**
 * The two answer mappers rename the ids between camelCase and snake_case in both directions, so an
 * answer is unchanged after an encode and decode round trip.
 */
fun RiskAssessmentEventAnswer.toSessionEventRiskAssessmentAnswerDto(): SessionEventRiskAssessmentAnswerDto {
    return SessionEventRiskAssessmentAnswerDto(
        question_id = questionId,
        answer_id = answerId,
    )
}

fun SessionEventRiskAssessmentAnswerDto.toRiskAssessmentEventAnswer(): RiskAssessmentEventAnswer {
    return RiskAssessmentEventAnswer(
        questionId = question_id,
        answerId = answer_id,
    )
}

/**
 * The domain status goes out through GetFlightSessionStatusDto.from, and toFlightStatusEvent
 * reverses this with toGetFlightSessionStatus.
 */
fun FlightStatusEvent.toCreateFlightSessionEventDto() = CreateFlightSessionEventDto(
    flightSessionUUD,
    FlightSessionEventTypeDto.FLIGHT_SESSION,
    timestamp,
    FlightSessionStatusEventDataDto(GetFlightSessionStatusDto.from(status))
)

/**
 * Origin system and origin method are sent as their display names, and toFlightSessionSystem looks
 * them back up by name.
 */
fun FlightSystemEvent.toCreateFlightSessionEventDto() = CreateFlightSessionEventDto(
    flightSessionUUD,
    FlightSessionEventTypeDto.FLIGHT_SESSION,
    timestamp,
    FlightSystemEventDataDto(
        origin_env = originEnv,
        origin_system = originSystem.displayName,
        origin_method = originMethod.displayName,
        is_externally_flown = isExternallyFlown
    )
)

/**
 * The ended-at time is sent in whole seconds and any sub-second part is truncated, so 1500 ms is
 * sent as 1.
 */
fun EndedAtEvent.toCreateFlightSessionEventDto() = CreateFlightSessionEventDto(
    flightSessionUUD,
    FlightSessionEventTypeDto.FLIGHT_SESSION,
    timestamp,
    FlightSessionEndedAtEventDto(endedAtInMilliseconds.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds)
)

/**
 * Flight notes are the only event here with their own FLIGHT_NOTE tag, and they also carry the
 * UUID of the flight the note belongs to.
 */
fun FlightNoteEvent.toCreateFlightSessionEventDto() = CreateFlightSessionEventDto(
    flightSessionUUD,
    FlightSessionEventTypeDto.FLIGHT_NOTE,
    timestamp,
    FlightSessionNoteEventDataDto(flightUUID, note)
)

/**
 * Session-wide notes share the FLIGHT_SESSION tag with status, system and ended-at events.
 */
fun SessionNoteEvent.toCreateFlightSessionEventDto() = CreateFlightSessionEventDto(
    flightSessionUUD,
    FlightSessionEventTypeDto.FLIGHT_SESSION,
    timestamp,
    SessionNoteEventDataDto(notes)
)

fun CreateFlightSessionEventDto.toFlightStatusEvent(): FlightStatusEvent {
    // The cast throws ClassCastException for any payload other than status data.
    val data = data as FlightSessionStatusEventDataDto
    return FlightStatusEvent(
        flight_session_uuid,
        timestamp,
        status = data.status.toGetFlightSessionStatus()
    )
}

/**
 * Seconds are scaled back to milliseconds, so a value sent as 1 returns as 1000, and the 500 ms
 * dropped on encoding is not recovered.
 */
fun CreateFlightSessionEventDto.toEndedAtEvent(): EndedAtEvent {
    val data = data as FlightSessionEndedAtEventDto
    return EndedAtEvent(
        endedAtInMilliseconds = data.endedAt.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
        flight_session_uuid,
        timestamp
    )
}

fun CreateFlightSessionEventDto.toFlightNoteEvent(): FlightNoteEvent {
    val data = data as FlightSessionNoteEventDataDto
    return FlightNoteEvent(
        flight_session_uuid,
        timestamp,
        flightUUID = data.flight_uuid,
        note = data.note,
    )
}

fun CreateFlightSessionEventDto.toSessionNoteEvent(): SessionNoteEvent {
    val data = data as SessionNoteEventDataDto
    return SessionNoteEvent(
        flight_session_uuid,
        timestamp,
        notes = data.notes,
    )
}

fun CreateFlightSessionEventDto.toFlightSessionSystem(): FlightSystemEvent {
    // Display names that match no constant fall back to fixed default origin constants instead of
    // failing, and a missing externally-flown flag reads as false. Only a payload of another class
    // makes the cast throw.
    val data = this.data as FlightSystemEventDataDto
    return FlightSystemEvent(
        originSystem = OriginSystemDto.fromDisplayName(data.origin_system)
            ?: OriginSystemDto.AC,
        originEnv = data.origin_env,
        originMethod = OriginMethodDto.fromDisplayName(data.origin_method)
            ?: OriginMethodDto.DJI,
        isExternallyFlown = data.is_externally_flown ?: false,
        flightSessionUUD = this.flight_session_uuid,
        timestamp = this.timestamp
    )
}
