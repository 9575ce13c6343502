/*
 * Maps a CognitoUser onto an EvtalixLoginToken and onto ProfilePasscodeParams.
 */
package ai.evtalix.aircontrol2.feature.account.model

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixLoginToken

/**
 * The token takes the cognitoSub argument, not the receiver's own cognitoSub field.
 */
fun CognitoUser.toEvtalixLoginToken(cognitoSub: String) =
    EvtalixLoginToken(
        cognitoSub = cognitoSub,
        id_token = tokenData.idToken,
        access_token = tokenData.accessToken,
        refresh_token = tokenData.refreshToken,
        cognitoHostInfo = tokenData.cognitoHostInfo,
    )

/**
 * Arguments are positional, so their order must match ProfilePasscodeParams.
 */
fun CognitoUser.toProfilePasscodeParams() =
    ProfilePasscodeParams(
        encryptedDataPath,
        passcodeHash,
        passcodeSalt,
    )
