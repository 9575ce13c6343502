/*
 * Declares suspending S3 calls, each returning a Result: one downloads a file with a progress
 * callback, the other lists bucket contents.
 */
package ai.evtalix.aircontrol2.services.s3

import ai.evtalix.aircontrol2.feature.version.model.S3BucketContent
import ai.evtalix.aircontrol2.util.S3FileItem

interface S3HelperService {
    suspend fun downloadFile(file: S3FileItem, destinationPath: String, progressCallback: (Long, Long) -> Unit): Result<String>
    suspend fun getFiles(): Result<S3BucketContent>
}
