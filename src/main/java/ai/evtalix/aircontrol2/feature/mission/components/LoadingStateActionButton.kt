/*
 * Stores a composable lambda that renders the mission action button in its Loading state with the
 * label "1" and an empty trailing lambda.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val LoadingStateActionButton: @Composable () -> Unit =
    @Composable {
        EvtalixMissionActionButton(
            modifier = Modifier,
            buttonState = ButtonState.Loading(
                buttonText = "1",
                percent = 0.26,
            ),
        ) {}
    }
