// Stand-in for com.mapbox.common.HttpServiceFactory of the Mapbox Common SDK, which no registry
// here serves. It keeps the interceptor the app sets; the stand-in map makes no HTTP requests.
package com.mapbox.common

class HttpServiceFactory private constructor() {

    private var interceptor: HttpServiceInterceptorInterface? = null

    fun setInterceptor(interceptor: HttpServiceInterceptorInterface?) {
        this.interceptor = interceptor
    }

    companion object {
        private val instance = HttpServiceFactory()

        @JvmStatic
        fun getInstance(): HttpServiceFactory = instance
    }
}
