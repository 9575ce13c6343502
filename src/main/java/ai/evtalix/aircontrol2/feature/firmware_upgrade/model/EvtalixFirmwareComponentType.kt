/*
 * Pairs each of two component kinds with an Android string resource id for its name.
 */
package ai.evtalix.aircontrol2.feature.firmware_upgrade.model

import ai.evtalix.aircontrol2.R

enum class EvtalixFirmwareComponentType(val typeNameId: Int) {
    RC(R.string.remote_controller),
    AIRCRAFT(R.string.aircraft)
}
