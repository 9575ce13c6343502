package ai.evtalix.aircontrol2.util.audio.decoders

import android.app.Application
import android.net.Uri

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The megaphone's audio import: a WAV file picked by the user becomes 16 kHz mono PCM for the speaker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WAVDecoderTest {

    private val context = RuntimeEnvironment.getApplication()

    /** One second of a 1 kHz tone, 44.1 kHz 16-bit stereo, with a plain 44-byte header. */
    private fun toneWav(): File {
        val rate = 44100
        val data = ByteBuffer.allocate(rate * 4).order(ByteOrder.LITTLE_ENDIAN)
        repeat(rate) { i ->
            val sample = (sin(2 * PI * 1000 * i / rate) * 10000).roundToInt().toShort()
            data.putShort(sample).putShort(sample)
        }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.capacity()).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(2).putInt(rate).putInt(rate * 4).putShort(4).putShort(16)
            .put("data".toByteArray()).putInt(data.capacity())
        return File(context.cacheDir, "tone.wav").apply { writeBytes(header.array() + data.array()) }
    }

    // The picked file's type chooses the WAV decoder, whose output is the same tone at 16 kHz mono.
    @Test
    fun wavBecomesSixteenKilohertzMonoPcm() {
        val decoder = DecoderFactory.getDecoder("audio/x-wav")!!
        val out = File(context.filesDir, "megaphone")

        val path = decoder.decode(context, Uri.fromFile(toneWav()), out.absolutePath, "tone")!!

        assertEquals(File(out, "tone.pcm").absolutePath, path)
        val pcm = File(path).readBytes()
        val samples = ShortArray(pcm.size / 2).also { ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
        assertTrue("${samples.size} samples", abs(samples.size - 16000) < 200)
        // A 1 kHz tone crosses zero about 2000 times a second, whatever the sample rate.
        val middle = samples.copyOfRange(1000, 15000)
        val crossings = (1 until middle.size).count { (middle[it - 1] < 0) != (middle[it] < 0) }
        assertEquals(1750.0, crossings.toDouble(), 10.0)
        assertEquals(10000.0, middle.maxOf { it.toInt() }.toDouble(), 300.0)
    }

    // A file that can't be opened gives no PCM path.
    @Test
    fun unreadableFileGivesNothing() {
        val missing = Uri.fromFile(File(context.cacheDir, "missing.wav"))

        assertNull(DecoderFactory.getDecoder("audio/wav")!!.decode(context, missing, context.filesDir.absolutePath, "x"))
        assertNull(DecoderFactory.getDecoder("text/plain"))
    }
}
