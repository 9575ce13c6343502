/*
 * Holds the audio encoding and speaking rate, serialized by Gson under keys that match the
 * property names.
 */
package ai.evtalix.aircontrol2.services.api.google_cloud

import com.google.gson.annotations.SerializedName

data class AudioConfig(
	@SerializedName("audioEncoding")
	val audioEncoding: String,
	@SerializedName("speakingRate")
	val speakingRate: Float
)
