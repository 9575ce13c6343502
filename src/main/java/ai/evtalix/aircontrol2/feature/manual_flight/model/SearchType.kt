/*
 * Says whether a search is for aircraft or batteries; toFieldType maps each to the matching
 * FieldItemType.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

enum class SearchType {
    AIRCRAFT,
    BATTERY;

    companion object {
        fun toFieldType(type: SearchType) =
            when (type) {
                AIRCRAFT -> FieldItemType.AIRCRAFT
                BATTERY -> FieldItemType.BATTERY
            }
    }
}
