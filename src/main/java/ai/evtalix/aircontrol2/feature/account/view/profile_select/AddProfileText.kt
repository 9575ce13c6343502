/*
 * Renders the localized add-profile label in bold graphic font, coloured from the ambient text
 * style in the same way as AddIcon.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.graphicFontFamily
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

@Composable
fun AddProfileText() {
    // The explicit color, fontFamily and fontWeight override those fields of bodyLarge, which
    // still supplies the rest, such as the size.
    Text(
        text = stringResource(R.string.add_profile),
        color = LocalTextStyle.current.color,
        fontFamily = graphicFontFamily,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyLarge
    )
}
