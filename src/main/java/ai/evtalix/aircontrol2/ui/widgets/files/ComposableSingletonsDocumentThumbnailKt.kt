/*
 * Stores two reusable composable lambdas for previews, each rendering DocumentFileContainer with
 * the same long file name and the same flag and callback values.
 */
package ai.evtalix.aircontrol2.ui.widgets.files

import androidx.compose.runtime.Composable

object ComposableSingletonsDocumentThumbnailKt {
    internal val previewContent: @Composable () -> Unit = {
        DocumentFileContainer("thisisalongfilename.pdf", true, false, false, {}, {})
    }

    /**
     * The body is identical to previewContent, and nothing here applies a dark theme.
     */
    internal val darkPreviewContent: @Composable () -> Unit = {
        DocumentFileContainer("thisisalongfilename.pdf", true, false, false, {}, {})
    }
}
