package ai.evtalix.aircontrol2.architecuture

/**
 * hasBeenHandled lives outside the data-class constructors, so equals and copy ignore it.
 */
sealed class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    /**
     * Only id is the content; flag and data ride alongside.
     */
    data class Action(val id: Int, val flag: Boolean? = false, val data: Any? = null): Event<Int>(id)

    data class Error(val msg: String, val code: Int? = -1): Event<String>(msg)

    data class Step(val step: String): Event<String>(step)

    data class Alert(val id: Int, val data: Any? = false, val cancel: Boolean? = false): Event<Int>(id)
}
