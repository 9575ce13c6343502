/*
 * Implements FileService over plain java.io.File paths, opening, creating, naming and deleting
 * files and directories. Most methods catch any exception, log it at debug level and return null
 * or false instead of throwing. createFile builds a nested directory path and creates missing
 * folders before opening the stream. getUniqueFileName probes candidate names with hasFile, which
 * only looks for a .kmz file. No streams are tracked here, so close does nothing and callers must
 * close the streams they receive.
 */
package ai.evtalix.aircontrol2.services.file_service

import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * File service to read/write to app internal storage
 */
class InternalStorageService: FileService {
    override fun getFile(path: String): FileInputStream? {
        try {
            val file = File(path)
            // A missing file yields null without an exception, and other open failures, such as
            // permission errors, are caught below and also yield null.
            if(!file.exists()) {
                return null
            }
            return FileInputStream(file)
        }
        catch (e: Exception) {
            Log.d(TAG, "getFile: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * Return the full path to the destination file and an outputstream to attempt to write to
     */
    override fun createFile(
        rootDirectory: String,
        subDirectories: List<String>,
        fileName: String,
        mimeType: String,
        append: Boolean,
    ): Pair<String, FileOutputStream>? {
        try {
            var directoryPath = rootDirectory
            // Each subdirectory is joined with '/', so root "a" with ["b","c"] gives "a/b/c", and
            // an empty list leaves the root unchanged.
            subDirectories.forEach { subDirectory ->
                directoryPath += "/${subDirectory }"
            }
            // Create the folders if they don't already exist
            val folder = File(directoryPath)
            // mkdirs creates every missing parent; if it fails, the FileOutputStream below throws
            // and the catch returns null.
            if(!folder.exists()) {
                folder.mkdirs()
            }
            val fullPath = "${directoryPath }/${fileName }"
            val file = File(fullPath)
            // append defaults to true in the interface, so an existing file is extended rather
            // than truncated unless false is passed.
            return Pair(fullPath, FileOutputStream(file, append))
        }
        catch (e: Exception) {
            Log.d(TAG, "createFile: ${e.localizedMessage }")
            return null
        }
    }

    override fun getFileName(path: String): String? {
        return try {
            val file = File(path)
            // Only the last path segment is returned, and the file need not exist.
            file.name
        }
        catch (e: Exception) {
            Log.d(TAG, "getFileName: Failed to get file name")
            null
        }
    }

    override fun getUniqueFileName(
        destinationUri: Uri,
        originalFileName: String
    ): String {
        return getUniqueFileNameName(1, destinationUri, originalFileName)
    }

    override fun hasFile(directoryPath: String, name: String): Boolean {
        // The probe always appends .kmz, so name must be given without an extension.
        val fileExtension = ".kmz"
        return File(directoryPath + File.separator + name + fileExtension).exists()
    }

    private fun getUniqueFileNameName(appendNumber: Int, destinationUri: Uri, originalName: String) : String {
        // Attempt 1 tries the bare name and attempt n tries "name (n-1)": with Pano.kmz and Pano
        // (1).kmz present, calls 1, 2 and 3 run and "Pano (2)" is returned.
        val name = if(appendNumber == 1) {
            originalName
        }
        else {
            originalName + " (${appendNumber - 1 })"
        }
        val directoryPath = destinationUri.toString()
        // Recursion depth grows by one for each existing duplicate.
        if(hasFile(directoryPath, name )) {
            return getUniqueFileNameName(appendNumber + 1, destinationUri, originalName)
        }
        return name
    }

    /**Delete a specific file from a given path */
    override fun deleteFile(path: String): Boolean {
        return try {
            val file = File(path)
            // An already absent file counts as successfully deleted.
            if(!file.exists()) {
                return true
            }
            file.delete()
        }
        catch (e: Exception) {
            Log.d(TAG, "deleteFile: ${e.localizedMessage }")
            false
        }
    }

    /**Delete a directory from a given path */
    fun deleteDirectory(directoryPath: String): Boolean {
        val directory = File(directoryPath)
        if(directory.exists()) {
            // Children are removed depth-first so the final delete sees an empty directory;
            // listFiles returns null for a non-directory or an I/O error, which skips the loop.
            directory.listFiles()?.forEach {
                if(it.isDirectory) {
                    deleteDirectory(it.path)
                }
                else {
                    it.delete()
                }
            }
        }
        // Returns false when the path never existed, unlike deleteFile, or when any child could
        // not be removed.
        return directory.delete()
    }

    /**Check if a file exists at a given path */
    fun fileExists(path: String): Boolean {
        return try {
            File(path).exists()
        }
        catch (e: Exception) {
            Log.d(TAG, "fileExists: File does not exist at $path")
            false
        }
    }

    override fun close() {
    }

    companion object {
        private const val TAG = "InternalStorageService"
    }
}
