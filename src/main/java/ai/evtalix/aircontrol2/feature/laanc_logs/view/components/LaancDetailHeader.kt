/*
 * Wraps caller-supplied composable content in a full-width box with 4 dp of padding above and
 * below, pinned to the top-start corner.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LaancDetailHeader(content: @Composable () -> Unit) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp), contentAlignment = Alignment.TopStart
    ) {
        // The content lambda is the box's only child, so its own height decides the header's
        // height.
        content()
    }
}
