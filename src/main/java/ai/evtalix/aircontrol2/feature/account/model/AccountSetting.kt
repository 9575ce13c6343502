/*
 * Holds an account's recording and streaming preferences; both auto-start flags may be null.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class AccountSetting(
    val forceRecord: String,
    val forceStream: Boolean,
    val streamQuality: String,
    val autoStartTelemetry: Boolean?,
    val autoStartStream: Boolean?
)
