/*
 * Declares a single setup call that takes no arguments and returns nothing.
 */
package ai.evtalix.aircontrol2.feature.firmware_upgrade

interface FirmwareChecker {

    fun setupFirmwareListener()
}
