/*
 * Builds the login flow's Compose navigation graph, with destinations for login, the SSO browser,
 * registration, registration confirmation and password reset. All destinations share one
 * NavHostController and get their view models from Hilt. Screen callbacks become navigate or
 * popBackStack calls inside the graph, while outcomes that leave the flow are handed to the
 * caller's lambdas. A destination-changed listener tells the caller whether the login route is
 * showing, and typed routes that carry CognitoHostInfo register a custom nav type so that argument
 * can be encoded and decoded.
 */
package ai.evtalix.aircontrol2.feature.login.navigation

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.CustomNavType
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.NativeLoginResult
import ai.evtalix.aircontrol2.feature.login.view.login.LoginView
import ai.evtalix.aircontrol2.feature.login.view.login.LoginViewModel
import ai.evtalix.aircontrol2.feature.login.view.register.RegisterView
import ai.evtalix.aircontrol2.feature.login.view.register.RegisterViewModel
import ai.evtalix.aircontrol2.feature.login.view.register_confirmation.RegisterConfirmationView
import ai.evtalix.aircontrol2.feature.login.view.register_confirmation.RegisterConfirmationViewModel
import ai.evtalix.aircontrol2.feature.login.view.reset_password.ResetPasswordView
import ai.evtalix.aircontrol2.feature.login.view.reset_password.ResetPasswordViewModel
import ai.evtalix.aircontrol2.feature.login.view.sso.SSOLoginView
import ai.evtalix.aircontrol2.util.ext.createDialogNotification
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import de.palm.composestateevents.NavigationEventEffect
import kotlin.reflect.typeOf

/**
 * onDestinationChanged receives true only while the login destination is current, and false for
 * every other destination in this graph.
 */
@Composable
fun LoginNavigation(
    navHostController: NavHostController,
    preFilledEmail: String? = null,
    onSingleAccount: () -> Unit,
    onMultiAccount: (cognitoSub: String, idToken: String) -> Unit,
    onGuestContinue: () -> Unit,
    onProfileSwitch: () -> Unit,
    onDestinationChanged: (Boolean) -> Unit,
) {
    // Keeping one listener instance across recompositions matters because removal only works with
    // the exact instance that was added. The boolean is a plain equality check of the new
    // destination's route against LoginScreen.Login.route.
    val onDestinationChangedListener = remember(onDestinationChanged) {
        NavController.OnDestinationChangedListener { _, dest, _ ->
            onDestinationChanged(dest.route == LoginScreen.Login.route)
        }
    }
    // The listener is remembered per callback and registered once; a new onDestinationChanged
    // callback replaces the previous listener, and it is removed when the graph leaves
    // composition.
    DisposableEffect(navHostController, onDestinationChangedListener) {
        navHostController.addOnDestinationChangedListener(onDestinationChangedListener)
        onDispose {
            navHostController.removeOnDestinationChangedListener(onDestinationChangedListener)
        }
    }
    // NavHost returns Unit, so this return just ends the function. Both graph-wide transitions are
    // None, so only destinations that declare their own slide animations are animated.
    return NavHost(
        navController = navHostController,
        startDestination = LoginScreen.Login.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        // Callbacks are remembered per controller so LoginView keeps stable lambdas across
        // recompositions. Forgot password, SSO and email confirmation push typed routes that carry
        // the email, and for the first two also the Cognito host info. Register pushes the plain
        // string route.
        composable(route = LoginScreen.Login.route) {
            LoginView(
                loginViewListener = hiltViewModel<LoginViewModel>(),
                preFilledEmail = preFilledEmail,
                onForgotPassword = remember(navHostController) {
                    { email, cognitoInfo ->
                        navHostController.navigate(LoginScreen.ForgotPassword(cognitoInfo, email))
                    }

                },
                onRegister = remember(navHostController) {
                    {
                        navHostController.navigate(LoginScreen.Register.route)
                    }
                },
                onConfirmEmail = remember(navHostController) {
                    { email ->
                        navHostController.navigate(LoginScreen.RegisterConfirmation(email))

                    }
                },
                onGuestContinue,
                onSingleAccount,
                onMultiAccount,
                onProfileSwitch,
                onSSO = remember(navHostController) {
                    { email, cognitoInfo ->
                        navHostController.navigate(LoginScreen.SSOBrowser(cognitoInfo, email))
                    }
                }
            )
        }
        // Navigation has no built-in type for CognitoHostInfo, so this typeMap supplies
        // CustomNavType.cognitoHostType to encode it into the route and decode it back in toRoute.
        // ForgotPassword repeats the same map because it carries the same argument.
        composable<LoginScreen.SSOBrowser>(
            typeMap = mapOf(
                typeOf<CognitoHostInfo>() to CustomNavType.cognitoHostType
            )
        ) { navEntry ->
           val args =  navEntry.toRoute<LoginScreen.SSOBrowser>()
            // The context is captured only so the error dialog below can load strings and show a
            // notification.
            val context = LocalContext.current
            // hiltViewModel scopes this LoginViewModel to the SSO back-stack entry, so it is a
            // separate instance from the one on the login destination, and it is cleared when this
            // entry is popped.
            val viewModel = hiltViewModel<LoginViewModel>()
            // Collecting loginModel recomposes this destination whenever the view model publishes
            // a new navigation or error event.
            val viewState by viewModel.loginModel.collectAsState()
            // Each navigation event is handed to the action and then reported through
            // onConsumedNavEvent, so one login result is acted on once rather than on every
            // recomposition.
            NavigationEventEffect(
                event = viewState.loginNavEvent,
                onConsumed = viewModel::onConsumedNavEvent,
                action = remember(onMultiAccount, onSingleAccount, onProfileSwitch) {
                    { navEvent ->
                        when (navEvent) {
                            is NativeLoginResult.NavEvent.NavigateToMultiAccount -> {
                                // The multi-account path forwards the Cognito subject and ID token
                                // from the event to the caller, which decides what to do with them
                                // outside this graph.
                                onMultiAccount(navEvent.cognitoSub, navEvent.idToken)
                            }

                            NativeLoginResult.NavEvent.NavigateToSingleAccount -> {
                                onSingleAccount()
                            }

                            is NativeLoginResult.NavEvent.NavigateToSSO,
                            is NativeLoginResult.NavEvent.ConfirmationRequired -> {
                                // do nothing
                            }
                            // Profile switching also leaves the graph through the caller's lambda,
                            // so the SSO entry stays on the back stack here.
                            NativeLoginResult.NavEvent.OpenProfileSwitch -> {
                                onProfileSwitch()
                            }
                        }
                    }
                }
            )
            // Only UnknownError has a visible effect. Every other error type is still consumed
            // through onConsumedErrorEvent but shows nothing on this screen.
            NavigationEventEffect(
                event = viewState.loginErrorEvent,
                onConsumed = viewModel::onConsumedErrorEvent,
                action = remember(context, navHostController) {
                    { navError ->
                        when (navError) {
                            is NativeLoginResult.Error.UnknownError -> {
                                // Both strings are resolved at the moment the error fires, through
                                // the captured context.
                                val errorTitle = context.getString(R.string.error)
                                val errorMsg = context.getString(R.string.unknown_error_contact_support )
                                context.createDialogNotification(errorTitle, errorMsg)
                                // Popping after the dialog is created removes the SSO browser
                                // entry, which returns the user to the login destination beneath
                                // it.
                                navHostController.popBackStack()
                            }
                            else -> {}
                        }
                    }
                }
            )
        // Each redirect URL the browser view reports goes to handleRedirect together with the
        // Cognito info decoded from this route. The outcome comes back through the loginModel
        // events collected above, not through a return value.
        SSOLoginView(
            email = args.email,
            onRedirect = remember(viewModel, args) {
                { redirectUrl ->
                    viewModel.handleRedirect(args.cognitoInfo, redirectUrl)
                }
            },
        )
    }

        // Register uses a string route with no arguments. Its 500 ms slides move toward the start
        // edge when going forward and toward the end edge when popping, and the confirmation and
        // reset destinations use the same pattern.
        composable(
            route = LoginScreen.Register.route,
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(500)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(500)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.End,
                    tween(500)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.End,
                    tween(500)
                )
            }
        ) {
            // RegisterView gets its own RegisterViewModel scoped to this entry.
            RegisterView(
                registerViewListener = hiltViewModel<RegisterViewModel>(),
                onBack = remember(navHostController) {
                    {
                        // Back pops only the register entry, returning to login.
                        navHostController.popBackStack()
                    }
                },
                onConfirmationCode = remember(navHostController) {
                    { email ->
                        navHostController.navigate(LoginScreen.RegisterConfirmation(email))
                    }
                }
            )
        }
        // The only argument is the email String, which Navigation handles natively, so this
        // destination needs no typeMap.
        composable<LoginScreen.RegisterConfirmation>(
            enterTransition = {
                slideIntoContainer(
                    androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(500)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(500)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(500)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(500)
                )
            }
        ) { navEntry ->
            val email = navEntry.toRoute<LoginScreen.RegisterConfirmation>().email

            // The email read from the route is passed straight to the confirmation view.
            RegisterConfirmationView(
                email = email,
                registerViewListener = hiltViewModel<RegisterConfirmationViewModel>(),
                navigateToLogin = remember(navHostController) {
                    { _ ->
                        navHostController.popBackStack(LoginScreen.Login.route, inclusive = false)
                    }
                }
            )
        }

        // The typeMap is needed for the same reason as the SSO destination: the route carries a
        // CognitoHostInfo.
        composable<LoginScreen.ForgotPassword>(
            typeMap = mapOf(
                typeOf<CognitoHostInfo>() to CustomNavType.cognitoHostType
            ),
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(500)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(500)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(500)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(500)
                )
            },
        ) { navEntry ->
            val args = navEntry.toRoute<LoginScreen.ForgotPassword>()
            // Both arguments come from the same decoded route object, so the email and host info
            // always match what the login screen passed in.
            val email = args.email
            val cognitoInfo = args.cognitoInfo

            ResetPasswordView(
                email = email,
                cognitoHostInfo = cognitoInfo,
                resetPasswordViewListener = hiltViewModel<ResetPasswordViewModel>(),
                onBack = remember(navHostController) {
                    {
                        // onBack removes only the reset screen.
                        navHostController.popBackStack()
                    }
                },
                onNavigateToLogin = remember(navHostController) {
                    {
                        // After a reset, popping to the login route without including it brings
                        // the user back to login even if more entries were stacked above it.
                        navHostController.popBackStack(LoginScreen.Login.route, inclusive = false)
                    }
                }
            )

        }
    }
}
