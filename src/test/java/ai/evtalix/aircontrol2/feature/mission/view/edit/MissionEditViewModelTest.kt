package ai.evtalix.aircontrol2.feature.mission.view.edit

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditEvent
import ai.evtalix.aircontrol2.feature.mission.view.index.MissionIndexViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.Presented
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.drag
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationData
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationPicker

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import de.palm.composestateevents.StateEventWithContentTriggered

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * The mission form, its view model made from the app's repositories as Hilt joins them, saving to the backend
 * stand-in for its signed-in pilot.
 */
@RunWith(RobolectricTestRunner::class)
class MissionEditViewModelTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private fun viewModel() = MissionEditViewModel(app, entry.missionRepository(), entry.networkConnectionService(),
        entry.accountRepository(), entry.airspaceRepository())

    /** Opens the form on [id] (a new mission for null), applies [events], picks [status] and saves; the mission saved. */
    private fun save(id: Int?, status: EvtalixMissionStatus, vararg events: MissionEditEvent): EvtalixMission {
        val form = viewModel()
        form.getMission(id)
        await({ form.missionEditModel.value }) { it != null }
        events.forEach { form.editEvent(it) }
        form.editEvent(MissionEditEvent.StatusChanged(status))
        await({ form.missionStatus.value }) { it == status }
        form.saveMission()
        val saved = await({ form.missionEditModel.value?.missionEditSuccess }) { it is StateEventWithContentTriggered }
        return (saved as StateEventWithContentTriggered).content.mission!!
    }

    // Job: a mission created at the pin is stored as the caller's, its state transition is stored, and the index
    // lists it among the approved missions.
    @Test
    fun createdMissionIsStoredTransitionedAndListed() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        runBlocking { entry.airspaceRepository().fetchAirspace(42.2917, -83.2500, null, null) }
        await({ entry.airspaceRepository().location.value }) { it != null }

        val created = save(null, EvtalixMissionStatus.Pending, MissionEditEvent.TitleChanged("Tower check"))
        val stored = backend.store.all("missions").single { it.str("uuid") == created.uuid }
        assertEquals(listOf("Tower check", "pending", "1"), listOf(stored.str("title"), stored.str("status"), stored.str("created_by")))

        save(created.id, EvtalixMissionStatus.Approved)
        assertEquals("approved", stored.str("status"))

        val index = MissionIndexViewModel(entry.accountRepository(), entry.missionRepository(), entry.locationService(),
            entry.airspaceRepository(), entry.networkConnectionService(), entry.settingsDataStore())
        Presented(index.lazyMissionItems).use { missions ->
            assertEquals(setOf("Bridge inspection", "Tower check"), missions.awaitItems { it.size == 2 }.map { it.title }.toSet())
        }
    }

    // Job: a 30-day duration picked in the form's duration picker is stored as a stop 30 days after the start.
    @Test
    fun thirtyDayDurationIsStored() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        runBlocking { entry.airspaceRepository().fetchAirspace(42.2917, -83.2500, null, null) }
        await({ entry.airspaceRepository().location.value }) { it != null }

        val created = save(null, EvtalixMissionStatus.Pending, MissionEditEvent.TitleChanged("Pipeline survey"),
            MissionEditEvent.DurationChanged(DurationData(30, 0, 0).daysHoursMinutesAsTotalMillis()))
        val stored = backend.store.all("missions").single { it.str("uuid") == created.uuid }
        assertEquals(30 * 86_400L, stored.str("stops_at")!!.toLong() - stored.str("starts_at")!!.toLong())
    }

    // Job: in the form's duration picker, dragging the day number up by two rows picks two more days.
    @Test
    fun draggingTheDayNumberPicksTheDays() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var picked: DurationData? = null
        activity.setContent {
            EvtalixTheme {
                DurationPicker(allDay = false, duration = DurationData(0, 1, 0), onValueChange = { picked = it })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!
        root.measureAndLayoutForTest()
        // The day column is the leftmost; its number shows 0.
        val day = all(root.semanticsOwner.unmergedRootSemanticsNode)
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "0" } }
            .minBy { it.boundsInRoot.center.x }
        val row = activity.resources.displayMetrics.density * 40
        // Eight moves up to two rows, then a still hold before the lift so the drag ends without a fling.
        drag(root as View, day.boundsInRoot.center.x, day.boundsInRoot.center.y, -2 * row, moves = 8, holdMillis = 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(DurationData(2, 1, 0), picked)
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
