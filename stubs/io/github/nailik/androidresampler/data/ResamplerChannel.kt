// Stands in for io.github.nailik.androidresampler (Android resampler library), which no registry
// here serves. Written from its one caller, util/audio/decoders/WAVDecoder.

package io.github.nailik.androidresampler.data

/**
 * Channel layout of interleaved 16-bit PCM.
 */
enum class ResamplerChannel(internal val count: Int) {
    MONO(1),
    STEREO(2)
}
