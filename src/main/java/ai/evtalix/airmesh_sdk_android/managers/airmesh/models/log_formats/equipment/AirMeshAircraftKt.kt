/*
 * Turns an aircraft record into an equipment log in two steps. toFullAirMeshAircraft adds the
 * required serial, then toEquipmentLog wraps the result under the UAS category with the record
 * itself as the payload.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType

/**
 * AirMeshAircraft equipment log common methods
 */
fun AirMeshAircraft.toFullAirMeshAircraft(
    serial: String
): FullAirMeshAircraft {
    return FullAirMeshAircraft(
        firmware = firmware,
        model = model,
        name = name,
        manufacturer = manufacturer,
        serial = serial
    )
}

/**
 * Takes the full form, so callers supply a serial through toFullAirMeshAircraft first.
 */
fun FullAirMeshAircraft.toEquipmentLog(): EquipmentLog {
    return EquipmentLog(
        eventType = LogType.UAS,
        data = this
    )
}
