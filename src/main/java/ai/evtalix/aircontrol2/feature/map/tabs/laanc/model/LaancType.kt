/*
 * Maps LAANC request type strings to constants that carry the wire id and a display string
 * resource.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

import ai.evtalix.aircontrol2.R

import androidx.annotation.StringRes

/**
 * Enum to identify the type of LAANC request being made.
 *  Commercial(107)
 *  Recreational(44809)
 */
enum class LaancType(val id: String, @StringRes val displayId: Int) {
    Commercial("laanc-107", R.string.laanc_type_commercial),
    Recreational("laanc-44809", R.string.laanc_type_recreational),
    Unknown("unknown", R.string.unknown);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "LAANC-107" or "" both return Unknown.
         */
        fun fromType(type: String): LaancType {
            return when (type) {
                "laanc-107" -> Commercial
                "laanc-44809" -> Recreational
                else -> Unknown
            }
        }
    }
}
