/*
 * Shows a circular progress spinner centered in a full-width, padded area, with two previews that
 * render it inside EvtalixTheme.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp)
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
@Preview
fun LoadingViewPreview() {
    // Passes darkTheme = false explicitly, while the other preview uses the theme's default
    // argument.
    EvtalixTheme(darkTheme = false) {
        LoadingView()
    }
}

@Composable
@Preview
fun LoadingViewPreviewDark() {
    EvtalixTheme {
        LoadingView()
    }
}
