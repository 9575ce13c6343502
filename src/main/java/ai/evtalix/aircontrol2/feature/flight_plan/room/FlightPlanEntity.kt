package ai.evtalix.aircontrol2.feature.flight_plan.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Both foreign keys are nullable, so a plan may belong to no account or user. No onDelete action
 * is set, so deleting an account or user still referenced here is rejected. The indices keep those
 * parent-side checks from scanning this table.
 */
@Entity(
    tableName = "flight_plans",
    foreignKeys = [
        ForeignKey(
            entity = AccountEntity::class,
            parentColumns = ["id"],
            childColumns = ["account_id"]
        ),
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["user_id"]
        )
    ],
    indices = [Index(value = ["account_id"]), Index(value = ["user_id"])]
)
/**
 * Lets Room store extraData as one JSON text column.
 */
@TypeConverters(FlightPlanExtraDataConverter::class)
data class FlightPlanEntity(

    @ColumnInfo(name = "account_id")
    val accountId: Int? = null,

    @ColumnInfo(name = "distance")
    val distanceMeters: Double,

    @ColumnInfo(name = "drone_type")
    val droneType: WaypointMissionCameraModelOptionEntity,

    @ColumnInfo(name = "extra_data")
    val extraData: FlightPlanExtraDataEntity,

    @ColumnInfo(name = "flight_duration")
    val flightDurationSec: Long,

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "last_modified")
    val lastModified: Long,

    @ColumnInfo(name = "name")
    val missionName: String,

    @ColumnInfo(name = "photo_count")
    val photoCount: Int,

    @ColumnInfo(name = "saved_path")
    val savePath: String,

    @ColumnInfo(name = "type")
    val type: FlightPlanType,

    @ColumnInfo(name = "user_id")
    val userId: Int? = null,

    @ColumnInfo(name = "waypoint_count")
    val waypointCount: Int,

)
