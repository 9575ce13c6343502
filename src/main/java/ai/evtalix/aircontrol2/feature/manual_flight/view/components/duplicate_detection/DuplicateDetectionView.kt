/*
 * Builds the Compose screen that lists flight logs flagged as duplicates before an external
 * upload, and lets the user drop them or go on. DuplicateDetectionView collects duplicateLogs and
 * uploadProgress from the ExternalAppUploadListener. It keeps only entries of the current-user or
 * other-user duplicate types and hands them to DuplicateDetectionLogs, which draws one
 * DuplicateLogItem per entry. Removing one log, removing all of them and continuing are all sent
 * back to the listener, and the screen recomposes from the listener's state instead of keeping its
 * own copy. While the upload state is Uploading, a ProgressDialog that cannot be dismissed is
 * shown.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.duplicate_detection

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.model.ExternalUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.ExternalAppUploadListener
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.PreviewExternalAppUploadListener
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.ProgressDialog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.connectAircraftBackground
import ai.evtalix.aircontrol2.ui.compose.ElevatedCircularButton
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

@Composable
fun DuplicateDetectionView(
    navController: NavController,
    externalLogUploadListener: ExternalAppUploadListener,
    onNavigateToPostFlight: () -> Unit
) {
    // Collecting the listener's state here means any change it makes, such as a removal,
    // recomposes the screen with the new list.
    val duplicateLogs = externalLogUploadListener.duplicateLogs.collectAsState()
    // Keyed on the collected list, so the filter runs again only when a new list value arrives.
    // Entries of any other DuplicateLogType are neither shown nor counted by Remove all.
    val filteredDuplicateLogs = remember(duplicateLogs.value) {
        mutableStateOf(duplicateLogs.value.filter { data ->
            data.type is DuplicateLogType.DuplicateCurrentUser || data.type is DuplicateLogType.DuplicateOtherUser
        })
    }

    val uploadProgress = externalLogUploadListener.uploadProgress.collectAsState()
    // Continuing is only allowed when none of the logs was already uploaded by the current user
    val canContinue = remember(duplicateLogs.value) {
        // An empty list gives true, so Continue is enabled once every entry has been removed. For
        // example, one other-user entry plus one current-user entry keeps Continue disabled until
        // the current-user entry is removed.
        mutableStateOf(duplicateLogs.value.none { data -> data.type is DuplicateLogType.DuplicateCurrentUser })
    }

    // State.value is read through an interface getter, so Kotlin cannot smart-cast it; the casts
    // below repeat the type check to read current and total.
    if (uploadProgress.value is ExternalUploadState.Uploading) {
        val title = stringResource(R.string.uploading_flight_logs_title)
        val body = stringResource(R.string.uploading_flight_logs_body)

        ProgressDialog(title,
            body,
            progressVisible = false,
            dismissible = false,
            progress = (uploadProgress.value as ExternalUploadState.Uploading).current,
            totalProgress = (uploadProgress.value as ExternalUploadState.Uploading).total,
            onDismissRequest = {})
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(connectAircraftBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // All three children are weighted 1:4:1, so the header and the button row each get a
            // sixth of the column's height and the log list gets four sixths.
            DuplicateDetectionHeader(modifier = Modifier.weight(1f))
            DuplicateDetectionLogs(
                duplicateLogs = filteredDuplicateLogs.value,
                modifier = Modifier.weight(4f),
                onRemove = {
                    externalLogUploadListener.removeDuplicateLog(it)
                },
            )
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Disabled when nothing of the two shown types is left.
                DuplicateDetectionButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.remove_all),
                    alignment = Alignment.CenterStart,
                    enabled = filteredDuplicateLogs.value.isNotEmpty(),
                    onClick = {
                        externalLogUploadListener.removeAllDuplicateLogs()
                    })
                DuplicateDetectionButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.continue_text),
                    alignment = Alignment.CenterEnd,
                    enabled = canContinue.value,
                    onClick = {
                        externalLogUploadListener.uploadLogsOnly(duplicateLogs.value.map { it.log }) {
                            onNavigateToPostFlight()
                        }
                    })
            }
        }

    }

}

@Composable
fun DuplicateDetectionHeader(
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        style = MaterialTheme.typography.headlineLarge,
        text = stringResource(R.string.duplicate_flights_identified),
        color = colorResource(R.color.white)
    )
}

@Composable
fun DuplicateDetectionLogs(
    modifier: Modifier = Modifier,
    duplicateLogs: List<DuplicateLogData>,
    onRemove: (DuplicateLogData) -> Unit,
) {
    // The list scrolls on its own within the weighted space its parent gives it.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // With no entries, a single placeholder text item is shown instead of an empty area.
        if (duplicateLogs.isEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.no_duplicate_flights_found),
                    style = MaterialTheme.typography.bodyLarge,
                    color = colorResource(R.color.white)
                )
            }
        }
        // Indexed items are used so each row can show a 1-based position number.
        items(duplicateLogs.size) { index ->
            val data = duplicateLogs[index]
            DuplicateLogItem(index, data, onRemove)
        }

    }
}

@Composable
fun DuplicateLogItem(
    index: Int,
    data: DuplicateLogData,
    onRemove: (DuplicateLogData) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,

    ) {
        // The 0.9 and 0.1 weights split the row width so the text takes nine tenths and the close
        // button one tenth.
        Column(
            modifier = Modifier.weight(0.9f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.flight_details_title, (index + 1).toString()),
                    color = colorResource(R.color.white),
                    fontWeight = FontWeight.Bold
                )
                Text(text = data.log.fileName, color = colorResource(R.color.white))
            }
            // The message depends on the duplicate type. Any type other than the two handled ones
            // gets an empty string, although the parent list filters such entries out.
            Text(
                text = when (data.type) {
                    is DuplicateLogType.DuplicateCurrentUser -> {
                        stringResource(R.string.duplicate_log_current_user_msg)
                    }

                    is DuplicateLogType.DuplicateOtherUser -> {
                        // otherUserName may be null; in that case a generic message without a name
                        // is used.
                        val userName = (data.type as DuplicateLogType.DuplicateOtherUser).otherUserName
                        if (userName == null) {
                            stringResource(R.string.duplicate_other_user_msg)
                        } else {
                            stringResource(R.string.duplicate_other_user_w_name_msg, userName)
                        }
                    }

                    else -> ""
                },
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Light
            )
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(0.1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The close button hands the whole DuplicateLogData to onRemove, and the parent
            // forwards it to the listener.
            ElevatedCircularButton(
                size = 25.dp,
                onClick = {
                    onRemove(data)
                },
                contentDescription = stringResource(R.string.remove_item),
                icon = R.drawable.ic_close_24,
                iconColor = colorResource(R.color.white),
                containerColor = colorResource(R.color.kh_black_75),
            )
        }
    }
}

@Composable
fun DuplicateDetectionButton(
    modifier: Modifier = Modifier,
    text: String,
    alignment: Alignment,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // One colour drives both the border and the label, so a disabled button looks gray throughout
    // instead of only losing its click.
    val borderColor =
        colorResource(if (enabled) R.color.white else R.color.gray)
    // The Box fills its weighted share of the row, and alignment pins the button to the start or
    // end of that half. This puts the two buttons at opposite edges.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = alignment
    ) {
        OutlinedButton(
            onClick = onClick,
            enabled = enabled,
            shape = RoundedCornerShape(0.dp),
            border = BorderStroke(1.dp, borderColor),
        ) {
            Text(text = text, color = borderColor)
        }
    }
}

@Preview(showBackground = true, heightDp = 1000)
@Composable
fun PreviewDuplicateDetectionView() {

    val navController = rememberNavController()
    // The preview listener supplies the flows the screen collects, so the preview renders without
    // a real upload.
    val listener = PreviewExternalAppUploadListener()

    EvtalixTheme {
        // The empty trailing lambda stands in for onNavigateToPostFlight, so Continue navigates
        // nowhere in the preview.
        DuplicateDetectionView(navController, listener) {

        }
    }
}

/**
 * Same setup as the preview above, rendered with the night UI mode to check the dark theme.
 */
@Preview(showBackground = true, heightDp = 1000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewDuplicateDetectionViewDark() {

    val navController = rememberNavController()
    val listener = PreviewExternalAppUploadListener()

    EvtalixTheme {
        DuplicateDetectionView(navController, listener) {

        }
    }
}
