/*
 * Key function that returns null for every item, whatever is passed.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

private object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
