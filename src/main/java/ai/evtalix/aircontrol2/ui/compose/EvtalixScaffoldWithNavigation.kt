package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A screen with the [EvtalixAppBar] on top (back button or navigationIcon, centred title, optional
 * actions, recoloured by topBarColors and titleColor) and the content in a column below it, on
 * backgroundBrush when one is given. onDarkContent is content on a dark background: it is shown
 * in place of content, in colorOnDarkBackground, which the title also takes unless titleColor is
 * given. The bar's buttons and icons take the text or content colour as their tint, so they are
 * drawn in the title's colour (white on the default black bar).
 */
@Composable
fun EvtalixScaffoldWithNavigation(
    title: String,
    onNavigateBack: () -> Unit = {},
    actions: @Composable (() -> Unit)? = null,
    navigationIcon: @Composable (() -> Unit)? = null,
    topBarColors: TopAppBarColors? = null,
    titleColor: Color? = null,
    colorOnDarkBackground: Color? = null,
    backgroundBrush: Color? = null,
    floatingActionButton: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    onDarkContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    Scaffold(
        topBar = {
            val barContentColor = titleColor ?: colorOnDarkBackground ?: Color.White
            CompositionLocalProvider(LocalContentColor provides barContentColor) {
                ProvideTextStyle(TextStyle(color = barContentColor)) {
                    EvtalixAppBar(
                        titleText = title,
                        onNavigateBack = onNavigateBack,
                        actions = actions,
                        navigationIcon = navigationIcon,
                        colors = topBarColors,
                        titleColor = barContentColor,
                    )
                }
            }
        },
        floatingActionButton = floatingActionButton,
        snackbarHost = snackbarHost,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(if (backgroundBrush != null) Modifier.background(backgroundBrush) else Modifier)
                .padding(paddingValues),
        ) {
            if (onDarkContent != null) {
                CompositionLocalProvider(
                    LocalContentColor provides (colorOnDarkBackground ?: LocalContentColor.current),
                    content = onDarkContent,
                )
            } else {
                content()
            }
        }
    }
}
