/*
 * Holds a bucket's name, continuation token and file list; every field has a default, so the
 * no-argument constructor gives an empty listing.
 */
package ai.evtalix.aircontrol2.feature.version.model

import ai.evtalix.aircontrol2.util.S3FileItem

data class S3BucketContent(
    val bucketName: String? = null,
    val nextToken: String? = null,
    val files: List<S3FileItem> = listOf()
)
