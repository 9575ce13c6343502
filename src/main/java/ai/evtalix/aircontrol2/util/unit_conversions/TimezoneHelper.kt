package ai.evtalix.aircontrol2.util.unit_conversions

import java.util.TimeZone

object TimezoneHelper {
    /**
     * The device's default zone is valid when its id is one the system knows; an unknown id
     * makes TimeZone fall back to GMT, so local times would be shown wrong.
     */
    fun isValidTimezone(): Boolean {
        return TimeZone.getAvailableIDs().contains(TimeZone.getDefault().id)
    }
}
