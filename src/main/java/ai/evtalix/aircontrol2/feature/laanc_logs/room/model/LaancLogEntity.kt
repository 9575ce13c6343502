/*
 * Defines the Room table that stores one row per LAANC request log, holding request identifiers,
 * state, time window, altitude, pilot contact details and nested request data. Plain values map
 * straight to columns. The embedded operation is flattened into this same table. The list and
 * object fields are not SQLite types, so Room needs type converters to store each of them in a
 * single column.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "laanc_logs"
)
data class LaancLogEntity(
    @PrimaryKey(autoGenerate = true) val id:Long = 0,
    @ColumnInfo(name = "request_id") val requestId: Int,
    @ColumnInfo(name = "account_id") val accountId: Int,
    @ColumnInfo(name = "profile_id") val profileId: Int,
    @ColumnInfo(name = "requester_id") val requesterId: Int,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "has_ended") val hasEnded: Boolean,
    @ColumnInfo(name = "reference_number") val referenceNumber: String?,
    @ColumnInfo(name = "starts_at") val startsAt: Long,
    @ColumnInfo(name = "stops_at") val stopsAt: Long,
    @Embedded(prefix = "operation_") val operation: LaancOperationEntity,
    @ColumnInfo(name = "altitude") val altitude: Int,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "kh_invalidated") val khInvalidated: Boolean?,
    @ColumnInfo(name = "email") val email: String,
    @ColumnInfo(name = "airspace_classes") val airspaceClasses: List<String>,
    @ColumnInfo(name = "facility") val facility: String,
    @ColumnInfo(name = "further_coordination") val furtherCoordination: Boolean,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "phone") val phone: String,
    @ColumnInfo(name = "pilot_id") val pilotId: Int,
    @ColumnInfo(name = "reason") var reason: String?,
    @ColumnInfo(name = "timezone") val timezone: String?,
    @ColumnInfo(name = "created_at") val createdAt: String?,
    @ColumnInfo(name = "updated_at") val updatedAt: String?,
    @ColumnInfo(name = "errors") val errors: List<LaancErrorEntity>?,
    @ColumnInfo(name = "context") val context: LaancContextEntity?,
    @ColumnInfo(name = "pilot") val pilot: LaancPilotEntity?,
    @ColumnInfo(name = "requester") val requester: LaancPilotEntity?,
    @ColumnInfo(name = "logs") val logs: List<LaancTimelineEntity>?,
)
