/*
 * Fake clock starting at zero; delay returns at once after advancing the stored time by the
 * amount.
 */
package ai.evtalix.aircontrol2.services.network.model.execution_timer

class TestTimeProvider : TimeProvider {
    private var currentTime: Long = 0

    override fun currentTimeMillis(): Long = currentTime

    override suspend fun delay(millis: Long) {
        currentTime += millis
    }
}
