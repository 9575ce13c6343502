/*
 * Mission statuses. Through @SerializedName, Gson reads and writes each one as its upper-case
 * name, whatever the Kotlin constant is called.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import com.google.gson.annotations.SerializedName

enum class EvtalixMissionStatus {
    @SerializedName("COMPLETED")
    Completed,

    @SerializedName("APPROVED")
    Approved,

    @SerializedName("PENDING")
    Pending,

    @SerializedName("REQUESTED")
    Requested,

    @SerializedName("DENIED")
    Denied,

    @SerializedName("CANCELED")
    Canceled,

    @SerializedName("PLANNING")
    Planning
}
