/*
 * Supplies the pages of the airspace pager, and which pages appear depends on authentication.
 * updateTabs replaces the fragment list and the title list together so their indexes match, then
 * tells the pager to refresh. Until updateTabs is first called, both lists are empty and the pager
 * shows no pages. createFragment looks at the fragment type at a position and returns a new
 * instance of it. Titles map back to positions through indexOf.
 */
package ai.evtalix.aircontrol2.feature.map.adapters

import ai.evtalix.aircontrol2.feature.map.tabs.HomeTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.LaancTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.MissionTabFragment

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AirspaceTabAdapter(
    val context: Context,
    fragment: Fragment,
    var authenticated: Boolean
) : FragmentStateAdapter(fragment) {
    private var fragmentList = listOf<Fragment>()
    var fragmentTitleList = listOf<String>()

    fun updateTabs(authenticated: Boolean) {
        if (authenticated) {
            fragmentList = listOf(HomeTabFragment(), MissionTabFragment(), LaancTabFragment())

            fragmentTitleList = listOf(
                context.getString(AirspaceTab.Home.displayNameId),
                context.getString(AirspaceTab.Missions.displayNameId),
                context.getString(AirspaceTab.LAANC.displayNameId)
            )
        } else {
            fragmentList = listOf(HomeTabFragment())

            fragmentTitleList = listOf(
                context.getString(AirspaceTab.Home.displayNameId)
            )
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * The stored fragments only mark which type belongs at each position. For the three known
     * types a new instance is returned, so the pager never gets a stored object.
     */
    override fun createFragment(position: Int): Fragment {
        return when (fragmentList[position]) {
            is HomeTabFragment -> HomeTabFragment()
            is MissionTabFragment -> MissionTabFragment()
            is LaancTabFragment -> LaancTabFragment()
            else -> fragmentList[position]
        }
    }

    fun getPageTitle(position: Int): CharSequence? {
        return fragmentTitleList[position]
    }

    /**
     * Returns -1 when no title matches.
     */
    fun getPosition(title: String): Int {
        return fragmentTitleList.indexOf(title)
    }
}
