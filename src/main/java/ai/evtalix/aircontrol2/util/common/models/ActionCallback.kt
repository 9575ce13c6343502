package ai.evtalix.aircontrol2.util.common.models

/**
 * Run when the user taps an alert's action label.
 */
typealias ActionCallback = () -> Unit
