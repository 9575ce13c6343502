/*
 * Turns navigation events from a view model into NavController calls on one fragment. register
 * observes with the fragment's view lifecycle owner, so it only works once the view exists. Each
 * event is taken at most once through contentIfNotHandled and then dispatched by its kind.
 */
package ai.evtalix.aircontrol2.architecuture.navigation

import ai.evtalix.aircontrol2.architecuture.viewmodels.BaseViewModel
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

class NavigationObserver(
  private val viewModel: BaseViewModel, private val fragment: Fragment
) {

  private val observer: Observer<SingleEvent<NavEvent>> = Observer { events ->
    val content = events.contentIfNotHandled ?: return@Observer
    when (content) {
      is NavEvent.To -> navigateTo(content, fragment)
      is NavEvent.Clear -> navigateAndClear(content.direction)
      NavEvent.Up -> navigateUp(fragment)
      NavEvent.Back -> navigateBack(fragment)
    }
  }

  fun register() {
    viewModel.navEvent.observe(fragment.viewLifecycleOwner, observer)
  }

  fun unregister() {
    // Removes the same observer instance that register added.
    viewModel.navEvent.removeObserver(observer)
  }

  private fun navigateTo(event: NavEvent.To, fragment: Fragment) {
    try {
      fragment.findNavController().navigate(event.directions, event.bundle)
    } catch (e: IllegalArgumentException) {
      Log.d(TAG, "navigateTo: unable to navigate to ${event.directions}: ${e.localizedMessage}")
    }
  }

  private fun navigateUp(fragment: Fragment) {
    fragment.findNavController().navigateUp()
  }

  private fun navigateBack(fragment: Fragment) {
    fragment.findNavController().popBackStack()
  }

  private fun navigateAndClear(path: Int) {
    // Pops back to the destination with id path and leaves that destination on the stack, because
    // inclusive is false.
    fragment.findNavController().popBackStack(path, false)
  }

  companion object {
    private const val TAG = "NavigationObserver"
  }
}
