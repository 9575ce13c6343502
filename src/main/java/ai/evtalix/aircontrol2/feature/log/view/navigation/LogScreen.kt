/*
 * Lists the log feature's screens, each pairing a navigation route with a title string resource,
 * and maps route strings back to screens.
 */
package ai.evtalix.aircontrol2.feature.log.view.navigation

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes

sealed class LogScreen(
    val route: String,
    @StringRes val displayId: Int
) {
    data object LocalFlightLogs: LogScreen(
        route = "local_flight_logs",
        R.string.local_flight_logs
    )

    data object LogExplorer: LogScreen(
        route = "flight_log_explorer",
        displayId = R.string.flight_log_explorer
    )

    data object SyncedLogs: LogScreen(
        route = "synced_logs",
        R.string.synced_logs
    )

    companion object {
        /**
         * The order is fixed: local logs first, then the explorer if isEnterprise, then synced
         * logs if authenticated; e.g. isEnterprise=false, authenticated=true gives
         * [LocalFlightLogs, SyncedLogs].
         */
        fun allRoutes(
            isEnterprise: Boolean,
            authenticated: Boolean
        ): List<LogScreen> {
            val routes = mutableListOf<LogScreen>()
            routes.add(LocalFlightLogs)

            if (isEnterprise) {
                routes.add(LogExplorer)
            }
            if (authenticated) {
                routes.add(SyncedLogs)
            }

            return routes
        }

        fun fromRoute(route: String): LogScreen {
            if(route == LogExplorer.route) {
                return LogExplorer
            }

            if(route == LocalFlightLogs.route) {
                return LocalFlightLogs
            }

            if(route == SyncedLogs.route) {
                return SyncedLogs
            }

            // Unmatched routes fall back to LocalFlightLogs, so this never throws.
            return LocalFlightLogs
        }
    }
}
