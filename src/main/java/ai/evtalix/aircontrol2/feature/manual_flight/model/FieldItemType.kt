/*
 * Kinds of field item; SearchWrapperTypeAdapter picks the item class from this value.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

enum class FieldItemType {
    AIRCRAFT,
    BATTERY,
    DURATION,
}
