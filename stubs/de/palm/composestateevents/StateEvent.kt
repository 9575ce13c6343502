// Stands in for de.palm.composestateevents (compose-state-events), which no registry here serves.
// Written from the callers: one-shot view-state events that are triggered by a view model and
// consumed by the UI.

package de.palm.composestateevents

import androidx.compose.runtime.Immutable

/**
 * A one-shot event without content, held in a view-state: either [triggered] or [consumed].
 */
@Immutable
sealed interface StateEvent {
    /** The event is pending and the UI should act on it. */
    @Immutable
    object Triggered : StateEvent {
        override fun toString(): String = "triggered"
    }

    /** The event has been handled, or none was raised. */
    @Immutable
    object Consumed : StateEvent {
        override fun toString(): String = "consumed"
    }
}

/** A pending [StateEvent]. */
val triggered: StateEvent = StateEvent.Triggered

/** A handled [StateEvent]. */
val consumed: StateEvent = StateEvent.Consumed

/**
 * A one-shot event that carries [T] while it is triggered.
 */
@Immutable
sealed interface StateEventWithContent<T>

/**
 * A pending event. Each trigger is its own instance, so triggering the same content twice fires
 * twice.
 */
@Immutable
class StateEventWithContentTriggered<T>(val content: T) : StateEventWithContent<T> {
    override fun toString(): String = "triggered($content)"
}

/**
 * A handled event; carries nothing.
 */
@Immutable
class StateEventWithContentConsumed<T> : StateEventWithContent<T> {
    override fun equals(other: Any?): Boolean = other is StateEventWithContentConsumed<*>

    override fun hashCode(): Int = 0

    override fun toString(): String = "consumed"
}

/** A pending event carrying [content]. */
fun <T> triggered(content: T): StateEventWithContent<T> = StateEventWithContentTriggered(content)

/** A handled event. */
fun <T> consumed(): StateEventWithContent<T> = StateEventWithContentConsumed()
