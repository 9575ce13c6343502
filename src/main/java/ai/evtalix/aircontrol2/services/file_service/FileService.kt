package ai.evtalix.aircontrol2.services.file_service

import android.net.Uri
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Paths are plain strings, and failures return null or false instead of throwing, except in close.
 */
interface FileService {
    /** Open the file at the path on disk, or null if it isn't there */
    fun getFile(path: String): FileInputStream?
    /** Create the file at the path on disk
     * @return Pair of the full path to the destination and the file output stream
     * @param rootDirectory the root directory in which the subDirectories will be nested under. Can be the parent directory for transparency
     */
    fun createFile(rootDirectory: String, subDirectories: List<String>, fileName: String, mimeType: String, append: Boolean=true): Pair<String, FileOutputStream>?
    /** Get the file name for a given path */
    fun getFileName(path: String): String?
    /** Delete file from a path */
    fun deleteFile(path: String): Boolean

    /** Checks if a file name already exists at the given uri
     *  Appends a number to the file name until it is unique. Ex: Panorama-10/31/22-01 (2)
     */
    fun getUniqueFileName(destinationUri: Uri, originalFileName: String): String

    /**
     * Checks to see if a file exists with the given name.
     *  @param name File name without the prepended path or appended extensions
     */
    fun hasFile(directoryPath: String, name: String): Boolean

    /** Close all file streams */
    @Throws(IOException::class)
    fun close()
}
