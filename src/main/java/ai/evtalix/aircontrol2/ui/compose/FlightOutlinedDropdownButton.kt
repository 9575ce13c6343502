/*
 * Draws a split button: a wide outlined text button and a narrow icon button side by side, both
 * reporting through one callback that gets true for the text part and false for the icon part.
 * Both parts share a border color taken from enabled, and the row's intrinsic minimum height lets
 * them fill the same height.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun OutlinedSplitButton(
  text: String,
  enabled: Boolean,
  onClick: (Boolean) -> Unit
) {

  // Sizing the row to IntrinsicSize.Min gives each child's fillMaxHeight a bounded height, so both
  // buttons match the taller one's minimum height.
  Row(
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
    modifier = Modifier.height(IntrinsicSize.Min)
  ) {
    // White when enabled, gray when disabled; it is used for both borders and the label so the
    // parts dim together.
    val borderColor = if (enabled) Color.White else Color.Gray
    EvtalixOutlinedButton(
      modifier = Modifier.fillMaxHeight(),
      enabled = enabled,
      shape = RectangleShape,
      border = BorderStroke(1.dp, borderColor),
      onClick = remember(onClick) { { onClick(true) } },
      contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
    ) {
      Text(text = text, color = borderColor)
    }

    // Zero padding and a 1 dp minimum width let this part shrink to its icon. Each
    // remember(onClick) rebuilds its wrapper lambda only when the callback changes.
    EvtalixOutlinedButton(
      enabled = enabled,
      shape = RoundedCornerShape(0.dp),
      border = BorderStroke(1.dp, borderColor),
      colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
      onClick = remember(onClick) { { onClick(false) } },
      contentPadding = PaddingValues(0.dp),
      modifier = Modifier
        .defaultMinSize(minWidth = 1.dp)
        .fillMaxHeight(),
    ) {
      Icon(Icons.Filled.ExpandLess, contentDescription = null)
    }

  }
}

@Preview
@Composable
fun PreviewFlightOutlinedSplitButton() {
  EvtalixTheme {
    OutlinedSplitButton(
      text = "Preview",
      enabled = true,
      onClick = {}
    )
  }
}
