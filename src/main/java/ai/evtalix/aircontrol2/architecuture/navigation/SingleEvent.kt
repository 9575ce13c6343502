package ai.evtalix.aircontrol2.architecuture.navigation

/**
 * Lets only the first caller of contentIfNotHandled act on a value; peekContent ignores the flag.
 */
open class SingleEvent<out T>(val content: T) {
  var hasBeenHandled = false
    private set // Allow external read but not write

  /**
   * Returns the content and prevents its use again.
   */
  val contentIfNotHandled: T?
    get() {
      return when (hasBeenHandled) {
        true -> null
        else -> {
          hasBeenHandled = true
          content
        }
      }
    }

  /**
   * Returns the content, even if it's already been handled.
   */
  fun peekContent(): T = content
}
