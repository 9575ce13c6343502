package ai.evtalix.aircontrol2.host

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.AirspaceMapFragment
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.map.tabs.MissionTabFragment

import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2

/** Moves [map]'s sheet to its Missions tab and returns the tab once its view is made. */
fun openMissionsTab(map: AirspaceMapFragment): MissionTabFragment {
    map.selectTab(map.getString(AirspaceTab.Missions.displayNameId))
    // The sheet slides to the tab; under Robolectric's frames that slide can stop halfway (every other run in one
    // JVM), leaving the tab off screen: end it where it is going, as the slide's last frame would.
    (AirspaceMapFragment::class.java.getDeclaredField("bottomSheetContent").apply { isAccessible = true }.get(map) as ViewPager2)
        .let { it.setCurrentItem(it.currentItem, false) }
    return await({ map.childFragmentManager.fragments.filterIsInstance<MissionTabFragment>().firstOrNull() }) { it?.view != null }!!
}

/**
 * Awaits [title] in the Missions list inside [view]. Room's paging source (room-paging 2.8.4) drops a change to its
 * table that lands while its first load is still running, as the remote mediator's first page can; the list then shows
 * its empty text though [database] holds the missions. There the list is pulled down from that text once, as a user
 * refreshes it, and its new source reads what is stored.
 */
fun awaitListed(view: View, title: String, database: AppDatabase) {
    val empty = view.context.getString(R.string.no_missions_are_yet_assigned_to_you)
    val shown = await({ nodes(view).map { it.second } }) { texts -> title in texts || (empty in texts && stored(database)) }
    if (title in shown) return
    val (root, node) = nodes(view).first { it.second == empty }.first
    val step = view.resources.displayMetrics.density * 40
    drag(root as View, node.boundsInRoot.center.x, node.boundsInRoot.center.y, 10 * step, moves = 10)
    await({ nodes(view).map { it.second } }) { title in it }
}

private fun stored(database: AppDatabase) =
    database.openHelper.readableDatabase.query("SELECT count(*) FROM EvtalixMissionEntity").use { it.moveToFirst() && it.getInt(0) > 0 }

/** Each text shown in [view], with the Compose root and the node that shows it. */
private fun nodes(view: View): List<Pair<Pair<ViewRootForTest, SemanticsNode>, String>> = when (view) {
    is ViewRootForTest -> view.run {
        measureAndLayoutForTest()
        all(semanticsOwner.unmergedRootSemanticsNode).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { (this to node) to it.text }
        }
    }
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
