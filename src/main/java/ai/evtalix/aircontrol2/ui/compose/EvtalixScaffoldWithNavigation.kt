package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A screen with the [EvtalixAppBar] on top (back button, centred title, optional actions) and
 * the content in a column below it.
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
        topBar = { EvtalixAppBar(title, onNavigateBack, actions) },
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
