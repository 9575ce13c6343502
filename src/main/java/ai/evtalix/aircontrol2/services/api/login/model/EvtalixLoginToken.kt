/*
 * Groups a Cognito subject, the ID, access and refresh token strings, and a CognitoHostInfo into
 * one value whose fields are all non-nullable.
 */
package ai.evtalix.aircontrol2.services.api.login.model

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo

data class EvtalixLoginToken(
    val cognitoSub: String,
    val id_token: String,
    val access_token: String,
    val refresh_token: String,
    val cognitoHostInfo: CognitoHostInfo
)
