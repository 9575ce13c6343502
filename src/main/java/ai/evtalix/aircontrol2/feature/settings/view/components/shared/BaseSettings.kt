/*
 * Provides the shared Compose rows used on settings screens. HorizontalSetting turns plain strings
 * into styled text and passes them to HorizontalBaseSetting, which places title and description on
 * the left, an optional trailing control on the right, and a divider below. SwitchSetting puts a
 * Switch into that row. DropdownSetting puts EvtalixDropdown into DropdownSettingContainer
 * instead, which stacks the title, an optional description and the content vertically. In every
 * variant, enabled dims the text to 0.38 alpha and decides whether the click callback runs.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.shared

import ai.evtalix.aircontrol2.feature.mission.components.EvtalixDropdown
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.switchColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The caller owns the selection state: value comes in, and each pick goes back through
 * onValueChange. The modifier is applied to the dropdown itself, not to the container. The
 * container gets an empty onClick, so tapping the row outside the dropdown does nothing.
 */
@Composable
fun <T> DropdownSetting(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    descriptionVisible: Boolean = true,
    enabled: Boolean = true,
    options: List<T>,
    value: T?,
    onValueChange: (T) -> Unit,
    valueToString: (T) -> String,
) {
    // A hidden description is passed as an empty string, which the container treats as absent, so
    // no blank text line takes up space.
    DropdownSettingContainer(
        title = title,
        description = if (descriptionVisible) description else "",
        enabled = enabled,
        onClick = {},
        content = {
            EvtalixDropdown(
                modifier = modifier.fillMaxWidth(),
                items = options,
                selectedItem = value,
                // The dropdown hands over nullable items; a null selection is ignored and shows
                // as an empty label.
                onItemSelected = { item -> item?.let(onValueChange) },
                itemToString = { item -> item?.let(valueToString) ?: "" },
                enabled = enabled,
                borderColor = Color.Transparent,
            )
        }
    )
}

/**
 * Only the Switch changes the value, because the row's onClick is left at its empty default. The
 * same enabled flag both dims the text and disables the switch.
 */
@Composable
fun SwitchSetting(
    title: String,
    description: String,
    enabled: Boolean,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    HorizontalSetting(
        title = title,
        description = description,
        enabled = enabled,
        trailing = {
            Switch(
                colors = switchColors(),
                checked = checked,
                onCheckedChange = onCheckChanged,
                enabled = enabled
            )
        },
    )
}

/**
 * The title and description are slots, so callers choose their own text styling. The weights split
 * the row's width, with the default 3 to 1 giving the text three quarters when a trailing control
 * is present. Without one, the text column is the only weighted child and takes all of the width.
 */
@Composable
fun HorizontalBaseSetting(
    title: @Composable () -> Unit,
    description: @Composable () -> Unit,
    titleWeight: Float = 3f,
    trailingWeight: Float = 1f,
    onClick: () -> Unit = {},
    enabled: Boolean,
    trailing: @Composable (() -> Unit)?
) {
    Column {
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .clickable {
                    // The row accepts clicks regardless of state; enabled only decides whether
                    // onClick is called.
                    if (enabled) {
                        onClick()
                    }
                }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(titleWeight),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                title()
                description()
            }
            // When trailing is null, no Box is added, so nothing competes with the text column for
            // width.
            trailing?.let {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(trailingWeight),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    it()
                }
            }
        }
        // Each row draws its own divider below it, inside the outer Column, so stacked rows are
        // separated without extra code from the caller.
        HorizontalDivider()
    }
}

@Composable
fun HorizontalSetting(
    title: String,
    description: String,
    titleWeight: Float = 3f,
    trailingWeight: Float = 1f,
    onClick: () -> Unit = {},
    enabled: Boolean,
    trailing: @Composable (() -> Unit)?
) {
    // 0.38 alpha applies only to the title and description. The trailing control gets no dimming
    // here and must handle its own disabled look, as Switch does through enabled.
    val alpha = if (enabled) 1f else 0.38f

    HorizontalBaseSetting(
        title = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
                style = MaterialTheme.typography.titleMedium
            )
        },
        description = {
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
                style = MaterialTheme.typography.bodyMedium
            )
        },
        titleWeight = titleWeight,
        trailingWeight = trailingWeight,
        onClick = onClick,
        enabled = enabled,
        trailing = trailing
    )
}

/**
 * A vertical version of the settings row, for controls too wide to sit beside the text. It draws
 * no divider, unlike HorizontalBaseSetting.
 */
@Composable
fun DropdownSettingContainer(
    title: String,
    description: String,
    content: @Composable (() -> Unit)?,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    val alpha = if (enabled) 1f else 0.38f

    Column(
        modifier = Modifier
            .clickable {
                if (enabled) {
                    onClick()
                }
            },
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
                    style = MaterialTheme.typography.titleMedium
                )
                // An empty description is left out entirely, so the title sits directly above the
                // content.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The content gets the full width of the row and is pushed to the end edge, so a
            // control narrower than the row lines up on the right.
            content?.let {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    it()
                }
            }
        }
    }
}

@Preview
@Composable
fun DropdownSettingPreview() {
    // Both previews keep their state in remember, so interacting with the preview updates what is
    // shown.
    var selected  by remember { mutableStateOf("Item 1") }
    val items = listOf("Item 1", "Item 2", "Item 3")

    EvtalixTheme {
        DropdownSetting(
            title = "Units",
            description = "",
            enabled = true,
            options = items,
            value = selected,
            onValueChange = { selected = it },
            valueToString = { it }
        )
    }
}

@Preview
@Composable
fun SwitchSettingPreview() {
    var checked by remember { mutableStateOf(false) }

    EvtalixTheme {
        SwitchSetting(
            title = "Switch Setting",
            description = "Description of the switch setting",
            enabled = true,
            checked = checked,
            onCheckChanged = { checked = it }
        )
    }
}
