package ai.evtalix.aircontrol2.feature.map.adapters

import ai.evtalix.aircontrol2.R

/**
 * Holds a string resource id for each tab's title. getPosition matches on the resolved text, so
 * titles must differ.
 */
sealed class RefactorAirspaceTab( val displayNameId: Int) {
    object Home : RefactorAirspaceTab(R.string.home)
    object LAANC : RefactorAirspaceTab(R.string.laanc)
    object Missions : RefactorAirspaceTab(R.string.missions)
}
