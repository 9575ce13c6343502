/*
 * Draws a round progress button from three layers stacked in one IconButton: a thin ring, a
 * percentage label and a progress arc. The caller passes progress as a percentage; the label
 * truncates it and the arc scales it to a fraction.
 */
package ai.evtalix.aircontrol2.feature.mission.components.buttons

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.AutoResizeText
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.common.models.FontSizeRange
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * strokeColor defaults to progressColor at 75% alpha, so the full ring shows as a dimmer track
 * under the arc.
 */
@Composable
fun LoadingItemActionButton(
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  progress: Double = 0.0,
  progressColor: Color = MaterialTheme.colorScheme.primary,
  strokeColor: Color = progressColor.copy(alpha = 0.75f),
  onClick: () -> Unit
) {
  AnimatedVisibility(visible = true) {
    IconButton(
      onClick = { if (enabled) onClick() },
      modifier = modifier
    ) {
      // All three layers use fillMaxSize(0.7f), and ring and arc share a 2.5 dp stroke, so the arc
      // lies exactly over the ring.
      Box(
        modifier =
          Modifier.fillMaxSize(0.7f).border(BorderStroke(2.5.dp, strokeColor), CircleShape)
      )

      AutoResizeText(
        text = stringResource(R.string.num_percentage, "${progress.toInt()}"),
        fontSizeRange = FontSizeRange(min = 4.sp, max = 9.sp),
        modifier = Modifier.fillMaxSize(0.7f).wrapContentSize(Alignment.Center),
        color = progressColor,
        style = MaterialTheme.typography.bodySmall
      )

      CircularProgressIndicator(
        progress = (progress / 100).toFloat(),
        modifier = Modifier.fillMaxSize(0.7f),
        color = progressColor,
        strokeWidth = 2.5.dp
      )
    }
  }
}

@Composable
fun LoadingItemActionButtonPreview() {
  // Uses the default progress of 0.0, so the preview shows an empty arc.
  EvtalixTheme(false) { Row { LoadingItemActionButton(onClick = {}) } }
}
