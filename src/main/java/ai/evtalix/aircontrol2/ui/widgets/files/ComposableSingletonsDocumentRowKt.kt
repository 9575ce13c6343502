/*
 * Holds one stored composable lambda that draws a 24 dp circular progress spinner inside a lazy
 * list item scope, so callers can reuse the same instance instead of building a new lambda.
 */
package ai.evtalix.aircontrol2.ui.widgets.files

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsDocumentRowKt {
    // Loading indicator shown as a list item
    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}
