/*
 * Wraps the mission-editing screen content in a full-size Surface, applying the scaffold's
 * vertical insets plus a fixed horizontal margin.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only the top and bottom of paddingValues are kept, and start and end become 16dp; for example,
 * top 64dp and bottom 80dp give 64/80 vertical padding and 16 on each side.
 */
@Composable
fun MissionEditContainer(
    paddingValues: PaddingValues,
    content: @Composable () -> Unit
) = Surface (
        modifier = Modifier
            .fillMaxSize()
            .padding(
                PaddingValues(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
            )
            .padding(horizontal = 16.dp),
    ) {
        content()
    }
