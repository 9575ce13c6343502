/*
 * Shows a determinate ProgressDialog that cannot be dismissed, at 50 of 100 with fixed upload
 * text, for preview; its trailing lambda does nothing.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import androidx.compose.runtime.Composable

@Composable
fun UploadProgressDialogPreviewContent() {
    ProgressDialog(
        title = "Uploading Flight Logs",
        body = "Please wait while we upload your flight logs.",
        indeterminate = false,
        dismissible = false,
        progress = 50,
        totalProgress = 100
    ) {

    }

}
