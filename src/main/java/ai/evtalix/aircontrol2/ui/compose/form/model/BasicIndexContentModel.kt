package ai.evtalix.aircontrol2.ui.compose.form.model

/**
 * One labelled line of an index row, e.g. "Date:" and its value.
 */
data class BasicIndexContentModel(
    val title: String,
    val value: String
)
