/*
 * Wraps an action so that rapid calls collapse into one, and only the last call's argument runs
 * once the delay passes with no newer call.
 */
package ai.evtalix.aircontrol2.util.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounceUntilLast(
    delayMs: Long = 500L,
    scope: CoroutineScope,
    action: (T) -> Unit
): (T) -> Unit {
    // The returned lambda captures this job, so each debounced function keeps its own pending
    // launch.
    var job: Job? = null
    return { param: T ->
        job?.cancel()
        job = scope.launch {
            delay(delayMs)
            action(param)
        }
    }
}
