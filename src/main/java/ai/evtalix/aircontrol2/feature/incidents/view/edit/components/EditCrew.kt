package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.ui.compose.form.FormFieldBackgroundItem
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A crew row: the label with a select button, and below it the chosen member's name, or noText
 * when none is chosen. The button works only while online.
 */
@Composable
fun EditCrew(
    name: String,
    fontSize: TextUnit = 16.sp,
    buttonText: String,
    noText: String,
    userName: String?,
    isOnline: Boolean,
    onButtonClick: () -> Unit
) {
    FormFieldContainer(
        title = name,
        titleFontSize = fontSize,
        actionText = buttonText,
        onUpdate = onButtonClick,
        enabled = isOnline
    ) {
        FormFieldBackgroundItem {
            Text(
                text = userName.takeUnless { it.isNullOrEmpty() } ?: noText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            )
        }
    }
}
