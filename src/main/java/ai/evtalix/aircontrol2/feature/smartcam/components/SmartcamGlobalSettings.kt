/*
 * Draws the global Smartcam settings panel as a dark, rounded column of toggles and a tile-level
 * slider. The panel keeps no state of its own: it reads values from `state` and `textState`. It
 * reports toggle and slider changes through `onEvent`, and typed text through `onTextEvent`. The
 * slider only appears while manual tile level is switched on.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalTextState
import ai.evtalix.aircontrol2.theme.defaultRoundedCorner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Renders the overlay toggle and the manual tile level toggle, then the slider when manual tile
 * level is on.
 */
@Composable
fun SmartcamGlobalSettings(
  state: SmartcamGlobalState,
  textState: SmartcamGlobalTextState,
  onEvent: (SmartcamGlobalEvent) -> Unit,
  onTextEvent: (SmartcamGlobalTextEvent) -> Unit,
) {
  Column(
    Modifier
      .fillMaxWidth()
      .background(color = Color.DarkGray, shape = defaultRoundedCorner)
      .padding(4.dp, 8.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start) {
    SmartcamOverlays(state.smartcamOverlaysEnabled) { onEvent(SmartcamGlobalEvent.SmartcamOverlaysEnabled(it)) }
    ManualTileLevel(state.manualTileLevelEnabled, state.manualTileLevelEnabled) { onEvent(SmartcamGlobalEvent.ManualTileLevelEnabled(it)) }
    if (state.manualTileLevelEnabled) {
      // Slider moves go out as ManualTileLevel. Each keystroke updates only the text state,
      // through onTextEvent.
      TileLevel(state.manualTileLevel, textState.manualTileLevelText, { onEvent(SmartcamGlobalEvent.ManualTileLevel(it)) }, {  onTextEvent(SmartcamGlobalTextEvent.ManualTileLevelText(it)) }) {
        // On click, the current text is wrapped in OnTextEvent and sent through `onEvent`, passing
        // the typed value along the main event channel.
        onEvent(SmartcamGlobalEvent.OnTextEvent(SmartcamGlobalTextEvent.ManualTileLevelText(textState.manualTileLevelText)))
      }
    }
  }
}

/**
 * The overlay toggle is always enabled, because this passes a constant `true`.
 */
@Composable
private fun SmartcamOverlays(checked: Boolean, onCheckedChange: (Boolean) -> Unit) = SmartcamSwitch(
  stringResource(R.string.smartcam_setting_title_overlay_enabled),
  stringResource(R.string.smartcam_setting_desc_smartcam_overlay),
  checked, true, onCheckedChange)

@Composable
private fun ManualTileLevel(checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) = SmartcamSwitch(
  stringResource(R.string.smartcam_setting_title_manual_tile_level),
  stringResource(R.string.smartcam_setting_desc_manual_tile),
  checked, enabled, onCheckedChange)


/**
 * Widens `level` to Double for the slider and rounds the result back with roundToInt, so 3.6
 * becomes 4. The range label shows MANUAL_TILE_LEVEL_RANGE's bounds converted to Int.
 */
@Composable
private fun TileLevel(
  level: Int,
  text: String,
  onLevelChange: (Int) -> Unit,
  onTextChange: (String) -> Unit,
  onClick: () -> Unit
) = SmartcamSlider(
  stringResource(R.string.smartcam_setting_title_tile_level),
  level.toDouble(),
  text,
  SmartcamDefaults.MANUAL_TILE_LEVEL_RANGE,
  stringResource(R.string.range_d, SmartcamDefaults.MANUAL_TILE_LEVEL_RANGE.start.toInt(), SmartcamDefaults.MANUAL_TILE_LEVEL_RANGE.endInclusive.toInt()),
  { onLevelChange(it.roundToInt()) },
  onTextChange,
  onClick,
  false,
)
