/*
 * A pager adapter with two fixed home pages: position 0 builds the advisory fragment and position
 * 1 the weather fragment, as a new instance on each call.
 */
package ai.evtalix.aircontrol2.feature.map.adapters

import ai.evtalix.aircontrol2.feature.map.tabs.home.HomeAdvisoryTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherTabFragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeTabAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..1 throws, which the item count of 2 prevents.
        val fragment = when (position) {
            0 -> HomeAdvisoryTabFragment()
            1 -> WeatherTabFragment()
            else -> throw Exception("Not a valid Tab Fragment")
        }
        return fragment
    }

}
