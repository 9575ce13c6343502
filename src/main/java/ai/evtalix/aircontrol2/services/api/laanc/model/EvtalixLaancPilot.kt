/*
 * Immutable pilot record holding an integer id plus optional name, contact, locale, verification
 * and timestamp values.
 */
package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * Only id is non-null; callers must handle null for every other property, and data-class equality
 * compares all twelve.
 */
data class EvtalixLaancPilot(
    val id                  : Int,
    val firstname           : String?,
    val lastname            : String?,
    val locale              : String?,
    val email               : String?,
    val phone_number        : String?,
    val faa_107_number      : String?,
    val timezone            : String?,
    val verified_phone      : Boolean?,
    val faa_107_issued      : Long?,
    val created_at          : Long?,
    val updated_at          : Long?
)
