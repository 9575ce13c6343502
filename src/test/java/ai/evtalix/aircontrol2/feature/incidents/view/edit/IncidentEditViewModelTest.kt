package ai.evtalix.aircontrol2.feature.incidents.view.edit

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentAircraft
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.view.list.IncidentsIndexViewModel
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import backend.BackendStandIn
import backend.str

import com.mapbox.geojson.Point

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
 * The incident editor and the incidents list, their view models made as Hilt makes them, signed in and online
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class IncidentEditViewModelTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private fun editor(id: Long?): Pair<IncidentEditViewModel, IncidentEditModel> {
        val editor = IncidentEditViewModel(
            app, entry.locationService(), entry.accountRepository(), entry.incidentsRepository(),
            entry.networkConnectionService(), entry.searchRepository(), entry.settingsDataStore(),
        )
        editor.getIncident(id)
        return editor to await({ editor.editableDetail.value }) { it != null }!!
    }

    private fun IncidentEditViewModel.save(offlineId: String, incident: IncidentEditModel): IncidentEntity {
        saveIncident(offlineId, incident)
        val event = await({ incidentEvent.value.incidentEditSuccess }) { it is StateEventWithContentTriggered }
        return (event as StateEventWithContentTriggered).content.record
    }

    // A new incident is saved on the server and edited there; the list pages it with the seeded ones, newest first.
    @Test
    fun incidentIsCreatedEditedAndListed() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        val (creator, draft) = editor(null)
        val created = creator.save(
            "new-incident",
            draft.copy(
                location = Point.fromLngLat(-122.39, 37.76),
                incidentHeader = draft.incidentHeader.copy(title = "Prop strike"),
                incidentInfo = draft.incidentInfo.copy(aircraft = IncidentAircraft(2, "Mapper", "Autel", "EVO II Pro")),
            ),
        )
        val (changer, stored) = editor(created.id)
        changer.save(created.offlineId, stored.copy(incidentHeader = stored.incidentHeader.copy(title = "Prop strike on the dock")))

        val record = backend.store.all("incidents").single { it.str("id") == created.requestId.toString() }
        assertEquals(listOf("Prop strike on the dock", "2", "1"), listOf("short_title", "aircraft_id", "user_id").map { record.str(it) })
        val list = IncidentsIndexViewModel(entry.accountRepository(), entry.incidentsRepository())
        val presenter = object : PagingDataPresenter<BasicIndexItemModel>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<BasicIndexItemModel>) = Unit
        }
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { list.incidents.collectLatest { presenter.collectFrom(it) } }
        try {
            assertEquals(
                listOf("Prop strike on the dock", "Hard landing at the yard", "Keep clear of the crane swing"),
                await({ presenter.snapshot().items.map { it.title } }) { it.size >= 3 },
            )
        } finally {
            scope.cancel()
        }
    }

    // A tag picked in the editor is linked at the server on save and shows when the editor opens again; unpicked, it goes.
    @Test
    fun tagIsAddedInTheEditorAndRemoved() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        val (creator, draft) = editor(null)
        val created = creator.save(
            "tagged-incident",
            draft.copy(
                location = Point.fromLngLat(-122.39, 37.76),
                incidentHeader = draft.incidentHeader.copy(title = "Wet landing"),
                incidentInfo = draft.incidentInfo.copy(aircraft = IncidentAircraft(2, "Mapper", "Autel", "EVO II Pro")),
            ),
        )
        fun linked() = backend.store.get("incidents", created.requestId.toString()).getAsJsonArray("tags").map { it.asJsonObject.str("name") }
        val (tagger, untagged) = editor(created.id)
        val rain = await({ tagger.tagGroups.value.flatMap { it.tags } }) { it.isNotEmpty() }.single { it.name == "Rain" }
        tagger.save(created.offlineId, untagged.copy(tags = listOf(rain)))
        assertEquals(listOf("Rain"), linked())

        val (untagger, tagged) = editor(created.id)
        assertEquals(listOf(rain), tagged.tags)
        untagger.save(created.offlineId, tagged.copy(tags = emptyList()))
        assertEquals(emptyList<String>(), linked())
        assertEquals(emptyList<Tag>(), editor(created.id).second.tags)
    }
}
