/*
 * Lays out a sign-in screen as a full-size KhBlack surface holding one horizontally centered
 * column, which callers fill through content.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.theme.KhBlack
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The frame of the sign-in screens: a scrolling column on KhBlack, the dark background that their
 * white labels are made for, with a back arrow at the top when showBackButton is set.
 */
@Composable
fun AuthScaffold(
    showBackButton: Boolean = false,
    onBack: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = KhBlack
    ) {
        // System-bar and keyboard insets are applied before scrolling, so the scroll viewport
        // shrinks clear of both. The 16 dp padding comes after verticalScroll, so it lies inside
        // the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showBackButton) {
                // align(Alignment.Start) overrides the column's centering for the back button
                // alone. clickable comes before the 8 dp padding, so the padding is part of the
                // tap area.
                Box(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .clickable(onClick = onBack)
                        .padding(8.dp)
                ) {
                    AuthScaffoldBackIcon()
                }
            }
            // Content follows the optional back button and is centered horizontally by the column.
            content()
        }
    }
}
