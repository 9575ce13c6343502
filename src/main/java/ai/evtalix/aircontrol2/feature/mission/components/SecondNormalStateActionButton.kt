package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Same Normal state and label as NormalStateActionButton; taps do nothing here either.
 */
internal val SecondNormalStateActionButton: @Composable () -> Unit =
    @Composable {
        EvtalixMissionActionButton(
            modifier = Modifier,
            buttonState = ButtonState.Normal(buttonText = "1"),
        ) {}
    }
