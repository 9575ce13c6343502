/*
 * Builds an in-memory Room AppDatabase under a plain Application, so none of the app's own setup
 * runs, and exercises the log DAO. It covers listing by user and account in either date order, and
 * the in-place counters that a running flight updates. JUnit makes a new instance per test method,
 * so each test gets a fresh, empty database from the field initializer.
 */
package ai.evtalix.aircontrol2.feature.log.room

import ai.evtalix.aircontrol2.AppDatabase

import android.app.Application

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's flight log table, through Room's own implementation of the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDAOTest {

    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .build()
        .logDao()

    /**
     * Only id, start date, account and user vary; every counter starts at zero, so the increments
     * below can be checked as exact sums.
     */
    private fun log(id: String, start: Long, accountId: Int = 1, userId: Int = 2) = LogEntity(
        id = id,
        basePath = "/logs/$id",
        startDate = start,
        droneName = "drone",
        distance = 0.0,
        duration = 0L,
        maxAltitude = 0,
        videoCaptures = 0,
        photoCaptures = 0,
        accountId = accountId,
        userId = userId,
        telemetryPath = null,
        equipmentPath = null,
        djiFlightLogPath = null,
        startLocationLongitude = null,
        startLocationLatitude = null,
    )

    // The flight log list: the signed-in user's logs, newest or oldest first.
    @Test
    fun flightLogListShowsTheUsersLogsInDateOrder() = runBlocking(Dispatchers.IO) {
        // Inserted out of date order, plus one row under account 9 that getLogs must leave out but
        // getAllLogsFlow still counts, giving 4.
        listOf(log("b", 2), log("c", 3), log("a", 1), log("other", 4, accountId = 9)).forEach(dao::addLog)

        assertEquals(listOf("c", "b", "a"), dao.getLogs(userId = 2, accountId = 1, isAsc = false).first().map { it.id })
        assertEquals(listOf("a", "b", "c"), dao.getLogs(userId = 2, accountId = 1, isAsc = true).first().map { it.id })
        assertEquals(4, dao.getAllLogsFlow().first().size)
    }

    // While a flight runs, its log row gathers distance, time and captures in place.
    @Test
    fun runningFlightStatsAddUpInTheLogRow() = runBlocking(Dispatchers.IO) {
        listOf(log("flight", 1), log("other", 2)).forEach(dao::addLog)

        // Distance accumulates across calls: 12.5 + 7.5 = 20.0; duration goes 0 + 30 = 30 and
        // photos 0 + 1 = 1.
        dao.increaseLogDistanceTraveled("flight", 12.5)
        dao.increaseLogDistanceTraveled("flight", 7.5)
        dao.increaseFlightDuration("flight", 30L)
        dao.incrementPhotoCaptures("flight")
        dao.updateLogImportStatus("flight", ImportStatus.IMPORTED)

        val flight = dao.getLogById("flight")!!
        assertEquals(listOf(20.0, 30.0, 1.0), listOf(flight.distance, flight.duration.toDouble(), flight.photoCaptures.toDouble()))
        assertEquals(ImportStatus.IMPORTED, flight.importStatus)
        // The other row keeps distance 0.0 and the default NOT_IMPORTED, so every update touched
        // only the row with the given id.
        assertEquals(0.0 to ImportStatus.NOT_IMPORTED, dao.getLogById("other")!!.let { it.distance to it.importStatus })
    }
}
