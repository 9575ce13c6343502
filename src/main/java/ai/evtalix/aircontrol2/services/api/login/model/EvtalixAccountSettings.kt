/*
 * Holds recording, streaming and telemetry settings for an account. Every field is nullable, so
 * keys missing from the JSON stay null.
 */
package ai.evtalix.aircontrol2.services.api.login.model

import com.google.gson.annotations.SerializedName

data class EvtalixAccountSettings(
    val forceRecord: String?,
    val forceStream: Boolean?,
    val streamQuality: String?,
    @SerializedName("auto_start_telemetry")
    val autoStartTelemetry: Boolean?,
    @SerializedName("auto_start_stream")
    val autoStartStream: Boolean?
)
