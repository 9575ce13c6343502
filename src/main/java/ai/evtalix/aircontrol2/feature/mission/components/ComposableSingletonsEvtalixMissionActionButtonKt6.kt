/*
 * Draws the action button partway through loading. invoke skips when it may, starts a trace tagged
 * with the same id lambda-3 uses as its key, 2025463397, and takes a callback from the composer's
 * remembered slots. It passes ButtonState.Loading("1", 0.26) with that callback, then ends the
 * trace. The trace is ended only under the same isTraceInProgress check that started it.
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
 * Draws EvtalixMissionActionButton in the Loading state, fraction 0.26, with a no-op callback.
 * lambda-3 wraps this object.
 */
internal object ComposableSingletonsEvtalixMissionActionButtonKt6 :
    Function2<
        @ParameterName(name = "\$composer") Composer,
        @ParameterName(name = "\$changed") Int,
        Unit,
    > {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        sourceInformation(`$composer`, "C97@3348L3,94@3222L129:EvtalixMissionActionButton.kt#cu8p8f")
        // With $changed = 3, 3 and 3 gives 3, not binary 10, so the body always runs even if the
        // composer is skipping. With $changed = 2, a skipping composer jumps to the group end
        // instead.
        if (`$changed` and 0b0011 == 0b0010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2025463397,
                `$changed`,
                -1,
                "ai.evtalix.aircontrol2.feature.mission.components.ComposableSingletons\$EvtalixMissionActionButtonKt.lambda-3.<anonymous> (EvtalixMissionActionButton.kt:94)",
            )
        }
        // Remembered no-op action callback
        `$composer`.startReplaceGroup(-2015785488)
        sourceInformation(`$composer`, "CC(remember):EvtalixMissionActionButton.kt#9igjgp")
        var remembered = `$composer`.rememberedValue()
        // An empty slot means this group is being composed for the first time. The lambda is
        // created and stored once and reused on each recomposition.
        if (remembered == Composer.Empty) {
            remembered = { _: ButtonState -> }
            `$composer`.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onButtonAction = remembered as (ButtonState) -> Unit
        `$composer`.endReplaceGroup()
        // Only the second Loading argument differs from the other samples, which use "1" as the
        // first value too.
        EvtalixMissionActionButton(
            state = ButtonState.Loading("1", 0.26),
            onButtonAction = onButtonAction,
            modifier = Modifier,
            composer = `$composer`,
            changed = 3078,
            changedI = 2,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
