package ai.evtalix.aircontrol2.util.audio.decoders

import android.content.Context
import android.net.Uri

/**
 * Turns an audio file into raw 16 kHz mono PCM.
 */
interface IDecoder {
    /**
     * Writes outputPath/outputFileName.pcm and returns its path, or null on failure or cancel.
     */
    fun decode(context: Context, inputUri: Uri, outputPath: String, outputFileName: String): String?

    /**
     * Stops a running decode after its current chunk.
     */
    fun cancel()
}
