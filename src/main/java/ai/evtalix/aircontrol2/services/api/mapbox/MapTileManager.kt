/*
 * Holds a shared map from URL prefixes to source names, plus an optional token, which the request
 * interceptor reads to decide which requests to authenticate.
 */
package ai.evtalix.aircontrol2.services.api.mapbox

object MapTileManager {
    private var token: String? = null

    private var sources: Map<String, String> = mapOf()


    fun getSourceHost(source: String) : String? {
        return sources[source]
    }

    fun findSourceHost(source: String) : String? {
        // The longest matching prefix wins: with keys "ab" and "abc", the URL "abcd" returns the
        // value for "abc". It returns null if no key matches.
        return sources.filter { source.startsWith(it.key) }.maxByOrNull { it.key.length }?.value
    }

    fun addSourceHosts( newSources: Map<String, String> ) {
         sources += newSources
    }

    fun clearSourceHosts() {
        sources = mapOf()
    }

    fun setToken( newToken: String? ) {
        token = newToken
    }

    fun getToken(): String? = token
}
