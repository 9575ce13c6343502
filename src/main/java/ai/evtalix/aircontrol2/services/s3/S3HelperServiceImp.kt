/*
 * Downloads a single S3 object to local storage and lists the upgrade bucket, reporting both
 * outcomes as Result values instead of throwing. downloadFile asks S3ApiService for the object's
 * key and streams the response body into a file under the destination directory, reporting
 * progress as it goes. getFiles requests listing pages one after another, passing each page's
 * continuation token into the next request, and gathers every file into one S3BucketContent. Each
 * method catches exceptions and returns them as failures.
 */
package ai.evtalix.aircontrol2.services.s3

import ai.evtalix.aircontrol2.feature.version.mappers.toS3BucketContent
import ai.evtalix.aircontrol2.feature.version.model.S3BucketContent
import ai.evtalix.aircontrol2.flavor.FlavorConfig
import ai.evtalix.aircontrol2.flavor.getUpgradeS3LocationFromFlavor
import ai.evtalix.aircontrol2.services.api.S3ApiService
import ai.evtalix.aircontrol2.util.S3FileItem
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class S3HelperServiceImp(
    private val s3ApiService: S3ApiService
) : S3HelperService {
    companion object {
        private const val TAG = "S3HelperService"
    }

    override suspend fun downloadFile(
        file: S3FileItem,
        destinationPath: String,
        progressCallback: (progress: Long, length: Long) -> Unit
    ): Result<String> {
        return try {
            // A missing key fails at once, before any network call.
            val key = file.key ?: return Result.failure(Exception("File key is null"))
            val result = s3ApiService.downloadFile(key)
            if (result.isSuccessful) {
                val res = result.body()
                try {
                val inputStream = res?.byteStream()
                val length = res?.contentLength()
                if (inputStream == null || length == null) {
                    return Result.failure(Exception("File or file size is null"))
                }
                // A key that contains slashes becomes nested folders under destinationPath.
                val destinationFile = "$destinationPath/$key"
                val dir = File(destinationPath)
                val baseDir = dir.canonicalFile
                val targetFile = File(destinationFile).canonicalFile
                // Canonical paths remove "..", so a key that escapes the folder is rejected. For
                // example, destinationPath "/d" with key "../x" resolves to "/x", which does not
                // start with "/d". A key that resolves to the folder itself, such as ".", is
                // rejected too.
                if (targetFile == baseDir || !targetFile.toPath().startsWith(baseDir.toPath())) {
                    return Result.failure(Exception("File key resolves outside the destination directory"))
                }
                if (targetFile.parentFile?.exists() == false) {
                    withContext(Dispatchers.IO) {
                        targetFile.parentFile?.mkdirs()
                    }
                }
                // The stream opens the uncanonicalized path string, and that same string is what a
                // successful result returns.
                val fileOutputStream = withContext(Dispatchers.IO) {
                    FileOutputStream(destinationFile)
                }

                fileOutputStream.use { output ->
                    val data = ByteArray(4096)
                    // Each callback receives the running byte total together with the content
                    // length that the response reported. That length is passed through exactly as
                    // reported and is not checked against the total.
                    var total: Long = 0
                    var count = inputStream.read(data)
                    while (count != -1) {
                        output.write(data, 0, count)
                        total += count
                        progressCallback(total, length)
                        count = inputStream.read(data)
                    }
                    output.flush()
                }
                Result.success(destinationFile)
                } finally {
                    res?.close()
                }
            } else {
                Result.failure(Exception("Failed to download file"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getFiles(): Result<S3BucketContent> {
        return try {
            val s3Location = FlavorConfig.getUpgradeS3LocationFromFlavor()
            if (s3Location == null) {
                Result.failure(Exception("S3 location is not set for this flavor"))
            } else {
                val files = mutableListOf<S3FileItem>()
                var nextToken: String? = null
                var bucketName: String? = null
                // Page through the bucket listing until no continuation token is returned
                while (true) {
                    // The first request passes a null token, which asks for the first page.
                    val result = s3ApiService.getVersions(continuationToken = nextToken)
                    if (!result.isSuccessful) {
                        return Result.failure(Exception("Failed to get files"))
                    }
                    // A null body counts as a final page that adds no files, because its token is
                    // null and the loop then ends.
                    val buckerContent = result.body()?.toS3BucketContent()
                    nextToken = buckerContent?.nextToken
                    // Each page overwrites the bucket name, so the result keeps the name from the
                    // last page.
                    bucketName = buckerContent?.bucketName
                    files.addAll(buckerContent?.files ?: emptyList())
                    if (nextToken == null) {
                        break
                    }
                }
                Result.success(S3BucketContent(bucketName, files = files))
            }
        } catch (e: Exception) {
            Log.d(TAG, "getFiles: Failed to get files")
            Result.failure(e)
        }
    }
}
