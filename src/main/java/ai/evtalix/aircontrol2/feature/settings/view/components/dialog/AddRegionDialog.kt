/*
 * Builds a modal dialog for creating a region, with a name field, a button that asks for more
 * files, a list of the chosen file names, and Cancel and Save buttons. The dialog keeps no state
 * of its own: it only renders regionName and files and reports edits and clicks through the
 * callbacks. The caller must therefore pass updated values back in before the field or the list
 * changes. Two previews render the dialog with an empty file list under the app theme.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.TerrainFileItemUI
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.iconGray
import ai.evtalix.aircontrol2.ui.compose.BaseCard
import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun AddRegionDialog(
    regionName: String,
    files: List<TerrainFileItemUI>,
    onRegionNameUpdated: (String) -> Unit,
    onAddFiles: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
) {
    // Dismissing the dialog from outside, such as with the back gesture or a tap outside, calls
    // onCancel, just like the Cancel button.
    Dialog(onDismissRequest = onCancel) {
        // The controller can be null, so the field's click handler uses a safe call and does
        // nothing when there is none.
        val controller = LocalSoftwareKeyboardController.current
        BaseCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.create_new_region),
                    style = MaterialTheme.typography.titleMedium
                )


                // Limiting this box to 70% of the height the dialog offers leaves room for the
                // title and the button row below it.
                BoxWithConstraints(
                    modifier = Modifier.fillMaxHeight(0.7f)
                ) {
                    val regionFilesScrollState = rememberScrollState()
                    // Only scroll when there is enough height for the content
                    val composed = remember(regionFilesScrollState, maxHeight) {
                        if (maxHeight < 80.dp) {
                            Modifier
                        } else {
                            Modifier.verticalScroll(
                                state = regionFilesScrollState
                            )
                        }
                    }
                    Column(
                        modifier = composed,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        TextInputFilledCapital(
                            value = regionName,
                            onValueChange = onRegionNameUpdated,
                            label = stringResource(R.string.region_name),
                            modifier = Modifier.clickable { controller?.show() },
                            singleLine = false
                        )
                        FilledTonalButton(onClick = onAddFiles) {
                            Text(stringResource(R.string.add_region_files))
                        }
                        // A lazy list inside a vertical scroll must not get an unbounded height,
                        // which Compose rejects. Capping it at the box's maxHeight gives it a
                        // finite bound.
                        LazyColumn(
                            modifier = Modifier.heightIn(max = this@BoxWithConstraints.maxHeight),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Each file gives exactly one row. No key is supplied, so rows are
                            // identified by their position in the list.
                            items(files) { ui ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(IntrinsicSize.Max),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    Icon(
                                        imageVector = Icons.Outlined.UploadFile,
                                        contentDescription = stringResource(id = R.string.file_icon),
                                        tint = iconGray
                                    )
                                    Text(text = ui.fileName)
                                }
                            }
                        }
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    FilledTonalButton(onClick = onCancel) {
                        Text(stringResource(R.string.cancel))
                    }
                    Button(
                        onClick = onSave,
                        enabled = regionName.isNotBlank() && files.isNotEmpty()
                    ) {
                        Text(stringResource(R.string.save))
                    }
                }
            }
        }


    }
}

@SmallDeviceAndLargeFontPreview
@Composable
@LargePreview
fun PreviewAddRegionDialogNoFiles() {
    EvtalixTheme {
        // With an empty file list, this preview shows the Save button disabled even though the
        // name is filled in.
        AddRegionDialog(
            regionName = "My Folder",
            files = listOf(),
            onRegionNameUpdated = {},
            onAddFiles = {},
            onSave = {},
            onCancel = {}
        )
    }
}

/**
 * PreviewLightDark renders this composable in both the light and the dark theme, in addition to
 * the other preview configurations.
 */
@PreviewLightDark
@SmallDeviceAndLargeFontPreview
@Composable
@LargePreview
internal fun PreviewAddRegionDialogNoFilesDark() {
    EvtalixTheme {
        AddRegionDialog(
            regionName = "llll",
            files = listOf(),
            onRegionNameUpdated = {},
            onAddFiles = {},
            onSave = {},
            onCancel = {}
        )
    }
}
