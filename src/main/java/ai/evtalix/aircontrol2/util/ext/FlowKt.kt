/*
 * Turns a flow of nullable items into a StateFlow fed by an inner flow picked per item: the mapped
 * flow for a non-null item, the default flow for null.
 */
package ai.evtalix.aircontrol2.util.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

fun <T, R> Flow<T?>.switchNull(
    scope: CoroutineScope,
    started: SharingStarted,
    initial: R?,
    defaultFlow: () -> Flow<R?>,
    mapper: (T) -> Flow<R?>
): StateFlow<R?> {
    // transformLatest cancels the previous inner collection when a new item arrives, so only the
    // newest item's flow feeds the state.
    return transformLatest { item ->
        emitAll(if (item != null) mapper(item) else defaultFlow())
    }.stateIn(scope, started, initialValue = initial)
}
