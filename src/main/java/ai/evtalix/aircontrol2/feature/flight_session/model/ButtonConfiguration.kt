/*
 * Text and enabled state of one workflow container button.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model

data class ButtonConfiguration(
    val text: String,
    val enabled: Boolean,
)
