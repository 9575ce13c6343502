package ai.evtalix.aircontrol2.feature.login.model

/**
 * This defines the data that must minimally be created to log out the given cognitoSub from the
 * authentication service.
 */
data class SoftLogoutEventParams(val cognitoSub: String)
