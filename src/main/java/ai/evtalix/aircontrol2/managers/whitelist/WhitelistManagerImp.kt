package ai.evtalix.aircontrol2.managers.whitelist

import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp

/**
 * Whitelists the flight apps the app can hand a flight to on a controller (the Raptor flavor's
 * list), so the controller lets them start.
 */
class WhitelistManagerImp : WhitelistManager {
    override val name: String = "ai.evtalix.aircontrol2.action.WHITELIST_APPLICATION"
    override val command: String = "package_name"
    override val whitelistedApplications: List<String> =
        SupportedFlightApp.getSupportedAppsFromFlavor(isRaptor = true).mapNotNull { it.bundle }
}
