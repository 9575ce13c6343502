/*
 * Runs one blocking pipeline per decode call. MediaExtractor reads compressed samples from the
 * first audio track, and MediaCodec turns them into PCM. Each output chunk is then resampled and
 * written straight to the .pcm file. isRunning is the only shared state: cancel, called from
 * another thread, clears it, the loop stops at its next pass, and the partial file is removed.
 */
package ai.evtalix.aircontrol2.util.audio.decoders

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import io.github.nailik.androidresampler.Resampler
import io.github.nailik.androidresampler.ResamplerConfiguration
import io.github.nailik.androidresampler.data.ResamplerChannel
import io.github.nailik.androidresampler.data.ResamplerQuality
import java.io.File
import java.io.FileOutputStream

/**
 * Decodes MP3 (audio/mpeg) with the platform decoder to 16-bit PCM, then resamples it to 16 kHz
 * mono like [WAVDecoder].
 */
class MP3Decoder : IDecoder {
    companion object {
        private const val TAG = "MP3Decoder"
        /**
         * Each dequeue waits at most 10 ms, so one pass blocks about 20 ms at most before
         * isRunning is checked again.
         */
        private const val TIMEOUT_US = 10_000L
    }

    /**
     * Volatile so that a cancel made on another thread is seen by the decode loop.
     */
    @Volatile
    private var isRunning = false

    override fun decode(context: Context, inputUri: Uri, outputPath: String, outputFileName: String): String? {
        cancel()

        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            isRunning = true
            extractor.setDataSource(context, inputUri, null)

            // With no audio track the call returns null; the finally block still releases the
            // extractor.
            val trackIndex = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(trackIndex)
            val format = extractor.getTrackFormat(trackIndex)

            val numChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            // Only a count of 1 is treated as mono; every other count is configured as STEREO.
            val nativeChannels = if (numChannels == 1) ResamplerChannel.MONO else ResamplerChannel.STEREO
            val sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)

            if (!File(outputPath).exists()) {
                File(outputPath).mkdirs()
            }
            val pcmFilePath = "$outputPath/$outputFileName.pcm"

            val resampler = Resampler(
                ResamplerConfiguration(
                    ResamplerQuality.BEST,
                    nativeChannels,
                    sampleRate,
                    ResamplerChannel.MONO,
                    16000
                )
            )

            // The mime cannot be null here, because the track was picked by its audio/ mime.
            val decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec = decoder
            decoder.configure(format, null, null, 0)
            decoder.start()

            FileOutputStream(File(pcmFilePath)).use { pcmOutputStream ->
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                var outputDone = false
                // Input and output are pumped in the same pass. Input stops once end of stream is
                // queued, and output runs until the codec returns a buffer carrying that flag.
                while (isRunning && !outputDone) {
                    if (!inputDone) {
                        val inIndex = decoder.dequeueInputBuffer(TIMEOUT_US)
                        if (inIndex >= 0) {
                            val inBuffer = decoder.getInputBuffer(inIndex)!!
                            val size = extractor.readSampleData(inBuffer, 0)
                            // A negative size means the extractor has no more samples; the empty
                            // buffer flagged END_OF_STREAM lets the codec drain what it holds.
                            if (size < 0) {
                                decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                decoder.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }

                    val outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (outIndex >= 0) {
                        if (info.size > 0) {
                            val outBuffer = decoder.getOutputBuffer(outIndex)!!
                            // Copies only info.size bytes starting at info.offset; for example, an
                            // offset of 0 and a size of 4608 give one 4608-byte chunk.
                            val chunk = ByteArray(info.size)
                            outBuffer.position(info.offset)
                            outBuffer.get(chunk)
                            // Each chunk is resampled and written as it arrives, so the whole
                            // track is never held in memory.
                            val pcmData = resampler.resample(chunk)
                            pcmOutputStream.write(pcmData, 0, pcmData.size)
                        }
                        // Released even when the buffer is empty, so the codec can fill it again.
                        decoder.releaseOutputBuffer(outIndex, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            outputDone = true
                        }
                    }
                }
            }

            // After a cancel the partial PCM file is deleted and null returned, as in WAVDecoder.
            if (isRunning.not()) {
                File(pcmFilePath).let { if (it.exists()) it.delete() }
                return null
            }
            return pcmFilePath
        } catch (e: Exception) {
            return null
        } finally {
            codec?.let {
                // stop throws if the codec failed before starting; runCatching lets release and
                // the extractor cleanup still run.
                runCatching { it.stop() }
                it.release()
            }
            extractor.release()
            // Clears the flag on every exit, including errors and early returns.
            cancel()
        }
    }

    override fun cancel() {
        isRunning = false
    }
}
