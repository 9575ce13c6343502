/*
 * Reacts to login navigation actions from the view model: three of the four actions set
 * initialTokenCheck directly, one of them also opens account selection with token data, and Login
 * opens the login screen.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.login.model.login.LoginAction
import android.os.Bundle
import androidx.navigation.findNavController

suspend fun MainActivity.collectNavigateToLoginEvents() {
  viewModel.navigateToLoginEvent.collect {
    when (val action = it?.contentIfNotHandled) {
      LoginAction.UnauthenticatedAirspace -> {
        viewModel.initialTokenCheck = true
      }
      is LoginAction.AuthenticatedWithoutAccount -> {
        viewModel.initialTokenCheck = true
        val accountBundle = Bundle().apply {
          putBoolean("fromLogin", action.fromLogin)
          putString("cognitoSub", action.cognitoSub)
          putString("idToken", action.idToken)
        }
        findNavController(R.id.fragment)
          .navigate(R.id.action_start_to_accountSelector, accountBundle)
      }
      LoginAction.Login -> {
        // The listener sets initialTokenCheck once the login destination appears, so it is
        // registered before navigating there.
        navController.addOnDestinationChangedListener(destinationChangedListener)
        findNavController(R.id.fragment)
          .navigate(R.id.action_start_to_loginFragment)
      }
      LoginAction.AuthenticatedAirspace -> {
        viewModel.initialTokenCheck = true
      }
      // Null content leaves the state untouched.
      null -> {}
    }
  }
}
