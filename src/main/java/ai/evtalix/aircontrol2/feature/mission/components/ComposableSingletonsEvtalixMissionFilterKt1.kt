/*
 * Draws a small close icon, sized to FilterChipDefaults.IconSize, whose content description comes
 * from the string resource R.string.unselect. invoke skips when $changed and the composer allow
 * it, and traces under id -355966822 while tracing is on. It resolves the string through
 * stringResource with the current composer and then draws Icons.Filled.Close. No values are
 * remembered, so the object holds no state between calls.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsEvtalixMissionFilterKt1 :
    Function2<
        @ParameterName(name = "\$composer") Composer,
        @ParameterName(name = "\$changed") Int,
        Unit,
    > {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        sourceInformation(`$composer`, "C147@6014L38,145@5889L280:EvtalixMissionFilter.kt#cu8p8f")
        // When the low two bits of $changed are binary 10, for example $changed = 2, and the
        // composer is skipping, the previous icon stays and no trace is opened.
        if (`$changed` and 0b0011 == 0b0010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -355966822,
                `$changed`,
                -1,
                "ai.evtalix.aircontrol2.feature.mission.components.ComposableSingletons\$EvtalixMissionFilterKt.lambda-1.<anonymous> (EvtalixMissionFilter.kt:145)",
            )
        }
        // The description is looked up on every run, so it follows the current locale's value of
        // R.string.unselect.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription =
                stringResource(
                    R.string.unselect,
                    `$composer`,
                    0b0110,
                ),
            modifier = Modifier.size(FilterChipDefaults.IconSize),
            composer = `$composer`,
            changed = 0,
            changedI = 8,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
