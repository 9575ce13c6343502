/*
 * Hooks into the Mapbox HTTP service to add a bearer Authorization header to outgoing requests.
 * Downloads and responses pass through unchanged.
 */
package ai.evtalix.aircontrol2.services.api.mapbox

import com.mapbox.common.DownloadOptions
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpServiceInterceptorInterface

class MapboxHttpInterceptor : HttpServiceInterceptorInterface {
    override fun onDownload(download: DownloadOptions): DownloadOptions {
        return download
    }

    override fun onRequest(request: HttpRequest): HttpRequest {
        // A header is added only when the URL's longest matching prefix maps to "api" or "tiles"
        // and a token is set. Every other request is returned as it arrived.
        when( MapTileManager.findSourceHost( request.url ) ) {
            "api", "tiles" -> {
                MapTileManager.getToken()?.let { token ->
                    request.headers["Authorization"]= "Bearer $token"
                }
            }
        }

        return request
    }

    override fun onResponse(response: HttpResponse): HttpResponse {
        return response
    }
}
