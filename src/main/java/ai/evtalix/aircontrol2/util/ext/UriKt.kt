package ai.evtalix.aircontrol2.util.ext

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Reads the [MediaMetadataRetriever.METADATA_KEY_DURATION] entry of the media at the given [Uri],
 * or returns null on failure.
 */
fun Uri.getMediaDuration(context: Context): Long? {
    return try {
        val descriptor = context.contentResolver.openFileDescriptor(this, "r")
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(descriptor?.fileDescriptor)
            // The duration comes back as a string; a missing key gives null, and text that fails to
            // parse is caught and gives null.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        } finally {
            retriever.release()
            descriptor?.close()
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Retrieves the file size for the given [Uri] using a Cursor [OpenableColumns.SIZE] query.
 */
fun Uri.getFileSizeViaQuery(context: Context): Long? {
    // Stays -1 when the query returns no cursor, the size column is absent or there are no rows.
    // Null is returned only when an exception is thrown.
    var fileSize = -1L
    try {
        context.contentResolver.query(this, null, null, null, null).apply {
            this?.use {
                val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1 && it.moveToFirst()) {
                    fileSize = it.getLong(sizeIndex)
                }
            }
        }
    } catch (e: Exception) {
        return null
    }
    return fileSize
}


/**
 * Retrieves and returns the file name for the selected file Uri.
 */
suspend fun Uri.getFileNameForUri(context: Context): String? {
    // Returns null when the resolver gives no cursor.
    var cursor =
        context.contentResolver.query(this, null, null, null, null) ?: return null
    var nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
    // Reads the name from the first row, then closes the cursor.
    return cursor.use {
        if (nameIndex != -1 && it.moveToFirst()) it.getString(nameIndex) else null
    }
}
