/*
 * Describes one aircraft by its id and identifier, with optional maker, serial, firmware,
 * registration, timestamp and airworthiness fields.
 */
package ai.evtalix.aircontrol2.feature.mission.model

/**
 * Only id and identifier are required; the other fields default to null, or to 0 for parentId.
 * selectedTimestamp and parentId can be reassigned, and as constructor properties they change
 * equals and hashCode when they are.
 */
data class EvtalixMissionAircraft(val id: Long,
                                val identifier: String,
                                val manufacturer: String? = null,
                                val model: String? = null,
                                val userId: Int? = null,
                                val serialNumber: String? = null,
                                val firmware: String? = null,
                                val faaDroneId: String? = null,
                                val registrationExpiration: Long? = null,
                                val createdAt: Long? = null,
                                val updatedAt: Long? = null,
                                val airworthy: Boolean? = null,
                                var selectedTimestamp: Long? = null,
                                var parentId: Int = 0)
