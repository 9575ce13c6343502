/*
 * Suspends until the given bottom sheet state has finished hiding its sheet.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
