/*
 * Renders a select-style form field in Compose: a header with an optional required marker, and an
 * input row that shows either the chosen item's display name or placeholder text.
 * EvtalixSelectField places EvtalixSelectInput inside BaseSelectInputContainer's full-width
 * column. The input passes clicks, with the current selection, to the caller only while enabled,
 * and shows a remove button only when an item is selected and deletable. Nothing here holds state:
 * selection, validity and the enabled flag all come from the caller, which must recompose with new
 * values after onInputClicked or onRemove. The previews render these pieces on default and black
 * backgrounds using one shared sample item.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItemType
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.ElevatedCircularButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws the field title in bold, switching to the error color when invalid, followed by a small
 * error-colored asterisk when required; Top alignment keeps the 10sp asterisk level with the top
 * of the larger title, like a superscript.
 */
@Composable
fun EvtalixSelectHeader(
    header: String,
    required: Boolean,
    invalid: Boolean,
) {
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = header,
            color = if (invalid) MaterialTheme.colorScheme.error else LocalTextStyle.current.color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
        // When not required this Text is still composed, but with an empty string, so nothing
        // visible follows the header.
        Text(
            text = if (required) {
                "*"
            } else {
                ""
            },
            fontSize = 10.sp,
            style = TextStyle(color = MaterialTheme.colorScheme.error),
        )
    }
}

/**
 * Select input wrapped in a full-width container; clicks reach [onInputClicked] only while enabled.
 */
@Composable
fun EvtalixSelectField(
    defaultText: String,
    enabled: Boolean = true,
    deletable: Boolean = true,
    selectedValue: FieldItem? = null,
    onInputClicked: (FieldItem?) -> Unit,
    onRemove: () -> Unit,
    invalid: Boolean,
) {
    BaseSelectInputContainer {
        EvtalixSelectInput(
            defaultText = defaultText,
            enabled = enabled,
            selectedValue = selectedValue,
            deletable = deletable,
            onInputClicked = onInputClicked,
            onRemove = onRemove,
            invalid = invalid,
        )
    }
}

/**
 * Full-width, start-aligned column. EvtalixSelectInput emits two siblings (its row and an optional
 * divider) with no wrapper of its own, so this Column is what stacks the divider beneath the row.
 */
@Composable
fun BaseSelectInputContainer(
    content: @Composable () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        content()
    }
}

/**
 * Stateless select row: the label is the selection or the placeholder, and removing or choosing an
 * item is left entirely to the callbacks.
 */
@Composable
fun EvtalixSelectInput(
    defaultText: String,
    enabled: Boolean,
    selectedValue: FieldItem?,
    deletable: Boolean,
    onInputClicked: (FieldItem?) -> Unit,
    onRemove: () -> Unit,
    invalid: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 8.dp,
            ),
    ) {
        // Falls back to defaultText only when nothing is selected, e.g. a null selection shows
        // "Someone's name" in the previews.
        Text(
            text = selectedValue?.displayName ?: defaultText,
            modifier = Modifier.clickable {
                // The clickable modifier is attached whether or not the field is enabled; the
                // enabled check happens here, so clicks on a disabled field are dropped silently.
                if (enabled) {
                    // Hands back the current item (null when empty), so the caller can open a
                    // chooser with it preselected.
                    onInputClicked(selectedValue)
                }
            },
            color = when {
                // Invalid is checked first, so an invalid field shows the error color at full
                // opacity even when disabled; only a valid disabled field is faded to 40% alpha.
                invalid -> MaterialTheme.colorScheme.error
                enabled -> LocalTextStyle.current.color
                else -> LocalTextStyle.current.color.copy(alpha = 0.4f)
            },
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.titleLarge,
        )
        // The remove button appears only when an item is selected and deletable is true; it calls
        // onRemove directly and never clears selectedValue itself.
        selectedValue?.let {
            if (deletable) {
                ElevatedCircularButton(
                    size = 30.dp,
                    onClick = onRemove,
                    contentDescription = stringResource(R.string.remove_item),
                    icon = R.drawable.ic_close_24,
                )
            }
        }
    }
    // Underline only while nothing is selected
    if (selectedValue == null) {
        // Thin outline-colored underline, 4dp below the row, marking an empty field.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outline,
            modifier = Modifier
                .padding(top = 4.dp)
        )
    }
}

/**
 * The selected item the previews show.
 */
private val previewFieldItem = object : FieldItem {
    // Sample item shared by every field preview, so they all render the selected state with the
    // remove button shown wherever deletable is left at its default.
    override val displayName = "Jordan Sample"
    override val secondaryDisplayName: String? = "01"
    override val type = FieldItemType.AIRCRAFT
}

@Preview
@Composable
fun EvtalixSelectHeader_PreviewSelected() {
    EvtalixTheme {
        EvtalixSelectHeader(
            header = "My name is a field",
            required = true,
            invalid = false,
        )
    }
}


/**
 * Same header on an opaque black background, to check the title and asterisk colors against a dark
 * surface.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
)
@Composable
fun EvtalixSelectHeader_PreviewSelectedDark() {
    EvtalixTheme {
        EvtalixSelectHeader(
            header = "My name is a field",
            required = true,
            invalid = false,
        )
    }
}

@Preview
@Composable
fun EvtalixSelectField_PreviewSelected() {
    EvtalixTheme {
        EvtalixSelectField(
            defaultText = "Someone's name",
            selectedValue = previewFieldItem,
            onInputClicked = { },
            onRemove = { },
            invalid = false,
        )
    }
}


@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
)
@Composable
fun EvtalixSelectField_PreviewSelectedDark() {
    EvtalixTheme {
        EvtalixSelectField(
            defaultText = "Someone's name",
            selectedValue = previewFieldItem,
            onInputClicked = { },
            onRemove = { },
            invalid = false,
        )
    }
}

/**
 * Disabled and not deletable: the selected name is drawn at 40% alpha and no remove button is
 * shown.
 */
@Preview
@Composable
fun EvtalixSelectField_PreviewSelectedDisabled() {
    EvtalixTheme {
        EvtalixSelectField(
            defaultText = "Someone's name",
            enabled = false,
            deletable = false,
            selectedValue = previewFieldItem,
            onInputClicked = { },
            onRemove = { },
            invalid = false,
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
)
@Composable
fun EvtalixSelectField_PreviewSelectedDisabledDark() {
    EvtalixTheme {
        EvtalixSelectField(
            defaultText = "Someone's name",
            enabled = false,
            deletable = false,
            selectedValue = previewFieldItem,
            onInputClicked = { },
            onRemove = { },
            invalid = false,
        )
    }
}

/**
 * Invalid header: the title switches to the error color, matching the asterisk.
 */
@Preview
@Composable
fun EvtalixSelectHeaderInvalid_PreviewSelected() {
    EvtalixTheme {
        EvtalixSelectHeader(
            header = "My name is a field",
            required = true,
            invalid = true,
        )
    }
}


@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
)
@Composable
fun EvtalixSelectHeaderInvalid_PreviewSelectedDark() {
    EvtalixTheme {
        EvtalixSelectHeader(
            header = "My name is a field",
            required = true,
            invalid = true,
        )
    }
}

/**
 * Invalid with a selection: the selected name itself takes the error color, while the remove
 * button still shows because deletable defaults to true.
 */
@Preview
@Composable
fun EvtalixSelectFieldInvalid_PreviewSelected() {
    EvtalixTheme {
        EvtalixSelectField(
            defaultText = "Someone's name",
            selectedValue = previewFieldItem,
            onInputClicked = { },
            onRemove = { },
            invalid = true,
        )
    }
}


@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
)
@Composable
fun EvtalixSelectFieldInvalid_PreviewSelectedDark() {
    EvtalixTheme {
        EvtalixSelectField(
            defaultText = "Someone's name",
            selectedValue = previewFieldItem,
            onInputClicked = { },
            onRemove = { },
            invalid = true,
        )
    }
}
