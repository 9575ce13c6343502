// Stands in for de.palm.composestateevents (compose-state-events), which no registry here serves.
// Written from the callers: effects that run an action once for each triggered event.

package de.palm.composestateevents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * Each effect restarts only when the event itself changes; the latest [onConsumed] and action
 * lambdas are used, so a caller passing fresh lambdas on recomposition does not run an action
 * twice.
 *
 * Runs [action] in the composition's scope when [event] is triggered, then calls [onConsumed] so
 * the view-state can set the event back to [consumed].
 */
@Composable
@NonRestartableComposable
fun EventEffect(event: StateEvent, onConsumed: () -> Unit, action: suspend () -> Unit) {
    val currentOnConsumed by rememberUpdatedState(onConsumed)
    val currentAction by rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEvent.Triggered) {
            currentAction()
            currentOnConsumed()
        }
    }
}

/**
 * Runs [action] with the event's content when [event] is triggered, then calls [onConsumed].
 */
@Composable
@NonRestartableComposable
fun <T> EventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: suspend (T) -> Unit) {
    val currentOnConsumed by rememberUpdatedState(onConsumed)
    val currentAction by rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEventWithContentTriggered<T>) {
            currentAction(event.content)
            currentOnConsumed()
        }
    }
}

/**
 * Like [EventEffect], but [onConsumed] is called before [action], so a navigation that leaves the
 * composition cannot leave the event triggered.
 */
@Composable
@NonRestartableComposable
fun NavigationEventEffect(event: StateEvent, onConsumed: () -> Unit, action: suspend () -> Unit) {
    val currentOnConsumed by rememberUpdatedState(onConsumed)
    val currentAction by rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEvent.Triggered) {
            currentOnConsumed()
            currentAction()
        }
    }
}

/**
 * Like [EventEffect] with content, but [onConsumed] is called before [action].
 */
@Composable
@NonRestartableComposable
fun <T> NavigationEventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: suspend (T) -> Unit) {
    val currentOnConsumed by rememberUpdatedState(onConsumed)
    val currentAction by rememberUpdatedState(action)
    LaunchedEffect(event) {
        if (event is StateEventWithContentTriggered<T>) {
            currentOnConsumed()
            currentAction(event.content)
        }
    }
}
