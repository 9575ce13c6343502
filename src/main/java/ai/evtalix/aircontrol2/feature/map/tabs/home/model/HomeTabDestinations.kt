package ai.evtalix.aircontrol2.feature.map.tabs.home.model

/**
 * The screens the home tab can show.
 */
enum class HomeTabDestinations {
    AIRSPACE,
    SEARCH,
    LAANC_DETAIl
}
