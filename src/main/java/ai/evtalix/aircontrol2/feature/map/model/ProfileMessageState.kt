package ai.evtalix.aircontrol2.feature.map.model

/**
 * Data class, so equality and copies involve every field. initialsBorderRes is the drawable drawn
 * around the initials; 0 means none was chosen.
 */
data class ProfileMessageState(
    val email: String,
    val initials: String,
    val showSecondary: Boolean = false,
    val secondaryNumber: Int = 0,
    val initialsBorderRes: Int = 0
)
