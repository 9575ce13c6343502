/*
 * Holds one stored object's key, last-modified text and size, each nullable.
 */
package ai.evtalix.aircontrol2.util

data class S3FileItem(val key: String?, val lastModified: String?, val size: Long?)
