/*
 * Hosts a profile switching flow with three destinations: a profile list, a logout screen and a
 * passcode screen. The profile list opens the other two by navigating with typed routes that carry
 * the profile's cognitoSub and email. The passcode screen returns its result by writing
 * "unlockedProfile" and "email" into the previous back stack entry's saved state handle and then
 * popping. The profile list observes both keys, forwards them to selectProfile and clears them.
 * Transitions are switched off, and the caller's callbacks are handed straight to the screens.
 */
package ai.evtalix.aircontrol2.feature.account.navigation

import ai.evtalix.aircontrol2.feature.account.model.PasscodeScreenType
import ai.evtalix.aircontrol2.feature.account.model.ProfileItemUI
import ai.evtalix.aircontrol2.feature.account.view.logout.LogoutProfileScreen
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.ProfileSetPasscodeViewModel
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.RemovePasscodeViewModel
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.UnlockProfileViewModel
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base.BasePasscodeScreen
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base.BasePasscodeViewModel
import ai.evtalix.aircontrol2.feature.account.view.profile_select.ProfileSelectScreen
import ai.evtalix.aircontrol2.feature.account.view.profile_select.ProfileSelectViewModel
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

@Composable
fun MultiProfileNavigation(
    navHostController: NavHostController,
    initialScreen: MultiProfileScreen,
    onAddAccount: (String) -> Unit = {},
    onAirspace: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // The builder is remembered, so a new graph lambda is made only when the controller or one of
    // the callbacks changes identity.
    val graph: NavGraphBuilder.() -> Unit = remember(navHostController, onAddAccount, onAirspace, onClose) {
        {
            composable<MultiProfileScreen.MultiProfileView> {
                val screen = it.toRoute<MultiProfileScreen.MultiProfileView>()
                val viewModel = hiltViewModel<ProfileSelectViewModel>()
                // Result handed back by the passcode screen through the saved state handle
                val savedStateHandle = navHostController.currentBackStackEntry?.savedStateHandle
                // Nothing is selected until both keys hold a value, so a composition that sees
                // only one of them does nothing.
                val sub = savedStateHandle?.getLiveData<String>("unlockedProfile")?.observeAsState()?.value
                val profile = savedStateHandle?.getLiveData<String>("email")?.observeAsState()?.value
                if (sub != null && profile != null) {
                    // This call receives fromLogin from this route, the string the passcode screen
                    // passed to onPasscodeEntered, and the email that screen was opened with.
                    viewModel.selectProfile(screen.fromLogin, sub, profile)
                    // Both keys are cleared once consumed so that later recompositions do not call
                    // selectProfile again with the same result.
                    savedStateHandle["unlockedProfile"] = null
                    savedStateHandle["email"] = null
                }
                val onLogoutProfile = remember(navHostController) {
                    { profile: ProfileItemUI -> navHostController.navigate(MultiProfileScreen.LogoutProfileView(profile.cognitoSub, profile.email)) }
                }
                // Keyed on screen as well, because the lambda captures screen.fromLogin and puts
                // it into the passcode route.
                val onUnlockProfile = remember(navHostController, screen) {
                    { profile: ProfileItemUI -> navHostController.navigate(MultiProfileScreen.PasscodeScreen(profile.cognitoSub, screen.fromLogin, PasscodeScreenType.UNLOCK_PROFILE, profile.email)) }
                }
                // When fromLogin is true, close is disabled on the list, and the same flag is
                // carried on to the passcode screen.
                ProfileSelectScreen(
                    isCloseDisabled = screen.fromLogin,
                    onClose = onClose,
                    onLogout = onLogoutProfile,
                    onAddAccount = onAddAccount,
                    onAirspace = onAirspace,
                    onLockedProfile = onUnlockProfile,
                    viewModel = viewModel)
            }
            composable<MultiProfileScreen.LogoutProfileView> { backStackEntry ->
                val screen = backStackEntry.toRoute<MultiProfileScreen.LogoutProfileView>()
                // This screen gets the outer onClose rather than a pop back to the profile list.
                LogoutProfileScreen(screen.cognitoSub, screen.email, onClose)
            }
            composable<MultiProfileScreen.PasscodeScreen> { backStackEntry ->
                val screen = backStackEntry.toRoute<MultiProfileScreen.PasscodeScreen>()
                // The when is used as an expression, so it must cover every PasscodeScreenType,
                // and any new type needs a branch here.
                val viewModel: BasePasscodeViewModel = when (screen.screenType) {
                    PasscodeScreenType.SET_PASSCODE -> hiltViewModel<ProfileSetPasscodeViewModel>()
                    PasscodeScreenType.UNLOCK_PROFILE -> hiltViewModel<UnlockProfileViewModel>()
                    PasscodeScreenType.REMOVE_PASSCODE -> hiltViewModel<RemovePasscodeViewModel>()
                }
                // Both keys are written before popBackStack, because after the pop
                // previousBackStackEntry points at a different entry. When there is no previous
                // entry, the ?. calls skip both writes.
                val onPasscodeEntered: (String) -> Unit = remember(navHostController, screen) {
                    { it: String ->
                        navHostController.previousBackStackEntry?.savedStateHandle?.set("unlockedProfile", it)
                        navHostController.previousBackStackEntry?.savedStateHandle?.set("email", screen.email)
                        // Popping returns to the profile list, where the observed LiveData now
                        // delivers both values.
                        navHostController.popBackStack()
                    }
                }
                BasePasscodeScreen(screen.cognitoSub, screen.fromLogin, viewModel, onClose, onPasscodeEntered)
            }
        }
    }

    // The start destination comes from the caller. If the graph starts directly at PasscodeScreen,
    // there is no entry behind it to receive the result.
    NavHost(
        navController = navHostController,
        startDestination = initialScreen,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        builder = graph)
}
