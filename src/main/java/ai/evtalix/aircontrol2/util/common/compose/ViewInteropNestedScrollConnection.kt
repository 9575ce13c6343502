package ai.evtalix.aircontrol2.util.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Velocity

/**
 * Tracks how far a toolbar of [toolbarHeightPx] is scrolled away (0 shown, -toolbarHeightPx
 * hidden) and reports it through [updateToolbarOffset], while passing every scroll on to the
 * hosting View's nested scrolling, so a list in a ComposeView still drives its View parent.
 * The toolbar offset consumes nothing; the list scrolls as usual.
 */
@Composable
fun rememberViewInteropNestedScrollConnection(
    toolbarHeightPx: Float,
    updateToolbarOffset: (Float) -> Unit
): NestedScrollConnection {
    val interopConnection = rememberNestedScrollInteropConnection()
    val toolbarOffset = remember { mutableFloatStateOf(0f) }
    val currentUpdateToolbarOffset by rememberUpdatedState(updateToolbarOffset)

    return remember(toolbarHeightPx, interopConnection) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val newOffset = (toolbarOffset.floatValue + available.y).coerceIn(-toolbarHeightPx, 0f)
                toolbarOffset.floatValue = newOffset
                currentUpdateToolbarOffset(newOffset)
                return interopConnection.onPreScroll(available, source)
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                return interopConnection.onPostScroll(consumed, available, source)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return interopConnection.onPreFling(available)
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return interopConnection.onPostFling(consumed, available)
            }
        }
    }
}
