/*
 * Draws the top row of the map layers list, with a large title at the start and a close button at
 * the end that calls the dismiss callback. Because it extends LazyItemScope, it can only be called
 * from inside a lazy list's item content.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.MapLayerStickyHeader(onDismiss: () -> Unit) {
    // The background comes before the padding, so the surface color also fills the padded area and
    // the row stays opaque over list content behind it.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = 8.dp, start = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The color comes from the current LocalTextStyle, so the title follows whatever text
        // style the caller provides.
        Text(
            text = stringResource(R.string.map_layers),
            color = LocalTextStyle.current.color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        // SpaceBetween in the row pushes this button to the end edge.
        IconButton(onClick = onDismiss) {
            Icon(Icons.Default.Close, null)
        }
    }
}
