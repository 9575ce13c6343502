package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.ui.compose.EvtalixAlertDialog

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Asks before a mission's offline copy (its map region and stored data) is deleted. Confirm and
 * dismiss only report the choice; closing the dialog is up to the caller.
 */
@Composable
fun DeleteOfflineRegionDialog(
    onConfirmation: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    EvtalixAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirmation) {
                Text(stringResource(R.string.delete))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = {
            Text(stringResource(R.string.delete_offline_mission_title))
        },
        text = {
            Text(stringResource(R.string.delete_offline_mission_message))
        },
    )
}
