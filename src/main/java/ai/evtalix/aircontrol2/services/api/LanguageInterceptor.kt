/*
 * Tags every request through this OkHttp interceptor with an Accept-Language header holding the
 * default locale's language code.
 */
package ai.evtalix.aircontrol2.services.api

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class LanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = Locale.getDefault()
        val languageCode = locale.language // ISO 639-1, eg. "de"

        val originalRequest = chain.request()
        // addHeader appends, so any existing Accept-Language value is kept alongside this one.
        val newRequest = originalRequest.newBuilder()
            .addHeader("Accept-Language", languageCode)
            .build()

        return chain.proceed(newRequest)
    }
}
