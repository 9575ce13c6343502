/*
 * Adds an Accept-Language header to every outgoing OkHttp request, holding the default locale's
 * language code, for example en for en_US.
 */
package ai.evtalix.aircontrol2.services.api

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class EvtalixInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val language = Locale.getDefault().language
        val requestBuilder = chain.request().newBuilder().addHeader("Accept-Language", language)
        val request = requestBuilder.build()
        return chain.proceed(request)
    }

}
