/*
 * Lists the mission scopes a user can pick in the mission list, and works out from a profile's
 * mission view permission which of those scopes the profile may use.
 */
package ai.evtalix.aircontrol2.feature.mission.states

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfilePermission

enum class MissionViewStateOptions(val displayNameId: Int) {
    ALL(R.string.all_missions),
    OWN(R.string.my_missions);

    companion object {

        fun fromPermission(permissions: EvtalixProfilePermission): List<MissionViewStateOptions> {
            // Only the ALL role unlocks both options. Any other role gives just OWN, so the
            // returned list is never empty.
            val options = if (permissions.mission_view == EvtalixPermissionRoleType.ALL) {
                MissionViewStateOptions.values().toList()
            } else {
                listOf(OWN)
            }
            return options
        }
    }
}
