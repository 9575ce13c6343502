/*
 * Callback that reports which destination checkbox changed and its new checked state.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget

interface OnCheckboxChanged {
    fun onChange(type: CheckboxType, isChecked: Boolean)
}
