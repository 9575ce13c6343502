/*
 * Converts the S3 listing DTO into the app's S3BucketContent model, keeping the bucket name and
 * continuation token and mapping each entry to an S3FileItem.
 */
package ai.evtalix.aircontrol2.feature.version.mappers

import ai.evtalix.aircontrol2.feature.version.model.S3BucketContent
import ai.evtalix.aircontrol2.services.api.s3.models.S3BucketContentDto
import ai.evtalix.aircontrol2.util.S3FileItem

fun S3BucketContentDto.toS3BucketContent(): S3BucketContent {
    // Extract the files from contents, dropping entries without key or last modified date
    return S3BucketContent(
        bucketName = this.name,
        nextToken = this.nextContinuationToken,
        files = this.contents?.map {
            // When contents is null, the result falls back to an empty list rather than null.
            S3FileItem(
                key = it.key,
                lastModified = it.lastModified,
                size = it.size
            )
        }?.filter { it.key != null && it.lastModified != null } ?: listOf()
    )
}
