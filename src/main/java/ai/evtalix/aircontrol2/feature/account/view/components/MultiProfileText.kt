package ai.evtalix.aircontrol2.feature.account.view.components

import ai.evtalix.aircontrol2.theme.graphicFontFamily
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Row text of the profile sheets, in the colour of the surrounding text style.
 */
@Composable
fun MultiProfileText(text: String) {
    Text(
        text = text,
        color = LocalTextStyle.current.color,
        fontFamily = graphicFontFamily,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyLarge
    )
}
