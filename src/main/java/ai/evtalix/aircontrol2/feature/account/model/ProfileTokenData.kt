/*
 * Holds a profile's access, ID and refresh tokens together with their CognitoHostInfo.
 */
package ai.evtalix.aircontrol2.feature.account.model

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo

data class ProfileTokenData(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
    val cognitoHostInfo: CognitoHostInfo,
)
