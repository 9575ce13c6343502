/*
 * Logs the bucket name, then each file's key and last-modified value, at debug level under the
 * S3BucketContent tag.
 */
package ai.evtalix.aircontrol2.feature.version.model

import android.util.Log

fun S3BucketContent.print() {
    Log.d("S3BucketContent", "Bucket Name:$bucketName")
    files.forEach {
        Log.d("S3BucketContent", "Key:${it.key}")
        Log.d("S3BucketContent", "Last Modified:${it.lastModified}\n")
    }
}
