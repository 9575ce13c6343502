/*
 * Maps service provider data to the client model, and that model to Cognito host info, copying
 * each field unchanged.
 */
@file:JvmName("AuthorizationProviderDataKt")

package ai.evtalix.aircontrol2.feature.login.model.login

import ai.evtalix.aircontrol2.services.api.login.AuthorizationProviderDataDto

internal fun AuthorizationProviderDataDto.toAuthorizationProviderData() = AuthorizationProviderData(
    ssoEnabled = ssoEnabled,
    clientId = clientId,
    pool = pool,
    host = host,
    idpHost = idpHost,
)

/**
 * Here ssoEnabled is renamed isSSO, and the non-null pool goes into a nullable field.
 */
internal fun AuthorizationProviderData.toCognitoInfo() = CognitoHostInfo(
    clientId = clientId,
    host = host,
    isSSO = ssoEnabled,
    idpHost = idpHost,
    pool = pool,
)
