/*
 * Room access to cached risk assessments. The remote mediator upserts each page and clears the
 * table on refresh, pagingSource serves one account's rows to the pager, and getAssessmentById
 * looks up a single row.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room

import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

/**
 * Cached risk assessments that a risk-assessment-choice step offers.
 */
@Dao
interface EvtalixRiskAssessmentDao {

    /**
     * A row whose id already exists is updated; otherwise it is inserted.
     */
    @Upsert
    suspend fun upsertAll(riskAssessments: List<RiskAssessmentTaskEntity>)

    /**
     * The filter is by account, whereas clearAll empties the table for every account.
     */
    @Query("SELECT * FROM risk_assessment_task_entity where account_id == :accountId")
    fun pagingSource(accountId: Int): PagingSource<Int, RiskAssessmentTaskEntity>

    /**
     * Null when no risk assessment has this id.
     */
    @Query("SELECT * FROM risk_assessment_task_entity WHERE id = :id")
    fun getAssessmentById(id: Int): RiskAssessmentTaskEntity?

    @Query("DELETE FROM risk_assessment_task_entity")
    suspend fun clearAll()
}
