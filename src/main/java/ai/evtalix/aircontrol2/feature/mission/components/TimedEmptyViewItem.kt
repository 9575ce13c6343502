/*
 * Stores a composable lambda with a LazyItemScope receiver, so it fits lazy-list item slots, and
 * renders EvtalixTimedEmptyView with showInitially set to true.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val TimedEmptyViewItem: @Composable (LazyItemScope.() -> Unit) =
    @Composable {
        EvtalixTimedEmptyView(
            showInitially = true,
        )
    }
