// Stand-in for com.mapbox.common.HttpServiceInterceptorInterface of the Mapbox Common SDK, which no
// registry here serves: hooks that may change requests, downloads and responses.
package com.mapbox.common

interface HttpServiceInterceptorInterface {
    fun onRequest(request: HttpRequest): HttpRequest

    fun onDownload(download: DownloadOptions): DownloadOptions

    fun onResponse(response: HttpResponse): HttpResponse
}
