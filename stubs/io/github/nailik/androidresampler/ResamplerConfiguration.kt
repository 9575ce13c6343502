// Stands in for io.github.nailik.androidresampler (Android resampler library), which no registry
// here serves. Written from its one caller, util/audio/decoders/WAVDecoder.

package io.github.nailik.androidresampler

import io.github.nailik.androidresampler.data.ResamplerChannel
import io.github.nailik.androidresampler.data.ResamplerQuality

/**
 * Input and output format of a [Resampler]; sample rates in Hz, samples 16-bit little-endian.
 */
data class ResamplerConfiguration(
    val quality: ResamplerQuality,
    val inputChannel: ResamplerChannel,
    val inputSampleRate: Int,
    val outputChannel: ResamplerChannel,
    val outputSampleRate: Int
)
