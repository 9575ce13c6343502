/*
 * Rebuilds a session event from JSON by reading four top-level fields, then choosing a concrete
 * payload class for "data" from the event type and from which keys the payload carries. A missing
 * top-level field, unhandled type or unrecognized payload shape returns null rather than throwing,
 * so callers see a null event. Payloads are parsed with a separate Gson, so adapters registered on
 * the calling Gson do not apply to them.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.serializers

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.checklist.FlightSessionEventChecklistDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.FlightSessionEventTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.flight_note.FlightSessionNoteEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.risk_assessment.FlightSessionEventRiskAssessmentDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.session_note.SessionNoteEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSessionEndedAtEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSessionStatusEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSystemEventDataDto
import ai.evtalix.aircontrol2.util.ext.asNullableJson
import ai.evtalix.aircontrol2.util.ext.asNullableLong
import ai.evtalix.aircontrol2.util.ext.asNullableString

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class FlightSessionEventSerializer : JsonDeserializer<CreateFlightSessionEventDto> {

    companion object {
        private const val TAG = "FlightSessionEventSerializer"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CreateFlightSessionEventDto? {
        if (json == null) {
            throw NullPointerException("Json is null")
        }

        val root = json.asNullableJson() ?: return null

        val type = root["type"] ?: return null
        // Only a missing key returns null; a "data" holding JSON null or a non-object value fails
        // the cast and throws ClassCastException.
        val data = root["data"] as JsonObject? ?: return null
        val sessionUuid = root["flight_session_uuid"].asNullableString()  ?: return null
        val timestamp = root["timestamp"].asNullableLong() ?: return null

        // type.asString throws if "type" holds an object or array.
        val dtoType = FlightSessionEventTypeDto.fromString(type.asString)

        val gson = Gson()
        val eventData: ICreateFlightSessionEventDataDto = when (dtoType) {
                FlightSessionEventTypeDto.WORKFLOW_STEP_EXECUTION -> {
                    // The key's presence alone decides: even "risk_assessment_id": null selects
                    // the risk-assessment payload, because get returns JsonNull rather than null
                    // for an explicit null.
                    if (data.get("risk_assessment_id") != null) {
                        gson.fromJson(data, FlightSessionEventRiskAssessmentDataDto::class.java)
                    } else {
                        gson.fromJson(data, FlightSessionEventChecklistDataDto::class.java)
                    }
                }

                FlightSessionEventTypeDto.FLIGHT_NOTE -> {
                    gson.fromJson(data, FlightSessionNoteEventDataDto::class.java)
                }

                FlightSessionEventTypeDto.FLIGHT_SESSION -> {
                    when {
                        // Order matters: a payload with all four origin keys is a system event
                        // even if it also has status, notes or ended_at; after that status wins
                        // over notes, and notes over ended_at. For example, {"status": ...,
                        // "notes": ...} becomes a status event.
                        data.has("origin_method") && data.has("origin_system") && data.has("origin_env") && data.has("is_externally_flown") -> {
                            gson.fromJson(data, FlightSystemEventDataDto::class.java)
                        }

                        data.has("status") -> {
                            gson.fromJson(data, FlightSessionStatusEventDataDto::class.java)
                        }

                        data.has("notes") -> {
                            gson.fromJson(data, SessionNoteEventDataDto::class.java)
                        }

                        data.has("ended_at") -> {
                            gson.fromJson(data, FlightSessionEndedAtEventDto::class.java)
                        }

                        else -> {
                            // A session payload with none of these keys drops the whole event,
                            // without the log line the outer fallback writes.
                            return null
                        }
                    }
                }

                else -> {
                    // Event types other than the three above are not built here, so the whole
                    // event is dropped.
                    Log.d(TAG, "deserialize: Not available")
                    return null
                }
            }

        // Only the parsed enum is kept as the type; the raw type string is not stored.
        return CreateFlightSessionEventDto(
            flight_session_uuid = sessionUuid,
            timestamp = timestamp,
            type = dtoType,
            data = eventData
        )
    }
}
