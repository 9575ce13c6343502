package ai.evtalix.aircontrol2.util.fov.model

enum class FOVCameraType {
    /**
     * No SupportedAircraftFOV entry lists this value, so lookups return null.
     */
    NOT_SUPPORTED,
    RAPTOR,

    // variant with a thermal camera
    RAPTOR_T,

    M30,

    // variant with a thermal camera
    M30T,
}
