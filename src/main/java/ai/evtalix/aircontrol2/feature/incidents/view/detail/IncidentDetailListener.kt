/*
 * Lists what an incident detail screen observes, which is connection state, the signed-in account,
 * permissions and a nullable detail flow. It also has setDetailId, which takes a nullable incident
 * id.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IncidentDetailListener {
    val connectionStatus: StateFlow<Boolean>
    val detail: Flow<IncidentDetailModel?>
    val currentUser: StateFlow<AccountData?>
    fun setDetailId(id: Long?)
    val incidentPermissions: StateFlow<IncidentsPermissions>
}
