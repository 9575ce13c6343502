/*
 * Groups a sign-in form under a bold white headline, with the title and inputs left-aligned in one
 * full-width column.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.theme.graphicFontFamily
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A sign-in form: its title, then the inputs, stacked with even spacing.
 */
@Composable
fun LoginInputContainer(
    title: String,
    content: @Composable () -> Unit,
) {
    // spacedBy puts 16 dp between adjacent children, title included, and none before the first or
    // after the last. The 24 dp vertical padding separates the form from its surroundings.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // White is fixed rather than taken from the theme, so the title needs a dark background
        // such as AuthScaffold's.
        Text(
            text = title,
            color = Color.White,
            fontFamily = graphicFontFamily,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )
        content()
    }
}
