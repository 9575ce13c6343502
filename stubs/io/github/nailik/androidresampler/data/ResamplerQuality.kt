// Stands in for io.github.nailik.androidresampler (Android resampler library), which no registry
// here serves. Written from its one caller, util/audio/decoders/WAVDecoder.

package io.github.nailik.androidresampler.data

/**
 * How many input samples on each side the interpolation filter looks at.
 */
enum class ResamplerQuality(internal val halfTaps: Int) {
    BEST(32)
}
