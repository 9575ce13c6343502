/*
 * Runs the offline flight session caches against an in-memory Room build of AppDatabase: the user
 * workflow table and the checklist and risk assessment tables. Each test saves entities through a
 * DAO, saves again under the same key, and then reads back. It checks that the later save wins,
 * that unknown keys return null, and that the mappers toChecklistTask and toRiskAssessmentTask
 * rebuild the model tasks. All DAO calls run inside runBlocking on Dispatchers.IO.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toRiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTaskItem
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskItemEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.offline.UserWorkflowEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentAnswerEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskItemEntity

import android.app.Application

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What an offline flight session reads from the app database: the user's workflow and the cached
 * checklists and risk assessments that its choice steps offer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightSessionCacheDaoTest {

    /**
     * JUnit makes a new test instance per test method, so each test opens its own empty database.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .build()

    /**
     * Only the title varies, so saves made under the same account and user can be told apart by
     * it. The single step holds a ChecklistTask, which must come back with that type for the
     * equality check below to pass.
     */
    private fun workflow(title: String) = Workflow(
        id = 5, title = title, missions_enabled = true, missions_required = false, version = 1,
        created_at = null, updated_at = null,
        workflow_steps = listOf(
            WorkflowStep(
                id = 1, workflow_id = 5, required = true, stepType = WorkflowStepType.CHECKLIST,
                type_id = 10, title = "Props", section = WorkflowStepSectionType.PRE_FLIGHT,
                step_priority = 1, section_priority = 1, workflow_step_id = "s1",
                task = ChecklistTask(10, 1, "Props", null, 1, null, null, false,
                    listOf(ChecklistTaskItem("Check props", null, 1, "a"))),
            )
        ),
    )

    // The workflow kept for offline use: one per account and user, a later save replaces it, and
    // its checklist task comes back as a checklist.
    @Test
    fun offlineWorkflowIsKeptPerAccountAndUser() = runBlocking(Dispatchers.IO) {
        val dao = database.userWorkflowDao()
        dao.insertUserWorkflow(UserWorkflowEntity(1, 2, workflow("old")))
        dao.insertUserWorkflow(UserWorkflowEntity(1, 2, workflow("new")))
        // Same account as the previous two saves but user 3, so it must not displace user 2's
        // workflow.
        dao.insertUserWorkflow(UserWorkflowEntity(1, 3, workflow("other user")))

        // Comparing whole Workflow objects means the nested step, task and items must all survive
        // storage unchanged.
        assertEquals(workflow("new"), dao.getUserWorkflow(accountId = 1, userId = 2)?.workflow)
        // Account 9 has nothing saved, so the lookup yields null.
        assertNull(dao.getUserWorkflow(accountId = 9, userId = 2))
    }

    // The choice lists: a fresh download replaces a cached list of the same id, and a stored list
    // reads back as the task the offline step shows, items and scores included.
    @Test
    fun cachedChoiceListsReadBackAsTasks() = runBlocking(Dispatchers.IO) {
        val checklists = database.evtalixChecklistDao()
        // Id 10 is fixed and only the title varies, so the two upserts below hit the same row.
        fun checklist(title: String) = ChecklistTaskEntity(
            10, 1, title, null, 1, null, null, false, listOf(ChecklistTaskItemEntity("Check props", "d", 1, "a"))
        )
        checklists.upsertAll(listOf(checklist("old")))
        checklists.upsertAll(listOf(checklist("new")))
        // The non-null assertion fails the test if id 10 was not stored.
        val task = checklists.getChecklistById(10)!!.toChecklistTask()
        assertEquals("new", task.title)
        // Each item field must carry over in order, for example ("Check props", "d", 1, "a") on
        // both sides.
        assertEquals(listOf(ChecklistTaskItem("Check props", "d", 1, "a")), task.items)
        // Id 11 was never stored, so the lookup yields null.
        assertNull(checklists.getChecklistById(11))

        val assessments = database.evtalixRiskAssessmentDao()
        // The scores are 3 and 1 in this order; the check below expects the mapped answers in the
        // same order.
        val answers = listOf(RiskAssessmentAnswerEntity("High", 3, 0, "h"), RiskAssessmentAnswerEntity("Low", 1, 1, "l"))
        assessments.upsertAll(listOf(RiskAssessmentTaskEntity(
            20, 1, "Site", null, 1, null, null, false, listOf(RiskAssessmentTaskItemEntity("q", "Weather", "Wind?", answers, 0))
        )))
        val assessment = assessments.getAssessmentById(20)!!.toRiskAssessmentTask()
        assertEquals(listOf(3, 1), assessment.items!!.single().answers!!.map { it.score })
    }
}
