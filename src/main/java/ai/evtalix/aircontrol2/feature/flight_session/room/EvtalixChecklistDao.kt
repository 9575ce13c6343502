package ai.evtalix.aircontrol2.feature.flight_session.room

import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

/**
 * Cached checklists that a checklist-choice step offers, one account's rows picked by account_id.
 */
@Dao
interface EvtalixChecklistDao {

    @Upsert
    suspend fun upsertAll(checklists: List<ChecklistTaskEntity>)

    @Query("SELECT * FROM checklist_task_entity where account_id == :accountId")
    fun pagingSource(accountId: Int): PagingSource<Int, ChecklistTaskEntity>

    /**
     * Null when no checklist has this id.
     */
    @Query("SELECT * FROM checklist_task_entity WHERE id = :id")
    fun getChecklistById(id: Int): ChecklistTaskEntity?

    @Query("DELETE FROM checklist_task_entity")
    suspend fun clearAll()
}
