package ai.evtalix.aircontrol2.host

import android.os.Looper

import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper and reads again, every 10 ms for up to 15 s, until [until] accepts the value the app's
 * own coroutines deliver; fails with the last value read.
 */
fun <T> await(read: () -> T, until: (T) -> Boolean): T {
    var value = read()
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idle()
        value = read()
        if (until(value)) return value
        Thread.sleep(10)
    }
    fail("value never arrived: $value")
    throw AssertionError()
}
