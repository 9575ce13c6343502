/*
 * Callback that receives a page number when the page changes.
 */
package ai.evtalix.aircontrol2.feature.flight_session.interfaces

interface OnPageChangeListener {
    fun onChange(pageNumber: Int)
}
