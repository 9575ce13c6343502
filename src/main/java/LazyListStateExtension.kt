import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Returns true while the list is scrolled toward its start (or not scrolled),
 * comparing the current position with the one seen on the previous read.
 */
@Composable
fun LazyListState.isScrollingUp(): Boolean {
    // remember(this) starts a fresh baseline whenever a different LazyListState is used, so one
    // list's position never leaks into another's comparison.
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        // The block stores the current position after comparing, so each read compares against the
        // previous read. Equal offsets count as scrolling up, so an unscrolled list returns true.
        derivedStateOf {
            (if (previousIndex != firstVisibleItemIndex)
                previousIndex > firstVisibleItemIndex
            else
                previousScrollOffset >= firstVisibleItemScrollOffset).also {
                previousIndex = firstVisibleItemIndex
                previousScrollOffset = firstVisibleItemScrollOffset
            }
        }
    }.value
}
