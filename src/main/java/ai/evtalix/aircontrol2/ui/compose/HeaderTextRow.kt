/*
 * Lays out a label and its value side by side in one row, both in the theme's bodySmall style at a
 * size the caller chooses, with the label drawn light. The row divides its width by weight, so
 * with the defaults of 1 and 2 the label gets a third and the value two thirds.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun HeaderTextRow(
    prefix: String,
    value: String,
    fontSize: TextUnit = 14.sp,
    prefixWeight: Float = 1f,
    valueWeight: Float = 2f
) {
    // Top alignment keeps the label level with the first line when the value wraps onto more
    // lines.
    Row(verticalAlignment = Alignment.Top) {
        // The colour comes from the surrounding text style instead of the typography entry, so an
        // enclosing provider decides it.
        Text(
            text = prefix,
            modifier = Modifier.weight(prefixWeight),
            color = LocalTextStyle.current.color,
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = fontSize)
        )
        Text(
            text = value,
            modifier = Modifier.weight(valueWeight),
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = fontSize)
        )
    }
}

@Preview
@Composable
fun HeaderTextRowPreview() {
    HeaderTextRow(prefix = "Prefix", value = "Value")
}
