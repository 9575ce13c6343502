/*
 * Wraps Material 3 Card, defaulting its container to the theme's surface colour and passing an
 * optional stroke as the card's border. Light and dark previews render padded text inside it.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.EvtaLixThemeExtraLayout
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview

/**
 * Every parameter is forwarded to Card unchanged, and a null stroke means no border. The colors
 * default reads MaterialTheme where BaseCard is called, so it follows the enclosing theme.
 */
@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surface
    ),
    elevation: CardElevation = CardDefaults.cardElevation(),
    stroke: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = stroke,
    ) {
        // Content runs inside the Card's ColumnScope, so its children stack vertically.
        content()
    }
}

@Preview
@Composable
fun BaseCardPreview() {
    // EvtalixTheme supplies the colour scheme that the surface default reads, so the preview
    // matches the app.
    EvtalixTheme {
        BaseCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(EvtaLixThemeExtraLayout.paddingStandard),
            content = {
                Text(
                    modifier = Modifier.fillMaxWidth().padding(EvtaLixThemeExtraLayout.paddingStandard),
                    text = "Base Card content"
                )
            }
        )
    }
}

/**
 * Same card as BaseCardPreview, rendered in night UI mode so the dark scheme's surface colour can
 * be checked.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BaseCardPreviewDark() {
    EvtalixTheme {
        BaseCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(EvtaLixThemeExtraLayout.paddingStandard),
            content = {
                Text(
                    modifier = Modifier.fillMaxWidth().padding(EvtaLixThemeExtraLayout.paddingStandard),
                    text = "Base Card content"
                )
            }
        )
    }
}
