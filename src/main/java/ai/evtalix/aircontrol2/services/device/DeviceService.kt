/*
 * Supplies device facts read once when the object is first initialized, plus a fixed app version
 * string.
 */
package ai.evtalix.aircontrol2.services.device

import android.os.Build

import java.util.TimeZone

object DeviceService : IDeviceService {
    override val timezone: String = TimeZone.getDefault().id
    /**
     * Falls back to an empty string when the system property is unset.
     */
    override val osVersion: String = System.getProperty("os.version").orEmpty()
    override val manufacturer: String = Build.MANUFACTURER
    override val model: String = Build.MODEL
    override val version: String = "3.11.0.695"
}
