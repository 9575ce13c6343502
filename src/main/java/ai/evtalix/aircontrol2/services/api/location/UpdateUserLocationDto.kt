package ai.evtalix.aircontrol2.services.api.location

/**
 * The user's current position, sent to the account.
 */
data class UpdateUserLocationDto(
    val latitude: Double,
    val longitude: Double,
)
