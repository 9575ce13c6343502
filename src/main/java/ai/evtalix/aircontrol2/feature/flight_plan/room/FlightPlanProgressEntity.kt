package ai.evtalix.aircontrol2.feature.flight_plan.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where a flight plan was left off: one row per plan, replaced on every save.
 */
@Entity(tableName = "flight_plan_progress")
data class FlightPlanProgressEntity(

    @PrimaryKey
    @ColumnInfo(name = "flight_plan_id")
    val flightPlanId: String,

    @ColumnInfo(name = "segment_progress")
    val segmentProgress: Double,

    @ColumnInfo(name = "selected_segment_list")
    val selectedSegmentList: String,

    @ColumnInfo(name = "wayline_id")
    val waylineId: Int,

    @ColumnInfo(name = "waypoint_id")
    val waypointId: Int,
)
