/*
 * Provides two read-only dropdown pickers built on Material 3's exposed dropdown box. One works on
 * plain strings; the other is generic over any item type and shows each item through a
 * caller-supplied string conversion. Each picker keeps an open flag and the measured size of its
 * text field in remembered state. The flag switches the background, text and icon colors and the
 * arrow, and the measured width makes the menu match the field. The choice leaves only through the
 * callback, so the caller must pass the picked value back in to have it shown.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

/**
 * String picker: the field shows selectedValue unchanged, and picking an entry passes that entry
 * to onValueChange and closes the menu. Since the field is read-only it accepts no typing. The
 * enabled flag gates opening the menu and clicking entries; it is not passed to the text field
 * itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun  EvtalixSimpleOutlinedTextDropdown(
    modifier: Modifier = Modifier,
    items: List<String> = listOf(),
    selectedValue: String,
    onValueChange: (String) -> Unit = {},
    expandedContainerColor: Color = MaterialTheme.colorScheme.surface,
    expandedContentColor: Color = MaterialTheme.colorScheme.onSurface,
    collapsedContainerColor: Color = LocalAppColors.current.textButtonEnabled,
    collapsedContentColor: Color = MaterialTheme.colorScheme.onPrimary,
    borderColor: Color = LocalAppColors.current.textButtonEnabled,
    enabled: Boolean = true,
){
    // Drives both menu visibility and the color choice below; it starts false each time the
    // composable enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Field size in pixels; it stays Size.Zero until the field reports its first layout.
    var suggestionsSize by remember { mutableStateOf(Size.Zero) }

    // Closed uses the collapsed pair, e.g. by default a textButtonEnabled fill with onPrimary
    // text; opening switches to surface with onSurface.
    val surfaceColor = if (!expanded) collapsedContainerColor else expandedContainerColor
    val contentColor = if (!expanded) collapsedContentColor else expandedContentColor

    val icon = if (expanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown
    val contentDescription = if (expanded) {
        stringResource(R.string.arrow_up_icon)
    } else {
        stringResource(R.string.arrow_down_icon)
    }

    // The callback flips the flag rather than using the value it is handed, and when disabled it
    // does nothing, so the menu stays closed.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (enabled) expanded = !expanded }
    ) {
        // Paints surfaceColor behind the outlined field, so the fill follows the open state.
        OutlinedTextFieldBackground(color = surfaceColor) {
            OutlinedTextField(
                value = selectedValue,
                onValueChange = onValueChange,
                modifier = modifier
                    .menuAnchor()
                    // The menu below takes the width of this field
                    .onGloballyPositioned { coordinates -> suggestionsSize = coordinates.size.toSize() },
                readOnly = true,
                trailingIcon = {
                    Icon(imageVector = icon, contentDescription = contentDescription, tint = contentColor)
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = contentColor,
                    unfocusedTextColor = contentColor,
                    focusedBorderColor = borderColor,
                    unfocusedBorderColor = borderColor,
                )
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { suggestionsSize.width.toDp() }),
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ) {
            // An empty list still lets the menu open, just with no entries.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item) },
                    onClick = {
                        onValueChange(item)
                        expanded = false
                    },
                    enabled = enabled,
                )
            }
        }
    }
}

/**
 * Generic picker: the field text is itemToString(selectedItem), and a click reports the item
 * object itself rather than its text. Text edits are ignored, and the default border color is
 * Color.Unspecified, not the string picker's textButtonEnabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> EvtalixDropdown(
    modifier: Modifier = Modifier,
    items: List<T> = listOf(),
    selectedItem: T,
    onItemSelected: (T) -> Unit = {},
    expandedContainerColor: Color = MaterialTheme.colorScheme.surface,
    collapsedContainerColor: Color = LocalAppColors.current.textButtonEnabled,
    expandedContentColor: Color = MaterialTheme.colorScheme.onSurface,
    collapsedContentColor: Color = MaterialTheme.colorScheme.onPrimary,
    borderColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    itemToString: (T) -> String,
) {
    var expanded by remember { mutableStateOf(false) }
    var suggestionsSize by remember { mutableStateOf(Size.Zero) }

    val surfaceColor = if (!expanded) collapsedContainerColor else expandedContainerColor
    val contentColor = if (!expanded) collapsedContentColor else expandedContentColor

    val icon = if (expanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown
    val contentDescription = if (expanded) {
        stringResource(R.string.arrow_up_icon)
    } else {
        stringResource(R.string.arrow_down_icon)
    }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (enabled) expanded = !expanded }
    ) {
        OutlinedTextFieldBackground(color = surfaceColor) {
            OutlinedTextField(
                value = itemToString(selectedItem),
                onValueChange = {},
                modifier = modifier
                    .menuAnchor()
                    // The menu below takes the width of this field
                    .onGloballyPositioned { coordinates -> suggestionsSize = coordinates.size.toSize() },
                readOnly = true,
                trailingIcon = {
                    Icon(imageVector = icon, contentDescription = contentDescription, tint = contentColor)
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = contentColor,
                    unfocusedTextColor = contentColor,
                    focusedBorderColor = borderColor,
                    unfocusedBorderColor = borderColor,
                )
            )
        }
        // Same width matching and dismissal as the string picker: tapping outside sets expanded
        // back to false.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { suggestionsSize.width.toDp() }),
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ) {
            // Two items that map to the same string still each report their own object when
            // clicked.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = itemToString(item)) },
                    onClick = {
                        onItemSelected(item)
                        expanded = false
                    },
                    enabled = enabled,
                )
            }
        }
    }
}

/**
 * Draws a rounded fill exactly behind the given content without changing how that content is
 * measured.
 */
@Composable
private fun OutlinedTextFieldBackground(
    color: Color,
    content: @Composable () -> Unit
) {
    // The outer box takes its size from content alone, because the fill child does not take part
    // in sizing.
    Box(contentAlignment = Alignment.TopStart) {
        // matchParentSize makes this box fill the outer box's final size, drawing color with 4 dp
        // rounded corners.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(color, RoundedCornerShape(4.dp))
        )
        // Composed after the fill, so the field draws on top of it.
        content()
    }
}
