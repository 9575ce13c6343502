/*
 * Wraps a LogFilterRange as the flight log explorer's filter state.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.model

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogFilterRange

data class FlightLogExplorerFilter(
    val filterRange: LogFilterRange,
)
