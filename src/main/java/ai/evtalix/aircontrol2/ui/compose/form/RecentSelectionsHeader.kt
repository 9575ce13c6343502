/*
 * Draws the header text for the recent-selections section as a lazy list item, passing the given
 * string to ResultItemHeader.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Header for the recent selections section
 */
private class RecentSelectionsHeader(
    private val recentSelectionsHeader: String
): @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Adds 16 dp of space above the header.
        ResultItemHeader(Modifier.padding(top = 16.dp), recentSelectionsHeader)
    }
}
