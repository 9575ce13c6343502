/*
 * Declares what the maintenance detail screen reads: a record flow that may emit null, state flows
 * for permissions, connection status and the current account, and a method that takes a nullable
 * detail id.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail

import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceDetailModel
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MaintenanceDetailListener {
    val detail: Flow<MaintenanceDetailModel?>
    val maintenancePermissions: StateFlow<MaintenancePermission>
    val connectionStatus: StateFlow<Boolean>
    val currentUser: StateFlow<AccountData?>
    fun setDetailId(id: Long?)
}
