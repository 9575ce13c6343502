/*
 * Result of a cancel request: Success, or Error carrying a message.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.repository.model

sealed class CancelLaancResult {
    data object Success : CancelLaancResult()
    data class Error(val message: String) : CancelLaancResult()
}
