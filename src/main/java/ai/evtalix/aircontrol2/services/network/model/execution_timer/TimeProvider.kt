/*
 * Abstracts the clock and suspension so timing logic can use real or fake time.
 */
package ai.evtalix.aircontrol2.services.network.model.execution_timer

interface TimeProvider {
    fun currentTimeMillis(): Long
    suspend fun delay(millis: Long)
}
