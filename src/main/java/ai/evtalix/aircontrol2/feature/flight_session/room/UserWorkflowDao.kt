package ai.evtalix.aircontrol2.feature.flight_session.room

import ai.evtalix.aircontrol2.feature.flight_session.room.model.offline.UserWorkflowEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The workflow of each account and user, kept for use while offline.
 */
@Dao
interface UserWorkflowDao {

    /**
     * A second save for the same account and user replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserWorkflow(userWorkflowEntity: UserWorkflowEntity)

    @Query("SELECT * FROM user_workflow_entity WHERE account_id = :accountId AND user_id = :userId")
    suspend fun getUserWorkflow(accountId: Int, userId: Int): UserWorkflowEntity?
}
