/*
 * Stacks a group of edit-profile children in a full-width column, inset 12dp on each side, with
 * 8dp between consecutive children.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EditProfileGroupContainer(
    content: @Composable ColumnScope.() -> Unit
) {
    // Padding comes before fillMaxWidth, so the children get the parent width minus 24dp.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        content()
    }
}
