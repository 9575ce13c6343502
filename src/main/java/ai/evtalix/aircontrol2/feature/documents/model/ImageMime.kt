/*
 * Pairs each supported image MIME type with its dotted extension; JPG and JPEG share "image/jpeg",
 * so a lookup by MIME matches two objects.
 */
package ai.evtalix.aircontrol2.feature.documents.model

sealed class ImageMime(
    val mime: String,
    val extension: String,
) {
    data object PNG : ImageMime("image/png", ".png")
    data object JPG : ImageMime("image/jpeg", ".jpg")
    data object JPEG : ImageMime("image/jpeg", ".jpeg")
    data object GIF : ImageMime("image/gif", ".gif")
    data object HEIC : ImageMime("image/heic", ".heic")
}
