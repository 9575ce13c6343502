/*
 * Closed set of refresh outcomes: only Success carries tokens and the rest are singletons, so a
 * when over them needs no else branch.
 */
package ai.evtalix.aircontrol2.services.api.login

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixLoginToken

sealed class RefreshTokenResponse {
    data class Success(val tokens: EvtalixLoginToken) : RefreshTokenResponse()
    data object InvalidClientId : RefreshTokenResponse()
    data object Failed : RefreshTokenResponse()
    data object InvalidHostname : RefreshTokenResponse()
    data object Offline : RefreshTokenResponse()
}
