/*
 * Draws a small circular floating action button showing a tinted drawable icon, and previews it in
 * three states inside the app theme. The caller's click handler is passed through a remembered
 * wrapper that checks the enabled flag when a click happens. A disabled button therefore still
 * draws and takes touches but runs nothing.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The size is applied to both width and height. The icon is a drawable resource id that
 * painterResource loads. The default iconColor is read from the text style in effect where the
 * button is composed.
 */
@Composable
fun ElevatedCircularButton(
    size: Dp,
    onClick: () -> Unit,
    contentDescription: String,
    icon: Int,
    enabled: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    iconColor: Color = LocalTextStyle.current.color,
) {
    // Wrap the provided onClick so clicks are ignored while not enabled
    val modifiedOnClick = remember(onClick, enabled) {
        {
            // Both onClick and enabled are remember keys, so changing either one builds a new
            // wrapper; if enabled were not a key, the wrapper would keep checking the first value
            // it captured.
            if(enabled) {
                onClick()
            }
        }
    }

    // A size of 64.dp gives a 64 by 64 button, replacing the button's default size.
    val sizeModifier = Modifier.size(size)
    // Floating Action Button
    SmallFloatingActionButton(
        onClick = modifiedOnClick,
        modifier = sizeModifier,
        containerColor = containerColor
    ) {
        // The 4.dp padding keeps the icon off the circular edge of the container.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.padding(4.dp),
            tint = iconColor
        )
    }
}


@Preview
@Composable
fun PreviewElevatedCircularButton() {
    EvtalixTheme {
        Text("Unenabled button, should not do anything")
        // Disabled case: clicks reach the wrapper, the enabled check fails, and the empty handler
        // is never called.
        ElevatedCircularButton(64.dp, {}, "", R.drawable.ic_widget_settings_icon, enabled = false)
        Text("Transparent Button, only has rounder corners")
        ElevatedCircularButton(64.dp, {}, "", R.drawable.ic_widget_settings_icon, containerColor = Color.Transparent)
        Text("This Button detects clicks (look at logcat)")
        // Enabled case: each click writes a debug log line under the ElevatedCircularButton tag.
        ElevatedCircularButton(
            64.dp, {
                Log.d("ElevatedCircularButton", "Clicked")
            }, "", R.drawable.ic_widget_settings_icon)
    }
}

@Preview
@Composable
fun PreviewElevatedCircularButtonDark() {
    // Repeats the first preview's three cases with identical arguments.
    EvtalixTheme {
        Text("Unenabled button, should do anything")
        ElevatedCircularButton(64.dp, {}, "", R.drawable.ic_widget_settings_icon, enabled = false)
        Text("Transparent Button, only has rounder corners")
        ElevatedCircularButton(64.dp, {}, "", R.drawable.ic_widget_settings_icon, containerColor = Color.Transparent)
        Text("This button detects clicks (look at logcat)")
        ElevatedCircularButton(
            64.dp, {
                Log.d("ElevatedCircularButton", "Clicked")
            }, "", R.drawable.ic_widget_settings_icon)
    }
}
