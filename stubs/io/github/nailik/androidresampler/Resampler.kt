// Stands in for io.github.nailik.androidresampler (Android resampler library), which no registry
// here serves. Written from its one caller, util/audio/decoders/WAVDecoder: converts a stream of
// 16-bit little-endian PCM chunks to another sample rate and channel layout.

package io.github.nailik.androidresampler

import io.github.nailik.androidresampler.data.ResamplerChannel
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Streaming band-limited (windowed-sinc) resampler. Chunks may be of any size; bytes of an
 * incomplete frame and the samples the filter still needs are kept for the next call. Stereo to
 * mono averages both channels, mono to stereo copies the one channel. The last half-filter of
 * input is held back as look-ahead and never emitted.
 */
class Resampler(private val configuration: ResamplerConfiguration) {
    private val inChannels = configuration.inputChannel.count
    private val outChannels = configuration.outputChannel.count
    private val halfTaps = configuration.quality.halfTaps

    /** Input samples per output sample. */
    private val step = configuration.inputSampleRate.toDouble() / configuration.outputSampleRate

    /** Below 1 when downsampling: the filter cuts at the output's Nyquist frequency. */
    private val cutoff = min(1.0, 1.0 / step)

    /** Kernel sampled at [PHASES] points per input sample, from 0 to [halfTaps]. */
    private val kernel = FloatArray(halfTaps * PHASES + 2) { i ->
        val x = i.toDouble() / PHASES
        if (x >= halfTaps) 0f else (cutoff * sinc(cutoff * x) * blackman(x / halfTaps)).toFloat()
    }

    /** Per output channel: samples not yet used up, starting with [halfTaps] zeros of lead-in. */
    private val history = Array(outChannels) { FloatArray(halfTaps) }
    private var historySize = halfTaps

    /** Position of the next output sample, in input samples from the start of [history]. */
    private var position = halfTaps.toDouble()

    private var pendingBytes = ByteArray(0)

    /**
     * Resamples one chunk and returns the output PCM it completes (possibly empty).
     */
    fun resample(input: ByteArray): ByteArray {
        val bytes = if (pendingBytes.isEmpty()) input else pendingBytes + input
        val frameBytes = 2 * inChannels
        val frames = bytes.size / frameBytes
        pendingBytes = bytes.copyOfRange(frames * frameBytes, bytes.size)

        ensureCapacity(historySize + frames)
        for (frame in 0 until frames) {
            val base = frame * frameBytes
            for (channel in 0 until outChannels) {
                history[channel][historySize + frame] = when {
                    inChannels == outChannels -> sampleAt(bytes, base + 2 * channel)
                    outChannels == 1 -> (0 until inChannels).sumOf { sampleAt(bytes, base + 2 * it).toDouble() }.toFloat() / inChannels
                    else -> sampleAt(bytes, base)
                }
            }
        }
        historySize += frames

        // Each output sample needs halfTaps input samples on either side of its position.
        val out = java.io.ByteArrayOutputStream()
        while (floor(position).toInt() + halfTaps < historySize) {
            for (channel in 0 until outChannels) {
                val value = interpolate(history[channel], position).roundToInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
                out.write(value and 0xFF)
                out.write((value shr 8) and 0xFF)
            }
            position += step
        }

        // Drops the samples no later output can reach.
        val drop = (floor(position).toInt() - halfTaps + 1).coerceIn(0, historySize)
        if (drop > 0) {
            for (channel in 0 until outChannels) {
                System.arraycopy(history[channel], drop, history[channel], 0, historySize - drop)
            }
            historySize -= drop
            position -= drop
        }
        return out.toByteArray()
    }

    private fun interpolate(samples: FloatArray, at: Double): Double {
        val center = floor(at).toInt()
        var sum = 0.0
        for (k in center - halfTaps + 1..center + halfTaps) {
            if (k < 0 || k >= historySize) continue
            sum += samples[k] * kernelAt(kotlin.math.abs(at - k))
        }
        return sum
    }

    private fun kernelAt(distance: Double): Float {
        val index = distance * PHASES
        val i = index.toInt()
        if (i >= kernel.size - 1) return 0f
        val fraction = (index - i).toFloat()
        return kernel[i] + (kernel[i + 1] - kernel[i]) * fraction
    }

    private fun ensureCapacity(size: Int) {
        if (history[0].size >= size) return
        for (channel in 0 until outChannels) {
            history[channel] = history[channel].copyOf(maxOf(size, history[channel].size * 2))
        }
    }

    private fun sampleAt(bytes: ByteArray, offset: Int): Float =
        ((bytes[offset].toInt() and 0xFF) or (bytes[offset + 1].toInt() shl 8)).toShort().toFloat()

    private companion object {
        const val PHASES = 256

        fun sinc(x: Double): Double = if (x == 0.0) 1.0 else sin(PI * x) / (PI * x)

        /** Blackman window over [0, 1], the distance from the centre as a fraction of the half width. */
        fun blackman(x: Double): Double = 0.42 + 0.5 * cos(PI * x) + 0.08 * cos(2 * PI * x)
    }
}
