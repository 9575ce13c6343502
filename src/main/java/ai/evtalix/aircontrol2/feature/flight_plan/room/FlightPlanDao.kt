/*
 * Room data access for flight plans and their saved progress: inserts, upserts, lookups by plan
 * id, lists filtered by owner, and deletes by plan id.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface FlightPlanDao {

    /**
     * Uses the default ABORT strategy, so adding a plan whose id already exists fails.
     */
    @Insert
    fun addFlightPlan(entity: FlightPlanEntity)

    /**
     * REPLACE keeps one progress row per plan, since saving again overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFlightPlanProgress(entity: FlightPlanProgressEntity)

    @Upsert
    fun updateFlightPlan(flightPlan: FlightPlanEntity)

    @Query("SELECT * FROM flight_plans WHERE flight_plan_id = :id")
    suspend fun getFlightPlan(id: String): FlightPlanEntity?

    @Query("SELECT * FROM flight_plan_progress WHERE flight_plan_id = :flightPlanId LIMIT 1")
    suspend fun getFlightPlanProgress(flightPlanId: String): FlightPlanProgressEntity?

    @Query("SELECT * FROM flight_plans WHERE user_id is null and account_id is null")
    suspend fun getFlightPlans(): List<FlightPlanEntity>

    /**
     * Both ids must match, and rows with null owner ids never match here.
     */
    @Query("SELECT * FROM flight_plans WHERE user_id == :userId AND account_id  == :accountId")
    suspend fun getFlightPlans(userId: Int, accountId: Int): List<FlightPlanEntity>

    @Query("DELETE FROM flight_plans WHERE flight_plan_id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM flight_plan_progress WHERE flight_plan_id = :flightPlanId")
    suspend fun deleteProgress(flightPlanId: String)
}
