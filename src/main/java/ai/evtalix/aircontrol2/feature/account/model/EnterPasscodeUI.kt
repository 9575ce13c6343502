/*
 * Screen state for passcode entry: title, passcode length, visible buttons and input lock.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class EnterPasscodeUI(
    val title: String,
    val passcodeLength: Int,
    val showForgotButton: Boolean,
    val showNavButton: Boolean,
    val disabledInput: Boolean
)
