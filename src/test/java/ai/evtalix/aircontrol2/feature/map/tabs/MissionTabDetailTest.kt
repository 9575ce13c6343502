package ai.evtalix.aircontrol2.feature.map.tabs

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.AirspaceMapFragment
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.awaitListed
import ai.evtalix.aircontrol2.host.openMissionsTab

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A mission's detail, opened from the map sheet's Missions tab in MainActivity, signed in as the backend stand-in's
 * pilot: the tab's navigation and the screens' Hilt-made view models, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MissionTabDetailTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entry
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )

    // A listed mission opens its detail; the detail's edit button opens the editor on it and back returns; the
    // detail's fly button starts a flight session for the mission at the stand-in.
    @Test
    fun listedMissionOpensItsDetailEditorAndFlight() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        val mission = backend.store.get("missions", "1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val map = await({ host.childFragmentManager.primaryNavigationFragment }) { it is AirspaceMapFragment } as AirspaceMapFragment
        val tab = openMissionsTab(map).requireView()
        awaitListed(tab, "Bridge inspection", entry.evtalixDatabase())

        tap(tab, "Bridge inspection")
        tap(tab, map.getString(R.string.edit_icon))
        await({ labels(tab) }) { map.getString(R.string.edit_mission) in it && "Bridge inspection" in it }
        tap(tab, map.getString(R.string.back_button))
        tap(tab, map.getString(R.string.select_mission))

        val session = await({ backend.store.all("flight_sessions").filter { it.str("mission_uuid") == mission.str("uuid") } }) {
            it.isNotEmpty()
        }.single()
        assertEquals(listOf("pre_flight", "1"), listOf(session.str("status"), session.str("user_id")))
    }

    // A Compose view of fixed size lays out changed content when it is next drawn, and Robolectric draws no frames:
    // the reader lays it out first, as a drawn frame would.
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view.apply { measureAndLayoutForTest() })
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun labels(view: View): List<String> = roots(view).flatMap { labels(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The texts, field contents and content descriptions of [node] and those under it. */
    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { labels(it) }

    /** Taps, once it is enabled, the innermost clickable that shows [label] inside [view]. */
    private fun tap(view: View, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { node.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(node) }
        val target = await({ roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } }) {
            it != null && SemanticsProperties.Disabled !in it.config
        }!!
        target.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
