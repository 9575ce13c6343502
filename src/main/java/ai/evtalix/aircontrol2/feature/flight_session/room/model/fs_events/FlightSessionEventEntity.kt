package ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A flight session event kept until it can be sent. data is the event's JSON. An id of 0 lets the
 * database assign one.
 */
@Entity(tableName = "flight_session_event_entity")
data class FlightSessionEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "account_id") val accountId: Int,
    @ColumnInfo(name = "profile_id") val profileId: Int,
    @ColumnInfo(name = "flight_session_uuid") val flightSessionUUID: String?,
    @ColumnInfo(name = "event_type") val eventType: FSEventType,
    @ColumnInfo(name = "data") val data: String,
    @ColumnInfo(name = "workflow_step_id") val workflowStepId: Int? = null,
    @ColumnInfo(name = "execution_form_id") val executionFormId: Int? = null,
    @ColumnInfo(name = "mission_id") val missionId: Int? = null,
    @ColumnInfo(name = "mission_uuid") val missionUUID: String? = null,
    @ColumnInfo(name = "session_update_status") val sessionUpdateStatus: GetFlightSessionStatus? = null,
    @ColumnInfo(name = "flight_id") val flightId: String? = null,
)
