package ai.evtalix.aircontrol2.feature.manual_flight.model

/**
 * A search screen's result handed back to the log screen; fieldItem is null when nothing was picked.
 */
data class SearchWrapper(
    val type: FieldItemType,
    val fieldItem: FieldItem?,
)
