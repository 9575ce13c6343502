/*
 * Stand-in for the app update bucket (an S3 bucket read through S3's public REST API), part of the backend stand-in
 * (BackendStandIn.kt): ListObjectsV2 (GET /?list-type=2) over the files of the folder bucket/ beside the server, in
 * pages with a continuation token, and GET /{key} giving a file's bytes. The folder holds small placeholder files
 * named as the app looks for them: a newer app version (v<version>.apk) and the drone SDK module
 * (libMSDK-<app version>.apk).
 */
package backend

import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64

/**
 * Keys per page when the request names no max-keys. S3 gives up to 1000; the stand-in's few files would then never
 * fill a second page, so it pages them one at a time.
 */
private const val PAGE_KEYS = 1

fun BackendStandIn.bucketRoutes() {
    // The listing is GET / with list-type=2; a plain GET / is left to the routes after this one.
    route("GET", "") { call ->
        if (call.query("list-type") != "2") return@route null
        val bucket = File(dir, "bucket")
        val keys = bucket.walk().filter { it.isFile }.map { it.relativeTo(bucket).invariantSeparatorsPath }
            .filter { it.startsWith(call.query("prefix").orEmpty()) }.sorted().toList()
        val after = call.query("continuation-token")?.let { String(Base64.getUrlDecoder().decode(it)) }
            ?: call.query("start-after").orEmpty()
        val max = call.query("max-keys")?.toIntOrNull()?.coerceIn(1, 1000) ?: PAGE_KEYS
        val rest = keys.filter { it > after }
        val page = rest.take(max)
        val truncated = rest.size > page.size
        val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
            .append("<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">")
            .append("<Name>${bucket.name}</Name><Prefix>${call.query("prefix").orEmpty().xml()}</Prefix>")
            .append("<KeyCount>${page.size}</KeyCount><MaxKeys>$max</MaxKeys><IsTruncated>$truncated</IsTruncated>")
        call.query("continuation-token")?.let { xml.append("<ContinuationToken>$it</ContinuationToken>") }
        if (truncated) {
            val token = Base64.getUrlEncoder().withoutPadding().encodeToString(page.last().toByteArray())
            xml.append("<NextContinuationToken>$token</NextContinuationToken>")
        }
        page.forEach { key ->
            val file = File(bucket, key)
            xml.append("<Contents><Key>${key.xml()}</Key>")
                .append("<LastModified>${Instant.ofEpochMilli(file.lastModified())}</LastModified>")
                .append("<ETag>\"${md5(file.readBytes())}\"</ETag><Size>${file.length()}</Size>")
                .append("<StorageClass>STANDARD</StorageClass></Contents>")
        }
        xml.append("</ListBucketResult>")
        Reply(200, xml.toString().toByteArray(), "application/xml")
    }

    // Any other GET names a key; a path that is no file of the bucket is left to the other routes.
    route("GET", "**") { call ->
        val bucket = File(dir, "bucket").canonicalFile
        val file = File(bucket, call.param("**")).canonicalFile
        if (!file.isFile || !file.path.startsWith(bucket.path + File.separator)) return@route null
        Reply(200, file.readBytes(), "application/octet-stream")
    }
}

private fun String.xml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

private fun md5(bytes: ByteArray) =
    MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
