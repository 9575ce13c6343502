/*
 * Room access to the flight_session_event table. Queries select rows by account and aircraft
 * profile, by session UUID (fs_uuid), by flight id or by event type, and return a list or a single
 * nullable row. Writes go through one insert that replaces on conflict, plus a delete by row id.
 * The single-row lookups return null when nothing matches, so a caller can check whether an event
 * is already stored before inserting one.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FlightSessionEventDao {

    /**
     * event_type is compared with an FSEventType parameter here, while later queries compare it
     * with literal names such as 'SESSION_UPDATE'. Both styles agree only while the stored value
     * is the enum constant's name.
     */
    @Query(
        "select * from flight_session_event where account_id=:accountId and " +
                "aircraft_profile_id=:profileId and event_type = :eventType "
    )
    fun getEventsByEventType(accountId: Int, profileId: Int,
        eventType: FSEventType
    ): List<FlightSessionEventEntity>


    /**
     * With a null UUID, fs_uuid = NULL is never true in SQL, so the result is an empty list.
     */
    @Query("select * from flight_session_event where fs_uuid=:flightSessionUUID and event_type = :eventType")
    fun getEventsBySessionAndEventType(flightSessionUUID: String?, eventType: FSEventType): List<FlightSessionEventEntity>

    /**
     * REPLACE deletes any row that clashes on the primary key or a unique constraint and then
     * inserts the new one, so re-saving an event overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createSessionEvent(flightSessionEventEntity: FlightSessionEventEntity)

    /**
     * Uses the same filter as getEventsBySessionAndEventType, but Room returns only the first
     * matching row, or null if none match.
     */
    @Query("select * from flight_session_event where fs_uuid=:flightSessionUUID and event_type = :eventType")
    fun getExistingEventRecord(flightSessionUUID: String, eventType: FSEventType): FlightSessionEventEntity?

    @Query(
        "select * from flight_session_event where fs_uuid=:flightSessionUUID " +
                "and event_type='SESSION_UPDATE' and fs_event_data like '%' || :sessionUpdate || '%'"
    )
    /**
     * Matches a SESSION_UPDATE row whose fs_event_data text contains the bound status value
     * anywhere, and returns the first match or null.
     */
    fun checkExistingSessionUpdate(
        flightSessionUUID: String,
        sessionUpdate: GetFlightSessionStatus
    ): FlightSessionEventEntity?


    @Query("select * from flight_session_event where fs_uuid=:flightSessionUUID and event_type = 'SESSION_UPDATE'")
    fun getEventsByFlightSessionUUID(flightSessionUUID: String): List<FlightSessionEventEntity>

    /**
     * Filters on flight_id alone, with no account, profile or event type restriction.
     */
    @Query("select * from flight_session_event where flight_id=:flightId")
    fun getEventsByFlightId(flightId: String): List<FlightSessionEventEntity>

    /**
     * Returns only CHECKLIST_EXECUTION rows, with no ASSESSMENT_EXECUTION rows, and an empty list
     * for a null UUID.
     */
    @Query("select * from flight_session_event where fs_uuid=:flightSessionUUID and event_type='CHECKLIST_EXECUTION'")
    fun getWorkflowEventsByFlightSessionUUID(flightSessionUUID: String?): List<FlightSessionEventEntity>

    /**
     * Returns one fs_uuid per event row without DISTINCT, so a session with several events appears
     * several times.
     */
    @Query("select fs_uuid from flight_session_event where account_id=:accountId and aircraft_profile_id=:profileId")
    fun getAllEventSessionUUIDs(accountId: Int, profileId: Int): List<String>

    /**
     * A checklist execution is identified by session, workflow step and form together. The same
     * triple with ASSESSMENT_EXECUTION is looked up separately below.
     */
    @Query("select * from flight_session_event where fs_uuid=:flightSessionUUID and workflow_step_id=:workflowStepId and form_id=:formId and event_type='CHECKLIST_EXECUTION'")
    fun checkExistingChecklistExecution(
        flightSessionUUID: String,
        workflowStepId: Int,
        formId: Int
    ): FlightSessionEventEntity?


    @Query("select * from flight_session_event where fs_uuid=:flightSessionUUID and workflow_step_id=:workflowStepId and form_id=:formId and event_type='ASSESSMENT_EXECUTION'")
    fun checkExistingAssessmentExecution(
        flightSessionUUID: String,
        workflowStepId: Int,
        formId: Int
    ): FlightSessionEventEntity?

    @Query("select * from flight_session_event where account_id=:accountId and aircraft_profile_id=:profileId and fs_uuid=:missionUUID and mission_id=:missionId and event_type='MISSION_UPDATE'")
    fun getMissionTransitionEvent(accountId: Int, profileId: Int, missionId: Int?, missionUUID:String?): FlightSessionEventEntity?

    @Query("delete from flight_session_event where id=:id")
    fun deleteEvent(id: Int)
}
