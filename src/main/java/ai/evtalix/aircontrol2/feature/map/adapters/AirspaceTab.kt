/*
 * A sealed set of airspace tabs, each holding the string resource id of its display name.
 */
package ai.evtalix.aircontrol2.feature.map.adapters

import ai.evtalix.aircontrol2.R

sealed class AirspaceTab( val displayNameId: Int) {
    object Home : AirspaceTab(R.string.home)
    object LAANC : AirspaceTab(R.string.laanc)
    object Missions : AirspaceTab(R.string.missions)
}
