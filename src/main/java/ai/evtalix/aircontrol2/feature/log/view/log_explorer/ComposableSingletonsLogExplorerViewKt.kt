package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each lambda is built once when the object initialises and is then reused, not rebuilt per
 * recomposition.
 */
object `ComposableSingletons$LogExplorerViewKt` {
  // Shared list items for the loading, error and empty states.
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    FlightLogsLoading()
  }

  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    FlightLogsError()
  }

  internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    ZeroFlightLogs()
  }

  /**
   * Renders the same empty state as lambda_3.
   */
  internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    ZeroFlightLogs()
  }

  // Preview content using the default state and a preview listener.
  internal val lambda_5: @Composable () -> Unit = {
    LogExplorerView(logExplorerListener = PreviewLogExplorerListener())
  }

  /**
   * Same preview as lambda_5.
   */
  internal val lambda_6: @Composable () -> Unit = {
    LogExplorerView(logExplorerListener = PreviewLogExplorerListener())
  }
}
