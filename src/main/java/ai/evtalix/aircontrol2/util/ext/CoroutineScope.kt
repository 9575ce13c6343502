package ai.evtalix.aircontrol2.util.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Executes [block] suspend fun with the guarantee to take [delayMillis] milliseconds
 * by adding as less remaining milliseconds as possible
 */
suspend fun CoroutineScope.minimumDelay(delayMillis: Long, block: suspend () -> Unit) {
    val startTime = System.currentTimeMillis()
    block()
    // With delayMillis 500 and a block that took 320 ms, this waits 180 ms. Longer blocks add no
    // wait.
    val remainingTime = delayMillis - (System.currentTimeMillis() - startTime)
    if (remainingTime <= 0) return
    delay(remainingTime)
}
