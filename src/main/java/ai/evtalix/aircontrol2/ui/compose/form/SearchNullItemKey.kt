package ai.evtalix.aircontrol2.ui.compose.form

/**
 * Default content type for search items, always null
 */
object SearchNullItemKey: Function1<Any, Nothing?> {

    /**
     * Ignores its argument and returns null for every input.
     */
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
