/*
 * Draws a fixed 40 dp round Material3 button that holds a single icon, and previews it inside the
 * app theme. Only the click handler is required. By default it is a white circle with a black back
 * arrow, described by the back-button string resource. The caller's colors go through
 * ButtonDefaults.buttonColors, and the button's padding is set to zero so the icon fits the small
 * circle.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun CircularImageButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentDescription: String = stringResource(R.string.back_button),
    shape: Shape = CircleShape,
    containerColor: Color = Color.White,
    contentColor: Color = Color.Black,
    icon: ImageVector = Icons.Default.ArrowBack
){
    // Only the enabled colors are overridden, so a disabled button falls back to Material3's
    // default disabled colors.
    Button(
        onClick = onClick,
        modifier = modifier.size(40.dp),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        contentPadding = PaddingValues(all = 0.dp)
    ) {
        // No tint is passed, so the icon takes contentColor through the content color that Button
        // provides.
        Icon(
            imageVector =  icon,
            contentDescription = contentDescription,
        )
    }
}

@Preview(showBackground = false)
@Composable
fun CircularImageButtonPreview() {
    EvtalixTheme {
        // The literal description replaces the string-resource default, so only onClick and this
        // value are set.
        CircularImageButton(onClick = {}, contentDescription = "Preview Button")
    }
}
