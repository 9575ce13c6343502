/*
 * Runs the flight plan DAO against an in-memory Room build of AppDatabase. It checks which saved
 * plans each list query returns for signed-out and per-profile use, that a stored plan reads back
 * equal, and how updates, progress saves and deletes change what reads back. Each test builds its
 * rows from one factory and runs every DAO call inside runBlocking on Dispatchers.IO, keeping the
 * blocking calls off the main thread.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

import ai.evtalix.aircontrol2.AppDatabase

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
 * Saved flight plans and where each was left off, through Room's own implementation of the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightPlanDaoTest {

    /**
     * JUnit makes a new test instance per test method, so each test starts with its own empty
     * database.
     */
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .build()
        .flightPlanDao()

    /**
     * Every field other than id, user, account and name is fixed, so two calls with the same
     * arguments build equal plans.
     */
    private fun plan(id: String, userId: Int? = null, accountId: Int? = null, name: String = id) = FlightPlanEntity(
        accountId = accountId,
        distanceMeters = 120.0,
        droneType = WaypointMissionCameraModelOptionEntity.MAVIC_3E,
        extraData = FlightPlanExtraDataEntity(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0),
        flightDurationSec = 60L,
        id = id,
        lastModified = 1L,
        missionName = name,
        photoCount = 3,
        savePath = "/plans/$id",
        type = FlightPlanType.WAYPOINT,
        userId = userId,
        waypointCount = 4,
    )

    // The plan list: plans saved without a sign-in apart from each profile's own.
    @Test
    fun planListsKeepSignedOutAndProfilePlansApart() = runBlocking(Dispatchers.IO) {
        listOf(plan("local"), plan("mine", userId = 2, accountId = 1), plan("theirs", userId = 3, accountId = 1))
            .forEach(dao::addFlightPlan)

        // With no arguments only the plan with null user and account is listed. Both profile plans
        // share account 1 and differ only by user.
        assertEquals(listOf("local"), dao.getFlightPlans().map { it.id })
        assertEquals(listOf("mine"), dao.getFlightPlans(userId = 2, accountId = 1).map { it.id })
        // The whole entity, extraData included, must survive the round trip.
        assertEquals(plan("mine", userId = 2, accountId = 1), dao.getFlightPlan("mine"))
    }

    // Editing a plan saves over it; deleting it and its progress leaves nothing behind.
    @Test
    fun savedPlanIsReplacedThenDeletedWithItsProgress() = runBlocking(Dispatchers.IO) {
        dao.addFlightPlan(plan("p"))
        dao.updateFlightPlan(plan("p", name = "renamed"))
        dao.addFlightPlanProgress(FlightPlanProgressEntity("p", 0.25, "[0]", 1, 2))
        // The second progress record for "p" is the one expected back below.
        dao.addFlightPlanProgress(FlightPlanProgressEntity("p", 0.75, "[0,1]", 1, 5))

        assertEquals("renamed", dao.getFlightPlan("p")?.missionName)
        assertEquals(0.75 to 5, dao.getFlightPlanProgress("p")?.let { it.segmentProgress to it.waypointId })

        dao.delete("p")
        dao.deleteProgress("p")
        assertNull(dao.getFlightPlan("p"))
        assertNull(dao.getFlightPlanProgress("p"))
    }
}
