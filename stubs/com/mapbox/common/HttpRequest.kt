// Stand-in for com.mapbox.common.HttpRequest of the Mapbox Common SDK, which no registry here
// serves: the URL and headers of one request.
package com.mapbox.common

class HttpRequest(
    val url: String,
    val headers: HashMap<String, String> = HashMap(),
)
