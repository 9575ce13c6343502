package ai.evtalix.aircontrol2.feature.map.model

/**
 * Data class, so equality and copies involve both email and initials.
 */
data class ProfileMessageState(
    val email: String,
    val initials: String
)
