/*
 * Holds reusable composable lambdas for the connection detail screen: a copy icon and two
 * previews. Both previews give ConnectionDetailScreen the same AIRMESH item and differ only in
 * token length. This lets the layout be checked with a long token and with a short one. They use
 * ConnectionDetailPreview instead of the injected view model, so they render without Hilt or a
 * ViewModel store.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsConnectionDetailScreenKt {
  /**
   * The tint takes the current text style colour so the icon matches nearby text, and falls back
   * to LocalContentColor when that colour is Unspecified.
   */
  internal val copyIcon: @Composable () -> Unit =
      {
        Icon(Icons.Default.ContentCopy, stringResource(R.string.copy), tint = LocalTextStyle.current.color.takeOrElse { LocalContentColor.current })
      }

  /**
   * This token is long enough to test how the screen handles text that overflows one line.
   */
  internal val connectionDetailScreenLongTokenPreview: @Composable () -> Unit =
      {
        ConnectionDetailScreen(
            connectionItem = ConnectionItemModel(
                uuid = "1",
                pilot = "John Doe",
                connectionType = ConnectionTypeHandle.AIRMESH,
                token = "123456ABCDEFh123ggsd8abjdsa8ghdsag7dasgh1239fgahjsd0"
            ),
            viewModel = ConnectionDetailPreview()
        )
      }

  internal val connectionDetailScreenShortTokenPreview: @Composable () -> Unit =
      {
        ConnectionDetailScreen(
            connectionItem = ConnectionItemModel(
                uuid = "2",
                pilot = "John Doe",
                connectionType = ConnectionTypeHandle.AIRMESH,
                token = "123456ABCDEF"
            ),
            viewModel = ConnectionDetailPreview()
        )
      }
}
