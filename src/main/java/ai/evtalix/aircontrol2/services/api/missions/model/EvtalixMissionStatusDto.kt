package ai.evtalix.aircontrol2.services.api.missions.model

import com.google.gson.annotations.SerializedName

/**
 * The annotation strings are the wire values; Gson reads an unknown status as null.
 */
enum class EvtalixMissionStatusDto {
    @SerializedName("requested") REQUESTED,
    @SerializedName("pending") PENDING,
    @SerializedName("approved") APPROVED,
    @SerializedName("denied") DENIED,
    @SerializedName("completed") COMPLETED,
    @SerializedName("canceled") CANCELED,
    @SerializedName("planning") PLANNING,
}
