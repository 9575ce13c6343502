package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A screen with the [EvtalixAppBar] on top (back button, centred title, optional actions) and
 * the content in a column below it. The bar's buttons and icons take the text or content colour
 * as their tint, so on its black both are white.
 */
@Composable
fun EvtalixScaffoldWithNavigation(
    title: String,
    onNavigateBack: () -> Unit,
    actions: @Composable (() -> Unit)? = null,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        topBar = {
            CompositionLocalProvider(LocalContentColor provides Color.White) {
                ProvideTextStyle(TextStyle(color = Color.White)) { EvtalixAppBar(title, onNavigateBack, actions) }
            }
        },
        floatingActionButton = floatingActionButton,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            content()
        }
    }
}
