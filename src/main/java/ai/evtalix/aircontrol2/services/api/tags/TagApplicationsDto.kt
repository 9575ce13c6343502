/*
 * Enumerates the kinds of record a tag can apply to. Gson reads and writes each constant as its
 * lowercase snake_case name.
 */
package ai.evtalix.aircontrol2.services.api.tags

import com.google.gson.annotations.SerializedName

enum class TagApplicationsDto {
    @SerializedName("aircraft")
    AIRCRAFT,
    @SerializedName("battery")
    BATTERY,
    @SerializedName("checklist")
    CHECKLIST,
    @SerializedName("flight")
    FLIGHT,
    @SerializedName("incident")
    INCIDENT,
    @SerializedName("maintenance")
    MAINTENANCE,
    @SerializedName("mission")
    MISSION,
    /**
     * The wire name keeps its underscore, matching the string toQueryName returns.
     */
    @SerializedName("risk_assessment")
    RISK_ASSESSMENT,
    @SerializedName("user")
    USER,
    @SerializedName("workflow")
    WORKFLOW
}
