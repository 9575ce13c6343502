/*
 * Hosts the login flow as a Compose navigation graph inside a fragment and turns its results into
 * fragment-level navigation. Most callbacks from the graph don't navigate directly. They post a
 * LoginNavAction to the view model, and the collector started in onResume maps each action to a
 * global login step and a destination. Profile switching is the exception and opens the
 * multi-profile dialog straight from its callback. The view model is also told whether the inner
 * graph is at its root.
 */
package ai.evtalix.aircontrol2.feature.login.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.LayoutComposeViewBinding
import ai.evtalix.aircontrol2.feature.account.navigation.MultiProfileScreen
import ai.evtalix.aircontrol2.feature.account.view.MultiProfileBottomSheetDialog
import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep
import ai.evtalix.aircontrol2.feature.login.model.LoginNavAction
import ai.evtalix.aircontrol2.feature.login.navigation.LoginNavigation
import ai.evtalix.aircontrol2.feature.login.view.login.LoginViewModel
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.launchUntilPaused

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    private lateinit var binding: LayoutComposeViewBinding
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Assigned only when the composition first runs, so reading it before setContent has composed
     * throws UninitializedPropertyAccessException; rememberNavController keeps the same controller
     * across recompositions.
     */
    private lateinit var navHostController: NavHostController

    companion object {
        private const val TAG = "LoginFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = LayoutComposeViewBinding.inflate(inflater, container, false)

        // requireArguments throws if the fragment was created without arguments; a missing key
        // just yields a null email.
        val prefilledEmail: String? = requireArguments().getString("preFilledEmail", null)

        binding.composeView.setContent {
            EvtalixTheme(false) {
                navHostController = rememberNavController()
                LoginNavigation(
                    navHostController,
                    prefilledEmail,
                    onSingleAccount = { viewModel.sendLoginNavAction(LoginNavAction.SingleAccount) },
                    onMultiAccount = { cognitoSub, idToken ->
                        viewModel.sendLoginNavAction(LoginNavAction.MultiAccount(cognitoSub, idToken))
                    },
                    onGuestContinue = { viewModel.sendLoginNavAction(LoginNavAction.GuestContinue) },
                    onProfileSwitch = { openProfileSwitch() },
                    onDestinationChanged = { viewModel.setIsAtRoot(it) },
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The collector is started again on each resume, so an action posted while the fragment
        // was in the background is handled once it returns.
        lifecycleScope.launchUntilPaused(this) {
            launch {
                // Navigate away from login for each unhandled login action
                viewModel.loginNavAction.collect { event ->
                    val action = event?.contentIfNotHandled
                    if (action != null) {
                        when(action)
                        {
                            is LoginNavAction.SingleAccount -> {
                                // The login step gets its timestamp before navigating, so the map
                                // screen it leads to can already see the authenticated state.
                                viewModel.setGlobalLoginState(GlobalLoginStep.Authenticated(System.currentTimeMillis()))
                                findNavController().navigate(R.id.action_loginFragment_to_airspaceMapFragment)
                            }
                            is LoginNavAction.MultiAccount -> {
                                // Multi-account sign-in skips the global login step here and
                                // passes the Cognito sub and ID token on, with fromLogin marking
                                // where the account selector was opened from.
                                findNavController().navigate(R.id.action_loginFragment_to_accountSelectorFragment, Bundle().apply {
                                    putBoolean("fromLogin", true)
                                    putString("cognitoSub", action.cognitoSub)
                                    putString("idToken", action.idToken)
                                })
                            }
                            is LoginNavAction.GuestContinue -> {
                                // Guest mode takes the same route to the map as a single account,
                                // differing only in the login step recorded.
                                viewModel.setGlobalLoginState(GlobalLoginStep.Guest(System.currentTimeMillis()))
                                findNavController().navigate(R.id.action_loginFragment_to_airspaceMapFragment)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Opens the multi-profile dialog at its profile view with fromLogin set. The initial screen is
     * serialized to a string so it can travel in the argument bundle.
     */
    private fun openProfileSwitch() {
        val bundle = Bundle().apply {
            putString("initialPasswordScreen", MultiProfileBottomSheetDialog.serializeInitialScreen(
                MultiProfileScreen.MultiProfileView(fromLogin = true)
            ))
        }
        findNavController().navigate(
            R.id.action_global_to_multiProfileDialogFragment,
            bundle
        )
    }

    override fun getScreenOrientation(): Int = -1
}
