/*
 * Every part is a slot or callback from the caller; left at their defaults, the close button does
 * nothing and the bottom row holds nothing. Items are centred horizontally, with 16 dp between
 * each and around the whole column.
 */
package ai.evtalix.aircontrol2.feature.account.view.components

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The frame of the profile sheets: a close button and the title on top, then the content, then
 * the optional nav and action buttons below it.
 */
@Composable
fun MultiProfileContainer(
    modifier: Modifier = Modifier,
    title: String,
    closeContentDescription: String = stringResource(R.string.close),
    onClose: () -> Unit = {},
    navButton: @Composable () -> Unit = {},
    actionButton: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = MaterialTheme.colorScheme.surface) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The box overlays button and title, so the title centres on the full width instead of
            // the space beside the button; a long title can draw beneath the button.
            Box(modifier = Modifier.fillMaxWidth()) {
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(Icons.Default.Close, contentDescription = closeContentDescription)
                }
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            content()
            // spacedBy still counts this row when both slots are empty, so a 16 dp gap stays below
            // the content.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween puts the first child at the start and the last at the end; when
                // only actionButton emits anything, that single child sits at the start, not the
                // end.
                navButton()
                actionButton()
            }
        }
    }
}
