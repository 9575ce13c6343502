/*
 * Models a flight app choice as one of two sealed variants that share app, name and icon.
 * InstalledApp also carries a bundle string, while StaticApp lets its icon default to null.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

import android.graphics.drawable.Drawable

sealed class FlightApp(
    open val app: SupportedFlightApp,
    open val applicationName: String,
    open val applicationIcon: Drawable? = null,
) {
    data class InstalledApp(
        override val app: SupportedFlightApp,
        override val applicationName: String,
        val applicationBundle: String,
        override val applicationIcon: Drawable?
    ) : FlightApp(app, applicationName, applicationIcon)

    data class StaticApp(
        override val app: SupportedFlightApp,
        override val applicationName: String,
        override val applicationIcon: Drawable? = null
    ) : FlightApp(app, applicationName, applicationIcon)
}
