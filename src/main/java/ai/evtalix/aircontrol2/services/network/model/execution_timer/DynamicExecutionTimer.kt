package ai.evtalix.aircontrol2.services.network.model.execution_timer

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A timer that executes a block repeatedly based on a dynamically changeable delay.
 * <p>
 * The first submitted block runs immediately; each later one runs
 * once the delay has elapsed.
 */
class DynamicExecutionTimer(private val timeProvider: TimeProvider, initialDelay: Long) {
    companion object {
        private const val TAG = "DynamicExecutionTimer"
    }

    private var job: Job? = null
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val blockToExecute =
        AtomicReference<(suspend CoroutineScope.() -> Unit)?>(
            null
        )
    private val elapsedMillis = AtomicLong(0)
    private val lastSwitchTime = AtomicLong(timeProvider.currentTimeMillis())
    /**
     * Only the very first block skips the delay, and this flag stays false across delay changes.
     */
    private var isFirstExecution = true

    init {
        onDelayChanged(initialDelay)
    }

    /**
     * Sets a block to be executed at the next delay interval.
     * If the timer is already running, the block will be executed
     * after the remaining delay time has elapsed.
     *
     * @param block The block of code to execute.
     */
    fun submit(block: suspend CoroutineScope.() -> Unit) {
        blockToExecute.set(block)
    }

    private suspend fun executeBlock(scope: CoroutineScope) {
        // getAndSet clears the slot, so each submitted block runs at most once; a later submit
        // replaces one not yet run.
        val block = blockToExecute.getAndSet(null)
        if (block != null) {
            block.invoke(scope)
        }
    }

    /**
     * Updates the delay interval and adjusts the timing accordingly.
     *
     * @param delay The new delay time in milliseconds.
     */
    fun onDelayChanged(delay: Long) {
        if (job != null) {
            job!!.cancel()
        }

        // Changing the delay keeps the time already waited: with 3000 ms passed since the last run
        // and a new delay of 5000, the next block waits 2000 ms.
        job = coroutineScope.launch {
            // Remember how far we are into the delay
            // since this delay time began.
            elapsedMillis.set(timeProvider.currentTimeMillis() - lastSwitchTime.get())
            while (isActive) {
                if (blockToExecute.get() != null) {
                    if (isFirstExecution) {
                        executeBlock(this)
                        isFirstExecution = false
                    } else {
                        val remainingDelay = (delay - elapsedMillis.get())
                        // If the delay is already used up, the block runs at once.
                        if (remainingDelay > 0) {
                            timeProvider.delay(remainingDelay)
                        }
                        executeBlock(this)
                    }
                }

                // Reset on every pass, so a block submitted while idle waits the full delay.
                elapsedMillis.set(0)
                lastSwitchTime.set(timeProvider.currentTimeMillis())
            }
        }
    }

    fun destroy() {
        job?.cancel()
        job = null
    }
}
