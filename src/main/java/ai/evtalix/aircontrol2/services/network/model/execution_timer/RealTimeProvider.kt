/*
 * Supplies real time: the system wall clock and a coroutine delay that suspends without blocking.
 */
package ai.evtalix.aircontrol2.services.network.model.execution_timer

class RealTimeProvider : TimeProvider {
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override suspend fun delay(millis: Long) {
        kotlinx.coroutines.delay(millis)
    }
}
