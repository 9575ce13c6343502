/*
 * Holds one battery record for a mission, where only id and identifier are required and every
 * other detail is optional, with retired defaulting to false.
 */
package ai.evtalix.aircontrol2.feature.mission.model

/**
 * selectedTimestamp and parentId are the only var fields, and as data class properties they count
 * in equals and hashCode, so changing them on an instance stored in a HashSet or used as a map key
 * breaks lookups.
 */
data class EvtalixMissionBattery(val id: Long,
                               val identifier: String,
                               val manufacturer: String? = null,
                               val model: String? = null,
                               val capacity: Int? = null,
                               val maxCapacity: Int? = null,
                               val cycles: Int? = null,
                               val accountId: Int? = null,
                               val userId: Int? = null,
                               val serialNumber: String? = null,
                               val firmware: String? = null,
                               val createdAt: Long? = null,
                               val updatedAt: Long? = null,
                               val lastFlown: Long? = null,
                               val retired: Boolean = false,
                               var selectedTimestamp: Long? = null,
                               var parentId: Int = 0)
