/*
 * Listens for the login destination, then sets initialTokenCheck after a short delay and
 * unregisters itself, so each registration fires once.
 */
package ai.evtalix.aircontrol2

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DestinationChangedListener(
    private val activity: MainActivity
): NavController.OnDestinationChangedListener {

  override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    if (destination.id == R.id.loginFragment) {
      // Mark the initial token check as done shortly after the login screen is shown
      activity.lifecycleScope.launch(Dispatchers.IO) {
        delay(500)
        activity.viewModel.initialTokenCheck = true
      }

      // Removing the listener inside the callback keeps later navigation from launching the
      // delayed update again.
      activity.navController.removeOnDestinationChangedListener(this)
    }
  }
}
