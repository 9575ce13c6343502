/*
 * Holds a composable lambda that accepts any argument, null included, and emits nothing.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import androidx.compose.runtime.Composable

internal val EmptyItemContent: @Composable (Any?) -> Unit =
    @Composable {}
