/*
 * Groups two firmware items; either or both may be null.
 */
package ai.evtalix.aircontrol2.feature.firmware_upgrade.model

data class EvtalixFirmwareData(
    val rcVersion: EvtalixFirmwareItem?,
    val aircraftVersion: EvtalixFirmwareItem?
)
