/*
 * Stores two maintenance records through a database built by AppModule's provider, then reads each
 * one back through MaintenanceDetailViewModel taken from a running MainActivity. The database
 * instance used for the inserts is separate from the app's, and it is closed before the view model
 * is created. The ids that insert returns drive the view model: each is set in turn, and the
 * detail flow is awaited until it shows that record.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.di.AppModule
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceAircraft
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The maintenance record detail screen's view model as Hilt makes it for MainActivity, over records
 * stored in the app's database file beforehand (through a database built the way di/AppModule builds it).
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceDetailViewModelTest {

    /**
     * Runs before the test, ahead of the activity and the database being built.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * Every field is fixed except the aircraft, so the two records differ only in what the detail
     * makes of their aircraft. performedBy comes from operator (id 6, matching operatorId), while
     * verifiedBy has only the text "Outside shop" and no id.
     */
    private fun record(aircraft: AircraftEntity) = MaintenanceEntity(
        requestId = 30, offlineId = "draft", accountId = 1, profileId = 2, userId = 5, aircraftId = aircraft.id,
        operatorId = 6, operatorText = null, verifiedById = null, verifiedByText = "Outside shop",
        status = MaintenanceStatusEntity.WAITING_FOR_PARTS, reason = null, type = null, becauseCrash = null,
        flightId = null, incidentId = null, incidentName = null, incidentOfflineId = null, repairNotes = "new prop",
        performedAt = 2_000L, createdAt = null, updatedAt = null, verifiedBy = null, aircraft = aircraft,
        operator = UserEntity(6, "Ann", "Lee"), user = null, tags = null, flight = null, components = null,
    )

    // The detail: crew by account user or by typed name, no crash unless said; an aircraft without an
    // identifier is left out, one without a type shows as OTHER.
    @Test
    fun detailShowsTheStoredRecord() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the activity's queued main-thread work run before the database is touched.
        shadowOf(Looper.getMainLooper()).idle()
        val ids = runBlocking(Dispatchers.IO) {
            // Built the way di/AppModule provides it, so it opens the app's database file.
            val db = AppModule().provideEvtalixDatabase(RuntimeEnvironment.getApplication())
            // The first aircraft has the identifier "N123" and no type; the second has a type but
            // no identifier.
            listOf(
                record(AircraftEntity(8, "DJI", "M30", "N123", null)),
                record(AircraftEntity(9, "DJI", "M30", null, AircraftTypeEntity.entries.first())),
            ).map { db.maintenanceDao().insert(it) }.also { db.close() }
        }
        // Scoped to the activity, so Hilt builds it with the app's graph.
        val viewModel = ViewModelProvider(activity)[MaintenanceDetailViewModel::class.java]

        val details = runBlocking(Dispatchers.IO) {
            // Waits for a detail whose id matches the one just set, so a detail still showing the
            // previous record is not taken.
            ids.map { viewModel.setDetailId(it); viewModel.detail.filterNotNull().first { d -> d.id == it } }
        }

        val first = details.first()
        // The crew member is built from the operator entity's id and names, and its free-text part
        // is null.
        assertEquals(MaintenanceCrewUser(6, "Ann", "Lee", null), first.performedBy)
        // With no verifier id, only the typed name is filled in.
        assertEquals(MaintenanceCrewUser(null, null, null, "Outside shop"), first.verifiedBy)
        // becauseCrash is null in the record, and the detail reports no crash with all other crash
        // fields null.
        assertEquals(MaintenanceCrashInfo(false, null, null, null), first.crashInfo)
        // Aircraft 8 has a null type and shows as OTHER; aircraft 9 has no identifier, so its
        // detail carries no aircraft at all.
        assertEquals(
            listOf(MaintenanceAircraft(8, "N123", AircraftTypeEntity.OTHER, "M30", "DJI"), null),
            details.map { it.aircraft },
        )
    }
}
