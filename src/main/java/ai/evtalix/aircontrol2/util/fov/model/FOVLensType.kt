/*
 * Lists lens kinds used to pick an FOV entry; NOT_SUPPORTED matches no entry, so the lookup
 * returns null.
 */
package ai.evtalix.aircontrol2.util.fov.model

enum class FOVLensType {
    NOT_SUPPORTED,
    WIDE,
    ZOOM,
    THERMAL,
}
