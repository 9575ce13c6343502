/*
 * Compose building blocks for form rows. FormFieldContainer puts a bold title and an optional
 * tappable action text on one row, above content supplied by the caller. FormFieldBackgroundItem
 * wraps content in a full-width, rounded surfaceVariant box, and DropdownFormField uses that box
 * to place a prefix label beside a dropdown. DropdownFormField keeps no selection of its own: it
 * shows selectedItem and hands onSelectedChange straight to the dropdown. The caller must
 * therefore pass a new selectedItem for the shown choice to change. The four previews wrap an
 * empty lambda in the theme, so they show no field.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleOutlinedTextDropdown
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.compose.form.model.DropdownItemModel
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * SpaceBetween pushes the action text to the far end of the title row, and the column leaves 8dp
 * between that row and the content. The enabled flag only gates the callback, so a disabled action
 * keeps its colour and its clickable modifier.
 */
@Composable
fun FormFieldContainer(
    title: String,
    titleFontSize: TextUnit = 16.sp,
    actionText: String?,
    isHelperTextVisible: Boolean = true,
    onUpdate: () -> Unit,
    enabled: Boolean = true,
    containerColor: Color = Color.Transparent,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = containerColor,
            ),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // IntrinsicSize.Max makes the row as tall as its tallest child, so the title and
            // action text stay centred against each other when their font sizes differ.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    fontSize = titleFontSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // With a null actionText, or isHelperTextVisible false, only the title is shown and
                // onUpdate can never fire.
                if (actionText != null && isHelperTextVisible) {
                    Text(
                        text = actionText,
                        modifier = Modifier.clickable(onClick = {
                            if (enabled) {
                                onUpdate()
                            }
                        }),
                        color = LocalAppColors.current.textButtonEnabled,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            content()
        }
    }
}

@Composable
fun FormFieldBackgroundItem(content: @Composable () -> Unit) {
    // The clip comes before the background so the fill follows the 8dp rounded corners. With the
    // two swapped, the colour would be painted with square corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant,
            ),
    ) {
        content()
    }
}

@Composable
fun DropdownFormField(
    prefix: String,
    selectedItem: DropdownItemModel,
    onSelectedChange: (String) -> Unit,
    items: List<DropdownItemModel> = listOf(),
    enabled: Boolean
) {
    // Keyed on items, so the text list is rebuilt only when a list that is not equal to the last
    // one arrives. For example, items [A, B] yield ["A", "B"], and an empty list gives a dropdown
    // with no entries.
    val mappedItems = remember(items) { mutableStateOf(items.map { it.text }) }

    FormFieldBackgroundItem {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 1f and 2f give the label one third of the width and the dropdown two
            // thirds; a 300dp row splits into 100dp and 200dp, before the label's 8dp padding.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(8.dp)
                    .weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.prefix_colon, prefix),
                )
            }
            Box(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The dropdown gets only texts, so two items with the same text cannot be told
                // apart in the value passed to onSelectedChange. Its closed-state fill takes the
                // selected item's backgroundColor, so that colour changes with the selection.
                EvtalixSimpleOutlinedTextDropdown(
                    modifier = Modifier.fillMaxHeight(),
                    items = mappedItems.value,
                    selectedValue = selectedItem.text,
                    onValueChange = onSelectedChange,
                    collapsedContainerColor = selectedItem.backgroundColor,
                    borderColor = Color.Transparent,
                    enabled = enabled
                )
            }

        }
    }
}

@Preview(name = "Form Field")
@Composable
fun FormFieldPreview() {
    EvtalixTheme { }
}

@Preview(name = "Form Field Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun FormFieldPreviewDark() {
    EvtalixTheme { }
}

@Preview(name = "Form Field Dropdown")
@Composable
fun FormFieldDropdownPreview() {
    EvtalixTheme { }
}

@Preview(name = "Form Field Dropdown Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun FormFieldDropdownPreviewDark() {
    EvtalixTheme { }
}
