/*
 * Pairs each supported document MIME type with its file extension, which keeps the leading dot, as
 * a closed set of singleton objects.
 */
package ai.evtalix.aircontrol2.feature.documents.model

sealed class FileMime(
    val mime: String,
    val extension: String,
) {
    data object PDF : FileMime("application/pdf", ".pdf")
    data object DOCX : FileMime("application/vnd.openxmlformats-officedocument.wordprocessingml.document", ".docx")
    data object TXT : FileMime("text/plain", ".txt")
    data object JSON : FileMime("application/json", ".json")

}
