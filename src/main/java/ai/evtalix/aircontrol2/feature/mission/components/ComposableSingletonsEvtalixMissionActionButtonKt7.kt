/*
 * Draws the action button in its syncing look, using ButtonState.Syncing("1"). The call order is:
 * a skip check, an optional trace start with id -2067032230 (the key lambda-4 uses), and a replace
 * group that holds the remembered no-op callback. The button is then drawn and the trace is
 * closed. Nothing is kept between calls except the one remembered lambda.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Draws EvtalixMissionActionButton in the Syncing state with a no-op callback. lambda-4 wraps this
 * object.
 */
internal object ComposableSingletonsEvtalixMissionActionButtonKt7 :
    Function2<
        @ParameterName(name = "\$composer") Composer,
        @ParameterName(name = "\$changed") Int,
        Unit,
    > {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        sourceInformation(`$composer`, "C108@3632L3,105@3512L123:EvtalixMissionActionButton.kt#cu8p8f")
        // The mask keeps the low two bits of $changed. Only the value binary 10 together with
        // composer.skipping allows an early return through skipToGroupEnd.
        if (`$changed` and 0b0011 == 0b0010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -2067032230,
                `$changed`,
                -1,
                "ai.evtalix.aircontrol2.feature.mission.components.ComposableSingletons\$EvtalixMissionActionButtonKt.lambda-4.<anonymous> (EvtalixMissionActionButton.kt:105)",
            )
        }
        // Remembered no-op action callback
        `$composer`.startReplaceGroup(-508224591)
        sourceInformation(`$composer`, "CC(remember):EvtalixMissionActionButton.kt#9igjgp")
        var remembered = `$composer`.rememberedValue()
        if (remembered == Composer.Empty) {
            remembered = { _: ButtonState -> }
            `$composer`.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onButtonAction = remembered as (ButtonState) -> Unit
        // Closes the group opened by startReplaceGroup(-508224591). The remembered slot lives
        // inside that group, so the start and end must stay paired around the remember code.
        `$composer`.endReplaceGroup()
        EvtalixMissionActionButton(
            state = ButtonState.Syncing("1"),
            onButtonAction = onButtonAction,
            modifier = Modifier,
            composer = `$composer`,
            changed = 3078,
            changedI = 2,
        )
        // Checked again, because tracing can be switched on or off independently of the start call
        // above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
