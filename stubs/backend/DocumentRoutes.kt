/*
 * Stand-in for the backend's files of an incident or maintenance record (list by document type, multipart upload,
 * delete) and for their bytes at the view, download and thumbnail addresses, part of the backend stand-in
 * (BackendStandIn.kt). A file's bytes are kept in its record as base64 (content) and never listed.
 */
package backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import java.util.Base64
import javax.imageio.ImageIO

/** The records that have files: the category that the app puts in the path names their collection. */
private val categories = setOf("incidents", "maintenances")
private val documentTypes = setOf("media", "document")
private const val THUMBNAIL_SIZE = 256

fun BackendStandIn.documentRoutes() {
    route("GET", "v1/account/{a}/{category}/{id}/files") { call ->
        val type = call.query("document_type")
        val files = call.recordFiles() ?: return@route null
        // Newest first.
        Reply.page(call, files.filter { type == null || it.str("document_type") == type }
            .sortedByDescending { it.str("id")?.toLongOrNull() }.map { file -> file.deepCopy().apply { remove("content") } })
    }
    route("POST", "v1/account/{a}/{category}/{id}/files") { call ->
        call.recordFiles() ?: return@route null
        val type = call.query("document_type")
        if (type !in documentTypes) return@route Reply.invalid("document_type", "The selected document type is invalid.")
        val part = call.parts["file"] ?: return@route Reply.invalid("file", "The file field is required.")
        val name = call.query("name")?.takeIf { it.isNotBlank() } ?: part.fileName ?: "file"
        val now = System.currentTimeMillis() / 1000
        val file = store.add("files", JsonObject().apply {
            addProperty("account_id", call.memberAccount().toLong())
            addProperty("category", call.param("category"))
            addProperty("record_id", call.param("id").toLong())
            addProperty("name", name)
            addProperty("mime", part.contentType ?: URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream")
            addProperty("extension", name.substringAfterLast('.', "").lowercase())
            addProperty("size", part.bytes.size)
            addProperty("created_at", now)
            addProperty("updated_at", now)
            // The stand-in decrypts no DJI log.
            add("dji_decrypt_status", JsonNull.INSTANCE)
            addProperty("document_type", type)
            addProperty("content", Base64.getEncoder().encodeToString(part.bytes))
        })
        Reply.wrap(file.deepCopy().apply { remove("content") }, status = 201)
    }
    route("DELETE", "v1/account/{a}/{category}/{id}/files/{file}") { call ->
        val file = call.recordFile() ?: return@route null
        store.all("files").remove(file)
        Reply.wrap(null)
    }
    // The bytes: as they are to view, as an attachment to download, or as a small PNG of a picture.
    route("GET", "v1/account/{a}/{category}/{id}/files/{file}/{action}") { call ->
        val file = call.recordFile() ?: return@route null
        val bytes = Base64.getDecoder().decode(file.str("content").orEmpty())
        val mime = file.str("mime") ?: "application/octet-stream"
        when (call.param("action")) {
            "view" -> Reply(200, bytes, mime, listOf("Content-Disposition" to "inline; filename=\"${file.str("name")}\""))
            "download" -> Reply(200, bytes, mime, listOf("Content-Disposition" to "attachment; filename=\"${file.str("name")}\""))
            "thumbnail" -> thumbnail(bytes)?.let { Reply(200, it, "image/png") } ?: Reply.status(404, "No thumbnail of this file")
            else -> null
        }
    }
}

/** The files of the path's record (category and id), or null when the category is none of these routes'. */
private fun Call.recordFiles(): List<JsonObject>? {
    if (param("category") !in categories) return null
    val record = accountRecord(param("category"), param("id"))
    return accountRecords("files").filter { it.str("category") == param("category") && it.str("record_id") == record.str("id") }
}

private fun Call.recordFile(): JsonObject? = recordFiles()?.let { files ->
    files.firstOrNull { it.str("id") == param("file") } ?: throw HttpError(Reply.status(404, "No file ${param("file")}"))
}

/** A picture scaled to fit [THUMBNAIL_SIZE] pixels, as PNG; null when the bytes are no picture that can be read. */
private fun thumbnail(bytes: ByteArray): ByteArray? {
    val image = runCatching { ImageIO.read(bytes.inputStream()) }.getOrNull() ?: return null
    val scale = minOf(1.0, THUMBNAIL_SIZE.toDouble() / maxOf(image.width, image.height))
    val width = maxOf(1, (image.width * scale).toInt())
    val height = maxOf(1, (image.height * scale).toInt())
    val small = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    small.createGraphics().apply { drawImage(image, 0, 0, width, height, null); dispose() }
    return ByteArrayOutputStream().also { ImageIO.write(small, "png", it) }.toByteArray()
}
