/*
 * Pairs a dropdown option's label with its Compose background color.
 */
package ai.evtalix.aircontrol2.ui.compose.form.model

import androidx.compose.ui.graphics.Color

data class DropdownItemModel(
    val text: String,
    val backgroundColor: Color
)
