/*
 * Defines the Room row for one saved flight plan in the flight_plans table. Counts, distance,
 * duration and the save path sit in their own columns, and accountId and userId may be null. The
 * extraData object is flattened into one JSON text column through FlightPlanExtraDataConverter.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "flight_plans")
@TypeConverters(FlightPlanExtraDataConverter::class)
data class FlightPlanEntity(

    @ColumnInfo(name = "account_id")
    val accountId: Int? = null,

    @ColumnInfo(name = "distance_meters")
    val distanceMeters: Double,

    @ColumnInfo(name = "drone_type")
    val droneType: WaypointMissionCameraModelOptionEntity,

    @ColumnInfo(name = "extra_data")
    val extraData: FlightPlanExtraDataEntity,

    @ColumnInfo(name = "flight_duration_sec")
    val flightDurationSec: Long,

    @PrimaryKey
    @ColumnInfo(name = "flight_plan_id")
    val id: String,

    @ColumnInfo(name = "last_modified")
    val lastModified: Long,

    @ColumnInfo(name = "mission_name")
    val missionName: String,

    @ColumnInfo(name = "photo_count")
    val photoCount: Int,

    @ColumnInfo(name = "base_path")
    val savePath: String,

    @ColumnInfo(name = "type")
    val type: FlightPlanType,

    @ColumnInfo(name = "user_id")
    val userId: Int? = null,

    @ColumnInfo(name = "waypoint_count")
    val waypointCount: Int,

)
