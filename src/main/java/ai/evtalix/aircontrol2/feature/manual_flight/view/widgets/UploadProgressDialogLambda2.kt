package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import androidx.compose.runtime.Composable

@Composable
fun UploadProgressDialogLambda2() {
    // 50 of 100 shows half progress, not retrying or succeeded; trailing lambda is empty.
    ProgressDialog(
        title = "Uploading Flight Logs",
        subTitle = "Please wait while we upload your flight logs.",
        isRetrying = false,
        isSuccess = false,
        progressCurrent = 50,
        progressMax = 100
    ) {

    }

}
