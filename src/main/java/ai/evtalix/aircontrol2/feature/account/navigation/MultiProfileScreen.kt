/*
 * Defines the serializable destinations of the multi-profile flow, each data class carrying the
 * arguments its screen needs.
 */
package ai.evtalix.aircontrol2.feature.account.navigation

import ai.evtalix.aircontrol2.feature.account.model.PasscodeScreenType
import kotlinx.serialization.Serializable

@Serializable
sealed class MultiProfileScreen {

    @Serializable
    data class MultiProfileView(val fromLogin: Boolean) : MultiProfileScreen()

    /**
     * Email is nullable here, unlike in the logout destination, where it is required.
     */
    @Serializable
    data class PasscodeScreen(
        val cognitoSub: String,
        val fromLogin: Boolean,
        val screenType: PasscodeScreenType,
        val email: String?
    ) : MultiProfileScreen()

    @Serializable
    data class LogoutProfileView(val cognitoSub: String, val email: String) : MultiProfileScreen()
}
