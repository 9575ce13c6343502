/*
 * Maps a mime string to its FileMime or ImageMime entry by exact, case-sensitive comparison with
 * each entry's mime value.
 */
package ai.evtalix.aircontrol2.feature.documents.model

/**
 * Any string other than the PDF, DOCX, JSON or TXT mime throws IllegalArgumentException, so
 * callers must check or catch.
 */
fun String.getFileMime(): FileMime =
    if (this == FileMime.PDF.mime) {
        FileMime.PDF
    } else if (this == FileMime.DOCX.mime) {
        FileMime.DOCX
    } else if (this == FileMime.JSON.mime) {
        FileMime.JSON
    } else if (this == FileMime.TXT.mime) {
        FileMime.TXT
    } else {
        throw IllegalArgumentException("Unknown file mime type: $this")
    }

/**
 * Checks PNG, JPEG, GIF, HEIC, then JPG, and the first match wins. An unmatched string throws.
 */
fun String.getImageMime(): ImageMime =
    if (this == ImageMime.PNG.mime) {
        ImageMime.PNG
    } else if (this == ImageMime.JPEG.mime) {
        ImageMime.JPEG
    } else if (this == ImageMime.GIF.mime) {
        ImageMime.GIF
    } else if (this == ImageMime.HEIC.mime) {
        ImageMime.HEIC
    } else if (this == ImageMime.JPG.mime) {
        ImageMime.JPG
    } else {
        throw IllegalArgumentException("Unknown file mime type: $this")
    }
