/*
 * Wraps a battery record as an equipment log under the BATTERY category and passes the record
 * itself as the payload.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType

/**
 * AirMeshBattery equipment log common methods
 */
fun AirMeshBattery.toEquipmentLog(): EquipmentLog {
    // All battery fields are vals, so the wrapped payload cannot change after logging.
    return EquipmentLog(
        eventType = LogType.BATTERY,
        data = this,
    )
}
