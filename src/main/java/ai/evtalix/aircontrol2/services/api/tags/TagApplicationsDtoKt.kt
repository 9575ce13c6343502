/*
 * Converts a TagApplicationsDto into the text used as a query value. That text repeats each
 * constant's Gson name.
 */
@file:JvmName("TagApplicationsDtoKt")

package ai.evtalix.aircontrol2.services.api.tags

fun TagApplicationsDto.toQueryName(): String {
    // This when is exhaustive, so adding an enum constant breaks compilation until it gets a
    // string here.
    return when(this) {
        TagApplicationsDto.AIRCRAFT -> "aircraft"
        TagApplicationsDto.BATTERY -> "battery"
        TagApplicationsDto.CHECKLIST -> "checklist"
        TagApplicationsDto.FLIGHT -> "flight"
        TagApplicationsDto.INCIDENT -> "incident"
        TagApplicationsDto.MAINTENANCE -> "maintenance"
        TagApplicationsDto.MISSION -> "mission"
        TagApplicationsDto.RISK_ASSESSMENT -> "risk_assessment"
        TagApplicationsDto.USER -> "user"
        TagApplicationsDto.WORKFLOW -> "workflow"
    }
}
