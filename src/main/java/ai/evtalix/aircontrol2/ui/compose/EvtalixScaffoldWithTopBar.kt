/*
 * Lays out a screen as a Scaffold: a fixed black title strip on top, the caller's bottom bar
 * below, and the caller's content in a full-size column between them.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A screen with a title bar and no back button, like [EvtalixAppBar] without its sides, and a
 * bottom bar under the content.
 */
@Composable
fun EvtalixScaffoldWithTopBar(
    title: String,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Scaffold passes its content the space taken by the top and bottom bars. Applying that as
    // padding keeps the content from drawing under either bar.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                // The title is always white and ignores the theme, to match the black 50dp strip,
                // which is also fixed.
                Text(text = title, color = Color.White)
            }
        },
        bottomBar = bottomBar,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // content runs in the Column's scope, so it can use ColumnScope modifiers such as
            // weight.
            content()
        }
    }
}
