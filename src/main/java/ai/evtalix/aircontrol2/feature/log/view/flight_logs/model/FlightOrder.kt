/*
 * Defines the two sort directions, each carrying a string resource ID for its on-screen label.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs.model

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes

sealed class FlightOrder(@StringRes val displayId: Int) {
    data object Ascending : FlightOrder(R.string.ascending)
    data object Descending : FlightOrder(R.string.descending)
}
