package ai.evtalix.aircontrol2.feature.maintenance.view.edit

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceAircraft
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditModel
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.feature.maintenance.view.list.MaintenanceIndexViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import de.palm.composestateevents.StateEventWithContentTriggered

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The maintenance editor and the maintenance list, their view models made as Hilt makes them, signed in and online
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceEditViewModelTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * A null id opens a blank draft. The pair returned is the view model and the first non-null
     * editable detail that the await call hands back.
     */
    private fun editor(id: Long?): Pair<MaintenanceEditViewModel, MaintenanceEditModel> {
        val editor = MaintenanceEditViewModel(
            app, entry.accountRepository(), entry.maintenanceRepository(), entry.componentRepository(), entry.networkConnectionService(),
        )
        // This call starts the load that fills editableDetail, so it must come before the wait.
        editor.getMaintenance(id)
        return editor to await({ editor.editableDetail.value }) { it != null }!!
    }

    /**
     * Waits for the success event to be triggered rather than reading the result at once. The
     * returned record carries the id, offlineId and requestId that the test reuses.
     */
    private fun MaintenanceEditViewModel.save(offlineId: String, maintenance: MaintenanceEditModel): MaintenanceEntity {
        saveMaintenance(offlineId, maintenance)
        val event = await({ maintenanceEvent.value.maintenanceEditSuccess }) { it is StateEventWithContentTriggered }
        return (event as StateEventWithContentTriggered).content.record
    }

    // A new record with a component of the account is saved on the server and edited there; the list pages it with
    // the seeded one, newest first.
    @Test
    fun maintenanceIsCreatedEditedAndListed() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        // The account's components arrive after the draft does, so the test waits for a non-empty
        // list and then takes the single one named "Motor".
        val (creator, draft) = editor(null)
        val motor = await({ creator.aircraftComponents.value }) { it.isNotEmpty() }.single { it.name == "Motor" }
        val created = creator.save(
            "new-maintenance",
            draft.copy(aircraft = MaintenanceAircraft(1, "Survey One", AircraftTypeEntity.MULTI_ROTOR, "Matrice 350 RTK", "DJI"), components = listOf(motor)),
        )
        val (changer, stored) = editor(created.id)
        changer.save(created.offlineId, stored.copy(repairNotes = "Motor 3 swapped"))

        val record = backend.store.all("maintenances").single { it.str("id") == created.requestId.toString() }
        // The expected values are the edited notes, aircraft 1 from the draft, and the Motor
        // component serialized as the list "[2]".
        assertEquals(listOf("Motor 3 swapped", "1", "[2]", "1"), listOf("repair_notes", "aircraft_id", "components", "user_id").map { record.str(it) })
        val list = MaintenanceIndexViewModel(entry.accountRepository(), entry.maintenanceRepository())
        // Events are ignored here; only snapshot() is read below.
        val presenter = object : PagingDataPresenter<BasicIndexItemModel>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<BasicIndexItemModel>) = Unit
        }
        // collectLatest drops the previous PagingData when a new one is emitted. The scope is
        // cancelled in finally so the collection stops even when the assertion fails.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { list.maintenance.collectLatest { presenter.collectFrom(it) } }
        try {
            // Waiting for at least two items lets both records load. The new record comes before
            // seeded record 1.
            assertEquals(listOf(created.requestId, 1L), await({ presenter.snapshot().items.map { it.recordId } }) { it.size >= 2 })
        } finally {
            scope.cancel()
        }
    }

    // A crew member or pilot picked with a name missing shows the names there are, and none at all gives no name.
    @Test
    fun missingCrewNamesAreLeftOut() {
        // A lone first name gives "Jane" and all nulls give null. The edit name with only a last
        // name gives "Doe". take(8) keeps just the start of the flight name, where the separators
        // stay even though the parts around them are empty.
        assertEquals(
            listOf("Jane", null, "Doe", "Doe,  - "),
            listOf(
                MaintenanceDefaults.getMaintenanceCrewUser(null, "Jane", null).customName,
                MaintenanceDefaults.getMaintenanceCrewUser(null, null, null).customName,
                MaintenanceDefaults.getMaintenanceEditCrewName(7, null, "Doe", null),
                MaintenanceDefaults.getFlightName(MaintenanceFlight(1, 0L, null, "Doe"))?.take(8),
            ),
        )
    }
}
