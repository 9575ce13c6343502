/*
 * Extension functions that move bytes between local files and Storage Access Framework documents,
 * and save a Bitmap as PNG. copyDirTo walks a local directory and hands each file to copyFileTo,
 * which creates a document under the tree root and streams the file into it. DocumentFile.copyTo
 * goes the other way and reports progress. The first two log and swallow failures, while copyTo
 * lets exceptions reach its caller.
 */
package ai.evtalix.aircontrol2.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Returns quietly if the tree URI yields no document or it does not exist. Since the recursion
 * passes the same uri, files in subdirectories are also created directly under the tree root.
 */
fun File.copyDirTo(context: Context, uri: Uri) {
    try {
        val root = DocumentFile.fromTreeUri(context, uri) ?: return
        if (!root.exists()) return

        listFiles()?.forEach {
            if (it.isDirectory) {
                it.copyDirTo(context, uri)
            } else {
                it.copyFileTo(context, root)
            }
        }
    } catch (e: Exception) {
        Log.d("FileUtils", "copyDirTo: Failed to copy dir: $name -${e.localizedMessage}")
    }
}

fun File.copyFileTo(context: Context, parentDir: DocumentFile) {
    try {
        val mimeType = extension
        // The MIME type comes from the file's extension, with an empty string when none is known;
        // if the document cannot be created, nothing is copied.
        val file = parentDir.createFile(
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType) ?: "",
            name
        ) ?: return
        val docFD = context.contentResolver.openFileDescriptor(file.uri, "wa")
        FileInputStream(this).use { input ->
            FileOutputStream(docFD?.fileDescriptor).use { output ->
                input.copyTo(output)
            }
        }
        docFD?.close()
    } catch (e: Exception) {
        Log.d("FileUtils", "copyDirTo: Failed to copy dir: $name - ${e.localizedMessage}")
    }
}

/**
 * Copies in DEFAULT_BUFFER_SIZE chunks until read returns -1, calling progress after each chunk
 * with the bytes copied so far and the document's length().
 */
fun DocumentFile.copyTo(context: Context, filePath: String, progress: (Long, Long) -> Unit = { _, _ -> }) {
    val docFD = context.contentResolver.openFileDescriptor(uri, "r")
    val file = File(filePath)
    val length = length()
    FileInputStream(docFD?.fileDescriptor).use { input ->
        FileOutputStream(file).use { output ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var read = input.read(buffer)
            var done = 0L
            while (read >= 0) {
                output.write(buffer, 0, read)
                done += read
                progress(done, length)
                read = input.read(buffer)
            }
        }
    }
    docFD?.close()
}

/**
 * Writes the bitmap as PNG at quality 100, creating parent directories as needed. Returns the path
 * on success, or null if the path has no parent or writing throws.
 */
fun Bitmap.saveToFile(path: String): String? {
    val filePath = path
    var out: FileOutputStream? = null
    try {
        val fileDirs = File(filePath).parentFile ?: return null

        if (!fileDirs.exists()) {
            fileDirs.mkdirs();
        }

        out = FileOutputStream(filePath)
        this.compress(Bitmap.CompressFormat.PNG, 100, out)
    } catch (e: Exception) {
        e.printStackTrace()
        try {
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    try {
        out?.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return filePath
}
