/*
 * Shares composable lambdas for the timed error view: a try-again label, and two blocks that show
 * TimedErrorView as visible with a dismiss handler that does nothing.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsTimedErrorViewKt {
    /**
     * As a RowScope extension, it can fill a row-shaped content slot, and its colour is read from
     * the current LocalAppColors when it composes.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.try_again),
            color = LocalAppColors.current.onTextButtonEnabled,
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        TimedErrorView(
            onDismissRequest = {},
            visible = true,
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        TimedErrorView(
            onDismissRequest = {},
            visible = true,
        )
    }
}
