package ai.evtalix.aircontrol2.feature.map.tabs

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.AirspaceMapFragment
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditEvent
import ai.evtalix.aircontrol2.feature.mission.view.edit.MissionEditViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.awaitListed
import ai.evtalix.aircontrol2.host.openMissionsTab
import ai.evtalix.aircontrol2.host.placePointAfterMapStart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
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
import org.robolectric.shadows.ShadowDialog

/**
 * Creating a mission from the Missions tab of the map sheet, in MainActivity, signed in as the backend stand-in's
 * pilot: the tab's "Create mission" button opens the editor, whose Hilt-made view model saves to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MissionTabCreateTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entry
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )

    // Job: a save without a title is refused with the missing-title message and stores nothing; with a title, a start
    // and the map's point the mission is stored at the stand-in as the pilot's and listed on the tab.
    @Test
    fun missionCreatedOnTheTabIsStoredAndListed() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val map = await({ host.childFragmentManager.primaryNavigationFragment }) { it is AirspaceMapFragment } as AirspaceMapFragment
        placePointAfterMapStart(activity, map.viewModel, 42.2917, -83.25)
        val tab = openMissionsTab(map)
        awaitListed(tab.requireView(), "Bridge inspection", entry.evtalixDatabase())
        val seeded = backend.store.all("missions").size

        click(tab.requireView(), activity.getString(R.string.create_mission))
        val editor = await({ tab.navEntryModels().filterIsInstance<MissionEditViewModel>().firstOrNull() }) { it?.missionEditModel?.value != null }!!
        click(tab.requireView(), activity.getString(R.string.save_icon))
        val refusal = activity.getString(R.string.mission_validation_error_title)
        await({ ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }) { it?.findViewById<TextView>(android.R.id.message)?.text == refusal }!!.dismiss()
        assertEquals(seeded, backend.store.all("missions").size)

        val start = 1_900_000_000_000L
        editor.editEvent(MissionEditEvent.TitleChanged("Dam inspection"))
        editor.editEvent(MissionEditEvent.StartDateChanged(start))
        click(tab.requireView(), activity.getString(R.string.save_icon))
        val stored = await({ backend.store.all("missions").drop(seeded) }) { it.isNotEmpty() }.single()

        // Saved, the editor gives way to the mission's detail; back from it is the tab's list.
        activity.onBackPressedDispatcher.onBackPressed()
        await({ texts(tab.requireView()) }) { it.containsAll(listOf("Bridge inspection", "Dam inspection")) }
        assertEquals(listOf("Dam inspection", (start / 1000).toString(), "1"), listOf(stored.str("title"), stored.str("starts_at"), stored.str("created_by")))
        assertEquals("[-83.25,42.2917]", stored.getAsJsonObject("address").getAsJsonObject("geometry").get("coordinates").toString())
    }

    /** The view models that hiltViewModel() keeps for the entries of the tab's own navigation. */
    private fun MissionTabFragment.navEntryModels(): List<ViewModel> {
        val navigation = viewModelStore.models().firstOrNull { it.javaClass.simpleName == "NavControllerViewModel" } ?: return emptyList()
        val stores = navigation.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(navigation) as Map<*, *>
        return stores.values.flatMap { (it as ViewModelStore).models() }
    }

    private fun ViewModelStore.models() = keys().mapNotNull { this[it] }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); all(semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun label(node: SemanticsNode) = all(node).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun texts(view: View) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /** Presses the control labelled [text], as a tap on it does. */
    private fun click(view: View, text: String) {
        val node = await({ nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in label(it) } }) { it != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
