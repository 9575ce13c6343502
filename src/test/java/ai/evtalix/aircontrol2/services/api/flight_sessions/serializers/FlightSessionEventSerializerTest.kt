/*
 * Round-trips each kind of queued flight session event through a Gson that has
 * FlightSessionEventSerializer registered. Malformed or unknown events are expected to read back
 * as null instead of throwing. Each event is written with toJson and read back with the same Gson
 * instance. The read-back event must equal the original. The data classes must therefore be told
 * apart from the JSON alone.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.serializers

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

import android.app.Application

import com.google.gson.GsonBuilder

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Flight session events made offline wait in the database as JSON and are read back for upload
 * through the app's Gson, which has this deserializer registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightSessionEventSerializerTest {

    /**
     * The adapter is registered only for CreateFlightSessionEventDto. Nested data is handled by
     * whatever that adapter does with it.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(CreateFlightSessionEventDto::class.java, FlightSessionEventSerializer())
        .create()

    /**
     * The result is nullable because the tests expect the deserializer to give null for events it
     * rejects.
     */
    private fun read(json: String): CreateFlightSessionEventDto? = gson.fromJson(json, CreateFlightSessionEventDto::class.java)

    @Test
    fun queuedEventsReadBackAsTheEventsQueued() {
        val step = FlightSessionEventTypeDto.WORKFLOW_STEP_EXECUTION
        val session = FlightSessionEventTypeDto.FLIGHT_SESSION
        // Both WORKFLOW_STEP_EXECUTION events and all four FLIGHT_SESSION events share a type
        // value. Within one type, only the fields of data can pick the right data class on the way
        // back.
        val queued = listOf(
            step to FlightSessionEventChecklistDataDto(3, 7, listOf("a", "b")),
            step to FlightSessionEventRiskAssessmentDataDto(4, 8, listOf(SessionEventRiskAssessmentAnswerDto("q", "a"))),
            FlightSessionEventTypeDto.FLIGHT_NOTE to FlightSessionNoteEventDataDto("flight-1", "gusty"),
            session to FlightSystemEventDataDto(origin_method = "manual", is_externally_flown = false),
            session to FlightSessionStatusEventDataDto(GetFlightSessionStatusDto.FLYING),
            session to SessionNoteEventDataDto("all good"),
            session to FlightSessionEndedAtEventDto(1_700_000_100L),
        ).map { (type, data) -> CreateFlightSessionEventDto("session-1", type, 1_700_000_000L, data) }

        for (event in queued) {
            // assertEquals uses equals, so every field of the event and its data must survive the
            // round trip.
            assertEquals(event, read(gson.toJson(event)))
        }
    }

    @Test
    fun eventsMissingTheirPartsOrOfUnknownKindsAreSkipped() {
        // There is no data object, so the whole event is dropped.
        assertNull(read("""{"flight_session_uuid": "s", "type": "flight_note", "timestamp": 1}"""))
        // "mission" names no event type the deserializer reads, even though data is present.
        assertNull(read("""{"flight_session_uuid": "s", "type": "mission", "timestamp": 1, "data": {}}"""))
        // The type is known, but data matches none of the flight session data shapes.
        assertNull(read("""{"flight_session_uuid": "s", "type": "flight_session", "timestamp": 1, "data": {"colour": "red"}}"""))
    }
}
