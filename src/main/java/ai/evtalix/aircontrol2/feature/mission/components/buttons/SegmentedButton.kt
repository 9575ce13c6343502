/*
 * Draws a full-width row of single-choice segmented buttons from a list of labels. The caller owns
 * the selection: the row highlights the button at selectedIndex and reports each tap by its index.
 * Two previews show it in the light and dark themes.
 */
package ai.evtalix.aircontrol2.feature.mission.components.buttons

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The component keeps no selection state, so onClick must update selectedIndex or the highlight
 * will not move. If selectedIndex is outside the list, no button is highlighted, and an empty list
 * draws an empty row.
 */
@Composable
fun EvtalixSegmentedButton(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    onClick: (id: Int) -> Unit
) {
    // The caller's modifier goes to the inner row, while the outer Box always fills the width with
    // a plain Modifier.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        SingleChoiceSegmentedButtonRow(
            modifier = modifier.fillMaxWidth()
        ) {
            // Each index sets the corners of its button: with three labels, index 0 rounds its
            // start corners, index 2 its end corners, and index 1 none.
            items.forEachIndexed { index, label ->
                SegmentedButton(
                    shape = SegmentedButtonDefaults.itemShape(
                        index = index, count = items.size, baseShape = RoundedCornerShape(4.dp)
                    ),
                    onClick = { onClick(index) },
                    selected = index == selectedIndex,
                    icon = {
                    },
                    colors = SegmentedButtonDefaults.colors().copy(
                        activeContainerColor = LocalAppColors.current.filterSelectedColor
                    ),
                    label = { Text(label) }
                )
            }
        }
    }
}

@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true, backgroundColor = 0xffffffff)
@Composable
fun SegmentedButtonPreview() {
    // Index 2 shows the last segment selected, with its end corners rounded.
    val genders = listOf("One", "My Missions", "Start Date")
    EvtalixTheme(false) {
        EvtalixSegmentedButton(items = genders, selectedIndex = 2, onClick = { })
    }
}

@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xff000000)
@Composable
fun SegmentedButtonPreviewDark() {
    val genders = listOf("One", "My Missions", "Start Date")
    // true selects the dark theme, matching the black preview background.
    EvtalixTheme(true) {
        EvtalixSegmentedButton(items = genders, selectedIndex = 2, onClick = { })
    }
}
