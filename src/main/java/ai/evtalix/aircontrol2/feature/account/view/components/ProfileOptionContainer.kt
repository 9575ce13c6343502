/*
 * Gives one row of a profile sheet: a full-width card whose whole face answers a tap, with the
 * content start-aligned, centred vertically and inset by 16 dp.
 */
package ai.evtalix.aircontrol2.feature.account.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One tappable row of a profile sheet.
 */
@Composable
fun ProfileOptionContainer(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // clickable comes after the padding, so the 4 dp vertical gap around the card lies outside the
    // tap area.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }
    }
}
