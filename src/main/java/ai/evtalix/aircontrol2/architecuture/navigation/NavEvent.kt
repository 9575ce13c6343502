package ai.evtalix.aircontrol2.architecuture.navigation

import android.os.Bundle

/**
 * A navigation request from a view model; [NavigationObserver] carries it out on the fragment's
 * NavController.
 */
sealed class NavEvent {
  /**
   * Navigates by an action or destination id, with optional arguments.
   */
  data class To(val directions: Int, val bundle: Bundle? = null) : NavEvent()

  /**
   * Pops the back stack down to the destination [direction], keeping it.
   */
  data class Clear(val direction: Int) : NavEvent()

  data object Up : NavEvent()

  data object Back : NavEvent()
}
