/*
 * Shows the notes section of mission editing: a header label stacked above a full-width text
 * field. The field shows note as given and reports each edit through onMissionNoteChange, so the
 * caller holds the text and must pass the new value back for it to appear.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleTextField
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
fun MissionNoteView(note: String, onMissionNoteChange: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label spans the row's width, but wrapContentSize keeps the text at its natural size
        // at the bottom-start corner. Its color comes from LocalTextStyle, which overrides the
        // titleMedium color.
        Text(
            text = stringResource(R.string.mission_notes),
            modifier = Modifier.padding(start = 12.dp, top = 16.dp, bottom = 8.dp)
                .fillMaxWidth().wrapContentSize(Alignment.BottomStart),
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.titleMedium
        )
        // ImeAction.Default leaves the keyboard's action key to the input method rather than
        // forcing Done or Next.
        EvtalixSimpleTextField(
            modifier = Modifier.fillMaxWidth(),
            value = note,
            onValueChange = onMissionNoteChange,
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Default
            )
        )
    }
}
