/*
 * Gives Storage Access Framework access to files and directories that callers name by URI strings.
 * Each method parses the string into a Uri, wraps it as a DocumentFile tree or single document,
 * and reads, creates, deletes or lists through the content resolver. Read and write streams wrap
 * descriptors that are also stored in fields, so close() reaches only the latest descriptor of
 * each kind. Unique names come from probing hasFile with numbered suffixes. fetchPaginatedFiles
 * turns a directory's media files into sorted, filtered DownloadFetchItem records.
 */
package ai.evtalix.aircontrol2.services.file_service

import ai.evtalix.aircontrol2.models.DateFilter
import ai.evtalix.aircontrol2.models.DownloadFetchItem
import ai.evtalix.aircontrol2.models.MimeFilter
import ai.evtalix.aircontrol2.util.ext.getMediaDuration
import ai.evtalix.aircontrol2.util.ext.toStartOfDay
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import java.io.FileInputStream
import java.io.FileOutputStream

class ScopedStorageService(private val context: Context)  : FileService {
    /**
     * Each createFile or getFile call overwrites its field, so descriptors from earlier calls stay
     * reachable only through the streams that were returned.
     */
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    private var readParcelFileDescriptor: ParcelFileDescriptor? = null

    companion object {
        private const val TAG = "ScopedStorageService"
    }

    /**
     * Only the direct children of the tree root are returned; if the tree cannot be built, the
     * result is an empty list.
     */
    fun listFiles(uri: Uri): List<DocumentFile> {
        val tree = DocumentFile.fromTreeUri(
            context,
            uri
        ) ?: return listOf()

        return tree.listFiles().toList()
    }

    override fun deleteFile(path: String): Boolean {
        return try {
            val fileUri = Uri.parse(path)

            // If no DocumentFile can be made for the URI, the method reports true, the same value
            // as a successful delete.
            val file = DocumentFile.fromSingleUri(context, fileUri) ?: return true
            Log.d(TAG, "deleteFile: Found File: ${file.isFile}")
            file.delete()
        } catch (exception: Exception) {
            Log.d(TAG, "deleteFile: ${exception.localizedMessage}")
            return false
        }
    }

    override fun getFile(path: String): FileInputStream? {
        try {
            val fileUri = Uri.parse(path)
            val file = DocumentFile.fromSingleUri(context, fileUri) ?: return null

            // The returned stream owns this descriptor and closes it when closed. close() also
            // releases the most recently opened one.
            readParcelFileDescriptor = context.contentResolver.openFileDescriptor(file.uri, "r")
            return readParcelFileDescriptor?.let { ParcelFileDescriptor.AutoCloseInputStream(it) }
        } catch (exception: Exception) {
            Log.d(TAG, "getFile: ${exception.localizedMessage}")
            return null
        }
    }

    override fun createFile(
        rootDirectory: String,
        subDirectories: List<String>,
        fileName: String,
        mimeType: String,
        append: Boolean
    ): Pair<String, FileOutputStream>? {
        try {
            val rootUri = Uri.parse(rootDirectory)
            var rootDir = DocumentFile.fromTreeUri(context, rootUri) ?: return null

            // Each segment reuses an existing directory of that name. If the name is missing or
            // belongs to a file, a directory is created. If creation fails, the walk stays where
            // it is. Example: with ["a","b"], "a" existing and creating "b" failing, the file
            // lands in "a".
            for (dir in subDirectories) {
                val subDir = rootDir.findFile(dir)

                rootDir = if (subDir != null && subDir.isDirectory)
                    subDir
                else rootDir.createDirectory(dir) ?: rootDir
            }

            val file = rootDir.createFile(mimeType, fileName) ?: return null
            // The file is always opened for writing in append mode
            parcelFileDescriptor = context.contentResolver.openFileDescriptor(
                file.uri,
                "wa"
            )

            // Only the descriptor from the latest createFile call is kept for close(). Each returned
            // stream owns its descriptor and closes it when closed.
            return parcelFileDescriptor?.let { Pair(file.uri.toString(), ParcelFileDescriptor.AutoCloseOutputStream(it)) }
        } catch (exception: Exception) {
            Log.d(TAG, "createFile: ${exception.localizedMessage}")
            return null
        }
    }

    /**
     * The fields are not cleared, so a second call closes the same descriptors again.
     */
    override fun close() {
        parcelFileDescriptor?.close()
        readParcelFileDescriptor?.close()
    }

    override fun getFileName(path: String): String? {
        try {
            val fileUri = Uri.parse(path)
            val file = DocumentFile.fromSingleUri(context, fileUri) ?: return null

            return file.name
        } catch (exception: Exception) {
            Log.d(TAG, "getFile: ${exception.localizedMessage}")
            return null
        }
    }

    /**
     * Suffixes start at attempt two. Example: if "photo" and "photo (1)" are taken, attempts one
     * and two recurse, and attempt three returns "photo (2)". Recursion depth grows with the
     * number of taken names.
     */
    override fun getUniqueFileName(destinationUri: Uri, originalFileName: String): String {
        return getUniqueFileNameName(1, destinationUri, originalFileName)
    }

    private fun getUniqueFileNameName(attemptNumber: Int, destinationUri: Uri, originalName: String): String {
        val name = if (attemptNumber == 1) originalName else "$originalName (${attemptNumber - 1})"

        val fileExists = hasFile(destinationUri.toString(), name)
        if (fileExists) {
            return getUniqueFileNameName(attemptNumber + 1, destinationUri, originalName)
        }

        return name
    }

    // Checks for a file named "<name>.kmz" in the given directory
    override fun hasFile(directoryPath: String, name: String): Boolean {
        val rootUri = Uri.parse(directoryPath)
        val rootFile = DocumentFile.fromTreeUri(context, rootUri) ?: return false
        val files = rootFile.listFiles()

        for (file in files) {
            if (file.name == "$name.kmz") {
                return true
            }
        }

        return false
    }

    /**
     * Deletes go straight through DocumentsContract, one at a time. A thrown exception is logged
     * and skips only that entry. The result keeps input order and holds only the entries whose
     * delete returned true.
     */
    fun deleteFiles(files: List<String>): List<String> {
        val successfullyDeleted = mutableListOf<String>()
        for (file in files) {
            try {
                val fileUri = Uri.parse(file)
                val result = DocumentsContract.deleteDocument(context.contentResolver, fileUri)
                if (result) {
                    successfullyDeleted.add(file)
                }
            } catch (exception: Exception) {
                Log.d(TAG, "deleteFiles: Failed to delete: $file")
            }
        }

        return successfullyDeleted
    }

    fun fetchPaginatedFiles(
        directoryPath: String,
        dateFilter: DateFilter,
        mimeFilter: MimeFilter,
    ): List<DownloadFetchItem> {
        val rootDir = Uri.parse(directoryPath)

        val topLevelDirectory = DocumentFile.fromTreeUri(context, rootDir) ?: return emptyList()
        val files = topLevelDirectory.listFiles() ?: return emptyList()

        // Sorting happens before filtering. sortedBy is stable, so files with equal timestamps
        // keep their listing order.
        val sortedFiles = when (dateFilter) {
            DateFilter.OLD_NEW -> files.sortedBy { it.lastModified() }
            DateFilter.NEW_OLD -> files.sortedByDescending { it.lastModified() }
        }

        // Types are matched by substring, so "image/jpeg" and "video/mp4" both pass ALL. A file
        // with a null type is dropped under every filter.
        val filteredFiles = when (mimeFilter) {
            MimeFilter.ALL -> sortedFiles.filter {
                (it.type?.contains("image") == true) || (it.type?.contains("video") == true)
            }
            MimeFilter.VIDEOS -> sortedFiles.filter { it.type?.contains("video") == true }
            MimeFilter.PHOTOS -> sortedFiles.filter { it.type?.contains("image") == true }
        }

        // The fourth field is lastModified reduced by toStartOfDay. The duration is filled only
        // for video types, through getVideoDuration.
        return filteredFiles.map {
            DownloadFetchItem(
                it.uri.toString(),
                it.name,
                it.lastModified(),
                it.lastModified().toStartOfDay(),
                getVideoDuration(it)
            )
        }
    }

    /**
     * For video types this returns the value from getMediaDuration. Every other type gets null.
     */
    private fun getVideoDuration(file: DocumentFile): Long? {
        if (file.type?.contains("video") == true) {
            return file.uri.getMediaDuration(context)
        }
        return null
    }

    /**
     * Uses the context passed as an argument, not the one held by the class. Returns null when no
     * tree can be built for the URI.
     */
    fun getDirectoryName(context: Context, fileUri: Uri): String? {
        val rootDirectory = DocumentFile.fromTreeUri(context, fileUri)

        return rootDirectory?.name
    }
}
