/*
 * Runs the edit-profile flow in a NavHost with transitions off: Profile is the start route, and
 * ChangePassword is pushed from it with the email and CognitoHostInfo as route arguments. The
 * caller owns the EditProfileViewModel given to Profile, so form state sits outside this host,
 * while the reset-password view model comes from Hilt for each ChangePassword entry.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.navigation

import ai.evtalix.aircontrol2.feature.edit_profile.EditProfileNavEvent
import ai.evtalix.aircontrol2.feature.edit_profile.view.EditProfileView
import ai.evtalix.aircontrol2.feature.edit_profile.view.EditProfileViewModel
import ai.evtalix.aircontrol2.feature.login.model.CustomNavType
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.view.reset_password.ResetPasswordView
import ai.evtalix.aircontrol2.feature.login.view.reset_password.ResetPasswordViewModel
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable

/**
 * The profile form and the change-password screen it opens. Leaving, passcode changes and the
 * date picker are handed to the host through the callbacks.
 */
@Composable
fun EditProfileNavigation(
    navController: NavHostController,
    viewModel: EditProfileViewModel,
    onClickBack: () -> Unit,
    onClickSetPasscode: (String) -> Unit,
    onClickRemovePasscode: (String) -> Unit,
    onDatePickerClick: (Long?) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = EditProfileScreen.Profile,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        composable<EditProfileScreen.Profile> {
            EditProfileView(
                onEditProfileNavEvent = { event ->
                    when (event) {
                        // Back goes straight to the host rather than popping, since Profile is the
                        // start destination with nothing beneath it; the passcode events pass on
                        // only the cognitoSub, and the date picker gets the current date or null.
                        EditProfileNavEvent.Back -> onClickBack()
                        is EditProfileNavEvent.ToUpdatePasscode -> onClickSetPasscode(event.cognitoSub)
                        is EditProfileNavEvent.ToDisablePasscode -> onClickRemovePasscode(event.cognitoSub)
                        is EditProfileNavEvent.ToDatePicker -> onDatePickerClick(event.date)
                        is EditProfileNavEvent.ToChangePassword -> navController.navigate(
                            EditProfileScreen.ChangePassword(event.email, event.hostInfo)
                        )
                    }
                },
                viewModel = viewModel,
            )
        }
        // Navigation has no built-in type for CognitoHostInfo, so this entry encodes it; email, a
        // String, needs none.
        composable<EditProfileScreen.ChangePassword>(
            typeMap = mapOf(typeOf<CognitoHostInfo>() to CustomNavType.cognitoHostType)
        ) { backStackEntry ->
            val screen = backStackEntry.toRoute<EditProfileScreen.ChangePassword>()
            // Both exits pop back to the profile form; onNavigateToLogin does not reach a login
            // screen from here.
            ResetPasswordView(
                email = screen.email,
                cognitoHostInfo = screen.hostInfo,
                resetPasswordViewListener = hiltViewModel<ResetPasswordViewModel>(),
                onBack = { navController.popBackStack() },
                onNavigateToLogin = { navController.popBackStack() },
            )
        }
    }
}

/**
 * Route classes; the serialization plugin builds each route from the class and its properties.
 */
@Serializable
sealed class EditProfileScreen {
    @Serializable
    data object Profile : EditProfileScreen()

    @Serializable
    data class ChangePassword(val email: String, val hostInfo: CognitoHostInfo) : EditProfileScreen()
}
