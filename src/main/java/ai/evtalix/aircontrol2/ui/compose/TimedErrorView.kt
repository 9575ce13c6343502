/*
 * Shows an error message with a retry button that appears only after a delay. TimedErrorView keeps
 * a remembered visibility flag, a one-time effect turns it on after 800 ms, and AnimatedVisibility
 * then animates in a centred column. The column holds ErrorView (a tinted icon over the message)
 * and a half-width retry button that calls onClickRetry.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Error
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun TimedErrorView(
    modifier: Modifier = Modifier,
    message: String = stringResource(id = R.string.unknown_error_please_try_again),
    onClickRetry: () -> Unit,
    visibleInitially: Boolean = false
) {
    // remember has no key, so a later change to visibleInitially is ignored. When it starts true,
    // the panel shows at once and the delayed assignment changes nothing.
    val show = remember { mutableStateOf(visibleInitially) }
    // The error is revealed only after a short delay
    LaunchedEffect(key1 = Unit) {
        delay(800)
        show.value = true
    }
    AnimatedVisibility(visible = show.value) {
        // The caller's modifier is applied inside the animated content. fillMaxSize then padding
        // then wrapContentSize centres the column within the padded area.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(12.dp)
                .wrapContentSize(align = Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            ErrorView(message)
            // The fraction uses the width left after padding. For example, a 400 dp wide screen
            // leaves 376 dp, giving a 188 dp button.
            EvtalixButton(
                onClick = onClickRetry,
                modifier = Modifier
                    .height(70.dp)
                    .fillMaxWidth(fraction = .5f),
                enabled = true
            ) {
                Text(text = stringResource(R.string.retry))
            }
        }
    }
}

@Composable
fun ErrorView(
    message: String,
    style: TextStyle = MaterialTheme.typography.titleLarge
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier
    ) {
        // The icon is tinted with the theme's error colour, so it matches the message text below.
        Image(
            imageVector = Icons.TwoTone.Error,
            contentDescription = stringResource(R.string.error),
            modifier = Modifier.size(50.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.error)
        )
        Text(
            text = message,
            modifier = Modifier.wrapContentSize(),
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}

@Composable
fun TimedErrorViewPreview() {
    EvtalixTheme {
        // The view starts hidden, so this preview draws nothing until the 800 ms delay ends.
        TimedErrorView(onClickRetry = {})
    }
}

@Composable
fun TimedErrorViewPreviewDark() {
    EvtalixTheme {
        TimedErrorView(onClickRetry = {})
    }
}
