/*
 * Converts a WAV stream from a content URI into a raw PCM file resampled to mono at 16000 Hz.
 * decode reads the 44-byte header for channel count and sample rate, builds a resampler from them,
 * and then streams the remaining bytes through it into "<outputPath>/<outputFileName>.pcm". A
 * volatile flag links decode and cancel: cancel clears it, and the copy loop stops at its next
 * check. The partial file is then deleted and null is returned. Every exit path closes the output
 * stream and the descriptor.
 */
package ai.evtalix.aircontrol2.util.audio.decoders

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import io.github.nailik.androidresampler.Resampler
import io.github.nailik.androidresampler.ResamplerConfiguration
import io.github.nailik.androidresampler.data.ResamplerChannel
import io.github.nailik.androidresampler.data.ResamplerQuality
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class WAVDecoder : IDecoder {
    companion object {
        private const val TAG = "WAVDecoder"
    }

    /**
     * Shared between decode and cancel, which may run on different threads, so volatile makes a
     * cancel visible to the copy loop.
     */
    @Volatile
    private var isRunning = false
    private var cancelablePfd: ParcelFileDescriptor? = null
    private var cancelableInputStream: FileInputStream? = null
    private var cancelableResampler: Resampler? = null

    override fun decode(context: Context, inputUri: Uri, outputPath: String, outputFileName: String): String? {
        // Stops any decode already looping on this instance before this one claims the flag.
        cancel()

        var openedOutputStream: FileOutputStream? = null
        try {
            isRunning = true

            // A null descriptor ends the decode with null, and the finally block still runs.
            val pfd: ParcelFileDescriptor = context.contentResolver.openFileDescriptor(inputUri, "r") ?: return run {
                cancel()
                null
            }

            cancelablePfd = pfd

            if (!File(outputPath).exists()) {
                File(outputPath).mkdirs()
            }

            val pcmFilePath = "$outputPath/$outputFileName.pcm"
            val pcmOutputStream = FileOutputStream(File(pcmFilePath))
            openedOutputStream = pcmOutputStream
            val fdInputStream = FileInputStream(pfd.fileDescriptor)
            cancelableInputStream = fdInputStream

            // Read WAV header to determine input channels and sampling rate
            val headerSize = 44
            val header = ByteArray(headerSize)
            fdInputStream.read(header)

            // Channel count is little-endian at bytes 22-23, and any value other than 1 is treated
            // as stereo.
            val numChannels = header[22].toInt() or (header[23].toInt() shl 8)
            val nativeChannels = if (numChannels == 1) ResamplerChannel.MONO else ResamplerChannel.STEREO
            val sampleRate = byteArrayToInt(header, 24)

            // Create resampler config
            val resampleConfig = ResamplerConfiguration(
                ResamplerQuality.BEST,
                nativeChannels,
                sampleRate,
                ResamplerChannel.MONO,
                16000
            )
            val resampler = Resampler(resampleConfig)
            cancelableResampler = resampler

            val bufferSize = 2056
            val wavBuffer = ByteArray(bufferSize)

            BufferedInputStream(fdInputStream, 8192).use { bufferedStream ->
                var read = 0
                while (isRunning && bufferedStream.read(wavBuffer).also { read = it } > 0) {
                    // Only the bytes actually read are passed, so a short final read does not
                    // resample stale buffer data.
                    val pcmData = resampler.resample(wavBuffer.copyOf(read))
                    pcmOutputStream.write(pcmData, 0, pcmData.size)
                }
            }

            if (isRunning.not()) {
                File(pcmFilePath).let { if (it.exists()) it.delete() }
                return null
            }

            return pcmFilePath

        } catch (e: Exception) {
            return null
        } finally {
            try {
                openedOutputStream?.close()
                cancelablePfd?.close()
            } catch (e: Exception) {
            }
            cancel()
        }
    }


    /**
     * Little-endian 32-bit read: bytes 0x80, 0x3E, 0x00, 0x00 give 0x3E80 = 16000.
     */
    private fun byteArrayToInt(byteArray: ByteArray, offset: Int): Int =
        (byteArray[offset].toInt() and 0xFF) or
                ((byteArray[offset + 1].toInt() and 0xFF) shl 8) or
                ((byteArray[offset + 2].toInt() and 0xFF) shl 16) or
                ((byteArray[offset + 3].toInt() and 0xFF) shl 24)


    override fun cancel() {
        isRunning = false
    }
}
