/*
 * Places two slots in a row with a 12 dp gap and centres them vertically; without a width modifier
 * the row is only as wide as its content.
 */
package ai.evtalix.aircontrol2.feature.account.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * Leading content, then trailing content, side by side in one row.
 */
@Composable
fun ProfilePrefixItem(
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingContent()
        trailingContent()
    }
}
