/*
 * Provides file helpers for naming KMZ imports from their URIs, dumping a text file to the debug
 * log, looking up MIME types, copying a stream to disk and writing 16-bit PCM WAV headers. The two
 * WAV helpers work as a pair. addWavFileHeader returns a 44-byte header with both size fields set
 * to zero. The caller writes that header and then the samples, and calls updateWavHeader once
 * writing ends to fill in the sizes from the final file length.
 */
package ai.evtalix.aircontrol2.util

import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile

object FileUtils {

    /**
     * Takes the text after the last slash of the URI's last path segment, or after the last colon
     * when there is no slash, and removes every ".kmz" from it. For "primary:Missions/route.kmz"
     * the result is "route", and a URI with no last segment gives an empty string.
     */
    fun getKmzName(uri: Uri): String {
        val fullpath: String = uri.lastPathSegment ?: ""
        val last: String = if (fullpath.contains("/")) {
            fullpath.substringAfterLast("/")
        } else {
            fullpath.substringAfterLast(":")
        }
        return last.replace(".kmz", "")
    }

    /**
     * Logs every line at debug level and returns at once if the path does not exist; the first
     * line is logged before the loop, so the loop only logs the lines read after it.
     */
    fun logFileLineByLine(path: String) {
        val file = File(path)
        if (!file.exists()) return
        val fileInputStream = FileInputStream(file)
        val bufferedReader = BufferedReader(InputStreamReader(fileInputStream))
        var line: String? = bufferedReader.readLine()
        if (line != null)
            Log.d("LogTableDataAdapter", "verifyFile: $line")
        while (line != null) {
            line = bufferedReader.readLine()
            if (line != null)
                Log.d("LogTableDataAdapter", "verifyFile: $line")

        }
        bufferedReader.close()
        fileInputStream.close()
    }

    fun getMimeType(url: String?): String? {
        // The result is null whenever MimeTypeMap has no type for the URL's extension.
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return null
    }

    // Function to add a WAV file header
    fun addWavFileHeader(channelCount: Int, sampleRate: Int): ByteArray {
        val bitsPerSample = 16
        // For 44100 Hz stereo this is 44100 * 2 * 16 / 8 = 176400 bytes per second, and BlockAlign
        // below is 2 * 16 / 8 = 4; NumChannels keeps only the low byte of channelCount.
        val byteRate = sampleRate * channelCount * bitsPerSample / 8

        return byteArrayOf(
            'R'.code.toByte(), 'I'.code.toByte(), 'F'.code.toByte(), 'F'.code.toByte(), // ChunkID
            0, 0, 0, 0,  // ChunkSize (placeholder)
            'W'.code.toByte(), 'A'.code.toByte(), 'V'.code.toByte(), 'E'.code.toByte(), // Format
            'f'.code.toByte(), 'm'.code.toByte(), 't'.code.toByte(), ' '.code.toByte(), // Subchunk1ID
            16, 0, 0, 0,  // Subchunk1Size (16 for PCM)
            1, 0,  // AudioFormat (PCM)
            channelCount.toByte(), 0,  // NumChannels
            (sampleRate and 0xff).toByte(), (sampleRate shr 8 and 0xff).toByte(),
            (sampleRate shr 16 and 0xff).toByte(), (sampleRate shr 24 and 0xff).toByte(), // SampleRate
            (byteRate and 0xff).toByte(), (byteRate shr 8 and 0xff).toByte(),
            (byteRate shr 16 and 0xff).toByte(), (byteRate shr 24 and 0xff).toByte(), // ByteRate
            (channelCount * bitsPerSample / 8).toByte(), 0,  // BlockAlign
            bitsPerSample.toByte(), 0,  // BitsPerSample
            'd'.code.toByte(), 'a'.code.toByte(), 't'.code.toByte(), 'a'.code.toByte(), // Subchunk2ID
            0, 0, 0, 0   // Subchunk2Size (placeholder)
        )
    }

    /**
     * Expects the file to begin with the 44-byte header from addWavFileHeader, and writes
     * little-endian RIFF size (length - 8) at offsets 4 to 7 and data size (length - 44) at
     * offsets 40 to 43. A 1044-byte file gets 1036 and 1000. mapOf keeps insertion order, so the
     * last write is at offset 43 and the file pointer is left at 44.
     */
    fun updateWavHeader(randomAccessFile: RandomAccessFile) {
        val fileLength = randomAccessFile.length()
        val dataLength = fileLength - 44

        val byteOffsets = mapOf(
            4 to ((fileLength - 8) and 0xff),
            5 to ((fileLength - 8) shr 8 and 0xff),
            6 to ((fileLength - 8) shr 16 and 0xff),
            7 to ((fileLength - 8) shr 24 and 0xff),
            40 to (dataLength and 0xff),
            41 to (dataLength shr 8 and 0xff),
            42 to (dataLength shr 16 and 0xff),
            43 to (dataLength shr 24 and 0xff)
        )

        byteOffsets.forEach { (position, byteValue) ->
            randomAccessFile.seek(position.toLong())
            randomAccessFile.write(byteArrayOf(byteValue.toByte()))
        }
    }

    /**
     * Creates any missing parent directories, then copies the whole stream over the target file.
     * Both streams are closed, including the caller's input. Any exception is logged and turns
     * into false.
     */
    fun copyAssetTo(sourceFile: InputStream, targetFile: File): Boolean {
        try {
            val parentDir = targetFile.parentFile
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }
            sourceFile.use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } catch (e: Exception) {
            Log.d("FileUtils", "copyAssetTo: failed to copy asset: ${e.localizedMessage} - ${e.stackTraceToString()}")
            return false
        }

        return true
    }

}
