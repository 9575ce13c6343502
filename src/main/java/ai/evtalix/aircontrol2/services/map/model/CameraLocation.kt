package ai.evtalix.aircontrol2.services.map.model

/**
 * A camera location.
 */
data class CameraLocation constructor(val location: LocationType, val usePoint: Boolean = true, val zoom: Double = 14.0)
