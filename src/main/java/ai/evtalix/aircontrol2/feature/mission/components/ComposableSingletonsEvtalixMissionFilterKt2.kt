/*
 * Draws the Icons.Outlined.Tune icon with a content description from R.string.filter, tinted with
 * the color of the surrounding text style. invoke checks for a skip first, and traces under id
 * 906345625 when tracing is on. It resolves the description and reads LocalTextStyle from the
 * composer, then draws the icon with that color. Because the tint is read from the composition at
 * each run, a change in the enclosing text style gives the icon a new color on recomposition.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

internal object ComposableSingletonsEvtalixMissionFilterKt2 :
    Function2<
        @ParameterName(name = "\$composer") Composer,
        @ParameterName(name = "\$changed") Int,
        Unit,
    > {
    /**
     * The opt-in is needed for the direct Composer.consume call below, which reads the composition
     * local without going through its current property.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        sourceInformation(
            `$composer`,
            "C175@6962L36,176@7046L7,173@6887L194:EvtalixMissionFilter.kt#cu8p8f",
        )
        if (`$changed` and 0b0011 == 0b0010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                906345625,
                `$changed`,
                -1,
                "ai.evtalix.aircontrol2.feature.mission.components.ComposableSingletons\$EvtalixMissionFilterKt.lambda-2.<anonymous> (EvtalixMissionFilter.kt:173)",
            )
        }
        val tune = Icons.Outlined.Tune
        val contentDescription =
            stringResource(
                R.string.filter,
                `$composer`,
                0b0110,
            )
        // Reads LocalTextStyle.current for the icon tint
        val localTextStyle: CompositionLocal<TextStyle> = LocalTextStyle
        // The marker start and end bracket the consume call and must stay paired around it.
        sourceInformationMarkerStart(`$composer`, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
        val textStyle = `$composer`.consume(localTextStyle)
        sourceInformationMarkerEnd(`$composer`)
        // Passing textStyle.color as the tint ties the icon color to whatever text style encloses
        // it, instead of a fixed color.
        Icon(
            imageVector = tune,
            contentDescription = contentDescription,
            tint = textStyle.color,
            composer = `$composer`,
            changed = 0,
            changedI = 4,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
