/*
 * Holds the page size and sort order for document lists, builds the server URL of one file, and
 * turns that URL into a local path. buildDocumentPath relies on getPathFromUrl, so a stored file
 * sits in a folder tree that mirrors the URL's segments.
 */
package ai.evtalix.aircontrol2.feature.documents

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryDto

object DocumentDefaults {
    const val PAGE_SIZE_LIMIT = 15
    const val ORDER = "desc"

    /**
     * Returns null when resourceId is null, so callers must handle a missing URL.
     */
    fun getResourceUrl(accountId: Int, categoryDto: FileCategoryDto, resourceId: Long?, fileId: Long): String? {
        if (resourceId != null) {
            return "/v1/account/$accountId/${categoryDto.pathName}/$resourceId/files/$fileId"
        }
        return null
    }

    // Splits the url into its segments, leaving out the last one
    fun getPathFromUrl(url: String): List<String> {
        return url.removePrefix("/").split("/").dropLast(1)
    }

    /**
     * With folder "docs", url "/v1/account/5/cat/7/files/9" and fileName "a.pdf", the result is
     * "docs/v1/account/5/cat/7/files/a.pdf". A null fileName leaves out the last part.
     */
    fun buildDocumentPath(folder: String, fileName: String?, url: String): String {
        var documentPath = folder
        getPathFromUrl(url).forEach { element ->
            documentPath += "/" + element
        }
        return if (fileName != null)
            documentPath + "/" + fileName
        else
            documentPath
    }
}
