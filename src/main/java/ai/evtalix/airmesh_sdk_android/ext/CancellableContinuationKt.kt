package ai.evtalix.airmesh_sdk_android.ext

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Extension function to safely resume a continuation only if it's still active.
 * Prevents IllegalStateException when trying to resume an already-resumed continuation.
 *
 * This is commonly needed when working with coroutine continuations in callback-based APIs
 * where the operation might complete multiple times or the continuation might be cancelled
 * before the callback is invoked.
 */
fun<T> CancellableContinuation<in T>.resumeIfActive(value: T){
    // isActive is false once the continuation has been resumed or cancelled, so a late or repeated
    // callback is dropped instead of throwing.
    if(this.isActive)
        this.resume(value)
}
