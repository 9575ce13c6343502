package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget

/**
 * Where media goes: to the cloud or to a folder on the device.
 */
enum class CheckboxType {
    CLOUD,
    DEVICE,
}
