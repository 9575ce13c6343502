/*
 * Shows a title above a full-width dropdown for choosing one stream option, and hands each pick
 * back through a callback without keeping any selection itself; a preview renders it with sample
 * data.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog

import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleOutlinedTextDropdown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The shown value is read from selected on each recomposition, so the caller keeps the choice
 * received in onSelect.
 */
@Composable
fun SelectStreamOptionView(
    title: String,
    options: List<String>,
    selected: String?,
    onSelect: (String) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title)
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // A null selection and an option literally named "-" display the same text.
            EvtalixSimpleOutlinedTextDropdown(
                modifier = Modifier.fillMaxWidth(),
                items = options,
                // Show a placeholder while nothing is selected
                selectedValue = selected ?: "-",
                onValueChange = { newValue -> onSelect(newValue) },
            )
        }
    }
}

@Preview
@Composable
fun SelectStreamOptionViewPreview() {
    // The preview's selection matches one entry, and onSelect does nothing, so it stays fixed.
    val options = listOf("Screen Share", "Front Camera", "BackCamera", "Aux Input")
    SelectStreamOptionView(
        title = "Please select the source for the stream",
        options = options,
        selected = "Aux Input",
        onSelect = {},
    )
}
