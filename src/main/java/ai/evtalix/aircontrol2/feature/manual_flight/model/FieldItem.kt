package ai.evtalix.aircontrol2.feature.manual_flight.model

/**
 * An entry that a manual flight field can hold and a search screen can list.
 */
interface FieldItem {
    val displayName: String
    val secondaryDisplayName: String?
    val type: FieldItemType
}
