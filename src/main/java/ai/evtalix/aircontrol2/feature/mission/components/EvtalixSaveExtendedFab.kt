/*
 * Builds the mission screens' extended floating action buttons: a save button whose look depends
 * on SaveMode, and a fly-mission button. Every button is drawn through ExtendedFab, a thin wrapper
 * over the Material3 ExtendedFloatingActionButton. SaveExtendedFab hands its arguments unchanged
 * to an edit or create variant. Each variant swaps its label and icon for progress text and a
 * spinner while isSaving is true. The enabled state never reaches the Material button itself, so
 * callers that want a disabled look must pick their own colors, as the fly-mission button does.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.compose.EvtalixLogo
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SaveExtendedFab(
    saveMode: SaveMode,
    expanded: Boolean = true,
    enabled: Boolean,
    isSaving: Boolean,
    onClick: () -> Unit,
) {
    // The mode decides only colors, wording and how enabled combines with isSaving; expanded,
    // enabled, isSaving and onClick pass through unchanged.
    when (saveMode) {
        SaveMode.Edit -> EditExtendedFab(
            expanded = expanded,
            enabled = enabled,
            onClick = onClick,
            isSaving = isSaving
        )
        SaveMode.Create -> CreateExtendedFab(
            expanded = expanded,
            enabled = enabled,
            onClick = onClick,
            isSaving = isSaving
        )
    }
}

/**
 * Unlike the save buttons, this one shows enabled visually by switching container, label and icon
 * colors between the enabled and disabled app colors.
 */
@Composable
fun FlyMissionExtendedFab(
    enabled: Boolean = true,
    expanded: Boolean = true,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // ExtendedFab's own enabled stays at its default true, so the click lambda below is the only
    // place enabled filters taps.
    ExtendedFab(
        expanded = expanded,
        containerColor = if (enabled) LocalAppColors.current.buttonBlackColor else LocalAppColors.current.buttonDisabled,
        text = {
            Text(
                text = stringResource(R.string.select_mission),
                color = if (enabled) LocalAppColors.current.buttonTextEnabled else LocalAppColors.current.buttonTextDisabled
            )
        },
        icon = {
            if (isLoading) { CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = LocalAppColors.current.indicatorColor,
                strokeWidth = 2.dp,
                trackColor = LocalAppColors.current.indicatorTrackColor,
            ) } else { Icon(
                imageVector = EvtalixLogo,
                contentDescription = stringResource(R.string.evtalix_logo),
                tint = if (enabled) LocalAppColors.current.buttonTextEnabled else LocalAppColors.current.buttonTextDisabled
            ) }
        },
        onClick = { if (enabled) onClick() }
    )
}

@Composable
private fun EditExtendedFab(
    expanded: Boolean = true,
    enabled: Boolean,
    onClick: () -> Unit,
    isSaving: Boolean,
) {
    // Both strings are resolved during composition, and the text follows isSaving on each
    // recomposition.
    val saveText = if (isSaving) stringResource(R.string.saving) else stringResource(R.string.save)

    // The container color is fixed here and does not dim when enabled is false; only clicks are
    // affected.
    ExtendedFab(
        expanded = expanded,
        containerColor = LocalAppColors.current.textButtonEnabled,
        text = {
            Text(
                text = saveText,
                color = MaterialTheme.colorScheme.onPrimary,
            )
        },
        icon = {
            if (isSaving) {
                // The spinner is sized to 24.dp, the default Material icon size, so swapping it
                // for the save icon keeps the button's size steady.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    strokeWidth = 2.dp,
                    trackColor = MaterialTheme.colorScheme.onPrimary,
                )
            } else {
                Icon(
                    imageVector = Icons.Outlined.Save,
                    contentDescription = stringResource(R.string.save_icon),
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
            }
        },
        onClick = onClick,
        enabled = enabled && !isSaving,
    )
}

@Composable
private fun CreateExtendedFab(
    expanded: Boolean = true,
    enabled: Boolean,
    onClick: () -> Unit,
    isSaving: Boolean,
) {
    // Create mode uses add wording in place of save wording, and otherwise mirrors the edit
    // button's spinner-and-label swap.
    val saveText = if (isSaving) stringResource(R.string.adding) else stringResource(R.string.add)

    ExtendedFab(
        expanded = expanded,
        containerColor = MaterialTheme.colorScheme.primary,
        text = {
            Text(
                text = saveText,
                color = MaterialTheme.colorScheme.onPrimary,
            )
        },
        icon = {
            if (isSaving) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    strokeWidth = 2.dp,
                    trackColor = MaterialTheme.colorScheme.onPrimary,
                )
            } else {
                Icon(
                    imageVector = Icons.Outlined.Save,
                    contentDescription = stringResource(R.string.save_icon),
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
            }
        },
        onClick = onClick,
        enabled = !isSaving,
    )
}

/**
 * With expanded false, the Material button collapses to show only the icon. The default
 * containerColor is read from LocalAppColors at the call site's composition.
 */
@Composable
fun ExtendedFab(
    expanded: Boolean = true,
    containerColor: Color = LocalAppColors.current.buttonBlackColor,
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // When disabled, clicks are swallowed instead of disabling the button itself
    ExtendedFloatingActionButton(
        text = text,
        icon = icon,
        onClick = { if (enabled) onClick() },
        expanded = expanded,
        containerColor = containerColor,
    )
}
