/*
 * Holds one pilot's record: only the Int id is non-null, so readers must handle null for every
 * text, Boolean and Long field.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

data class LaancPilotEntity(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val locale: String?,
    val email: String?,
    val phoneNumber: String?,
    val faa107Number: String?,
    val timezone: String?,
    val verifiedPhone: Boolean?,
    val faa107Issued: Long?,
    val createdAt: Long?,
    val updatedAt: Long?,
)
