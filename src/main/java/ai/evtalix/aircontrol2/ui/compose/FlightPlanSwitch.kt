/*
 * Wraps the Material 3 Switch with the app's color resources: a white thumb on a blue track when
 * checked and on a gray_4 track when unchecked, with transparent borders in both states. It holds
 * no state, so the caller must pass checked and update it from onCheckedChange.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun FlightPlanSwitch(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit
) {
  Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    colors = SwitchDefaults.colors(
      checkedThumbColor = colorResource(id = R.color.white),
      checkedTrackColor = colorResource(id = R.color.blue),
      checkedBorderColor = Color.Transparent,
      uncheckedThumbColor = colorResource(id = R.color.white),
      uncheckedTrackColor = colorResource(id = R.color.gray_4),
      uncheckedBorderColor = Color.Transparent,
    )
  )
}

@Preview
@Composable
private fun ContentPreview() {
  Column(
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.Start
  ) {
    // Shows the checked and unchecked looks stacked 4 dp apart; the empty callbacks leave each
    // switch fixed.
    FlightPlanSwitch(true) {}
    FlightPlanSwitch(false) {}
  }
}
