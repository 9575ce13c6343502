/*
 * Holds one aircraft record from the equipment API as Gson-deserialized data. Each property is
 * bound to a snake_case JSON key through @SerializedName, so renaming a Kotlin property leaves
 * parsing unchanged, while changing a key string does not. The nested aircraft_type and
 * remote_id_type values are parsed into their own DTO types.
 */
package ai.evtalix.aircontrol2.services.api.equipment.model.get_aircraft

import ai.evtalix.aircontrol2.services.api.incidents.model.AircraftTypeDto
import com.google.gson.annotations.SerializedName

/**
 * Every property except id is nullable, so callers must handle absent fields. The
 * registrationExpiration, createdAt and updatedAt values are kept as raw Long numbers, with no
 * conversion done here.
 */
data class AircraftEquipmentDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("account_id")
    val accountId: Int?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("airworthy")
    val airworthy: Boolean?,
    @SerializedName("faa_drone_id")
    val faaDroneId: String?,
    @SerializedName("manufacturer")
    val manufacturer: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("aircraft_type")
    val aircraftType: AircraftTypeDto?,
    @SerializedName("registration_expiration")
    val registrationExpiration: Long?,
    @SerializedName("serial_number")
    val serialNumber: String?,
    @SerializedName("internal_serial_number")
    val internalSerialNumber: String?,
    @SerializedName("weight_in_grams")
    val weightInGrams: Int?,
    @SerializedName("firmware_version")
    val firmwareVersion: String?,
    @SerializedName("created_at")
    val createdAt: Long?,
    @SerializedName("updated_at")
    val updatedAt: Long?,
    @SerializedName("retired")
    val retired: Boolean?,
    @SerializedName("remote_id")
    val remoteId: String?,
    @SerializedName("remote_id_type")
    val remoteIdType: RemoteIdTypeDto?,
    @SerializedName("remote_id_registered")
    val remoteIdRegistered: Boolean?,
)
