/*
 * Stores a composable lambda that renders the mission action button in its Error state, with the
 * label "1", a fixed error code and message, and an empty trailing lambda.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val ErrorStateActionButton: @Composable () -> Unit =
    @Composable {
        EvtalixMissionActionButton(
            modifier = Modifier,
            buttonState = ButtonState.Error(buttonText = "1", errorCode = -1, errorMessage = "Tile limit exceeded."),
        ) {}
    }
