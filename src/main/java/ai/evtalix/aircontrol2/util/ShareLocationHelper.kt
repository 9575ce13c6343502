/*
 * Builds a shareable map link for a coordinate, URL-encoding each number's string form before
 * placing it in the query.
 */
package ai.evtalix.aircontrol2.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object ShareLocationHelper {

    @Throws(UnsupportedEncodingException::class)
    fun getUrl(provider: ShareLocationProvider, latitude: Double, longitude: Double): String {
        val encodedLatitude = URLEncoder.encode(latitude.toString(), Charsets.UTF_8.toString())
        val encodedLongitude = URLEncoder.encode(longitude.toString(), Charsets.UTF_8.toString())

        // The when is an expression over the enum, so each new provider needs its own branch.
        return when (provider) {
            ShareLocationProvider.GOOGLE_MAPS -> {
                "https://www.google.com/maps/search/?api=1&query=$encodedLatitude,$encodedLongitude"
            }
        }
    }
}
