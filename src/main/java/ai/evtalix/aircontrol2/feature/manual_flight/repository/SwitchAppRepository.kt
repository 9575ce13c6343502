/*
 * Declares access to the flight apps this app can switch to: the supported list, the installed
 * ones, a config flow, and a way to record which supported app was used last.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.repository

import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.SwitchAppConfig
import kotlinx.coroutines.flow.StateFlow

interface SwitchAppRepository {

    val supportedApps: List<SupportedFlightApp>

    val installedFlightApps: List<FlightApp>

    val switchAppConfig: StateFlow<SwitchAppConfig>

    fun setLastUsedBundle(app: SupportedFlightApp)
}
