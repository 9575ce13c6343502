/*
 * Keeps one composable lambda that draws the Material Close icon. Its content description and tint
 * come from app resources.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft

import ai.evtalix.aircontrol2.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

// Close icon shown in the connect aircraft top bar
internal object ComposableSingletonsConnectAircraftViewKt {
  /**
   * As a val in an object, the lambda is created once and shared by all callers. The string and
   * colour are resolved on each composition.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = stringResource(R.string.close_icon),
      tint = colorResource(R.color.top_bar_background_connect_aircraft_text_color)
    )
  }
}
