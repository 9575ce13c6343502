package ai.evtalix.aircontrol2.feature.maintenance.view.detail.components

import ai.evtalix.aircontrol2.feature.maintenance.view.detail.MaintenanceDetailPreviewListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/**
 * Displays the maintenance content for the preview detail, once one is available
 */
internal val previewListenerMaintenanceContent: @Composable () -> Unit = {
    val detail = MaintenanceDetailPreviewListener().detail.collectAsState(initial = null).value
    if (detail != null) {
        // Nothing is drawn until the detail flow emits, because collection starts from null.
        MaintenanceContent(detail)
    }
}
