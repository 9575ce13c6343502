/*
 * Maps icon name strings to icon types, each tied to an EvtalixSmartcamCategory.
 */
package ai.evtalix.aircontrol2.models

import ai.evtalix.aircontrol2.feature.smartcam.model.EvtalixSmartcamCategory

enum class KmlGeoJsonIconTypes(val category: EvtalixSmartcamCategory) {
    PIN(EvtalixSmartcamCategory.PIN),
    POI(EvtalixSmartcamCategory.POI),
    HELI_LZ(EvtalixSmartcamCategory.HELI_LZ),
    TARGET_SEARCH(EvtalixSmartcamCategory.TARGET_SEARCH);
    companion object {
        /**
         * Matching is exact and case-sensitive; null, unknown names and differently cased ones
         * such as "Pin" all fall back to PIN.
         */
        fun fromName(name: String?): KmlGeoJsonIconTypes {
            return when (name) {
                "pin" -> PIN
                "poi" -> POI
                "heli-lz" -> HELI_LZ
                "target-search" -> TARGET_SEARCH
                else -> PIN
            }
        }
    }
}
