/*
 * Wraps a device record as an equipment log under the DEVICE category and passes the record itself
 * as the payload.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType

/**
 * AirMeshDevice equipment log common methods
 */
fun AirMeshDevice.toEquipmentLog(): EquipmentLog {
    // All device fields are vals, so the wrapped payload cannot change after logging.
    return EquipmentLog(
        eventType = LogType.DEVICE,
        data = this,
    )
}
