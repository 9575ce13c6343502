package ai.evtalix.aircontrol2.feature.manual_flight.model

/**
 * A search screen's result handed back to the log screen; item is null when nothing was picked.
 */
data class SearchWrapper(
    val type: FieldItemType,
    val item: FieldItem?,
)
