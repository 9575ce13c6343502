/*
 * Builds the maintenance edit form section of up to three dropdowns for status, reason and type,
 * each filled from the entries of its enum. MaintenanceReasonView puts them in a
 * FormFieldContainer. The status dropdown is always shown, and the reason and type dropdowns are
 * shown only when their values are non-null. Each dropdown displays the value the caller passes
 * in. On selection it finds the enum entry whose localized label equals the chosen text and hands
 * that entry to the callback. Nothing here stores the choice, so the display changes only when the
 * caller passes the new value back in.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.ui.compose.form.DropdownFormField
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import ai.evtalix.aircontrol2.ui.compose.form.model.DropdownItemModel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * If the caller omits reason and type, they default to ROUTINE and REPAIR, so all three dropdowns
 * appear unless null is passed explicitly.
 */
@Composable
fun MaintenanceReasonView(
    entity: MaintenanceStatusEntity?,
    onMaintenanceStatusChanged: (MaintenanceStatusEntity) -> Unit,
    reason: MaintenanceReasonEntity? = MaintenanceReasonEntity.ROUTINE,
    onMaintenanceReasonChanged: (MaintenanceReasonEntity) -> Unit,
    type: MaintenanceTypeEntity? = MaintenanceTypeEntity.REPAIR,
    onMaintenanceTypeChanged: (MaintenanceTypeEntity) -> Unit,
    enabled: Boolean,
) {
    FormFieldContainer(
        title = stringResource(R.string.reason_type),
        actionText = stringResource(R.string.empty),
        onUpdate = {},
        content = {
            MaintenanceStatusDropdown(
                entity = entity,
                onStatusChange = onMaintenanceStatusChanged,
                enabled = enabled,
            )
            reason?.let {
                // A null reason hides this dropdown entirely instead of showing a placeholder.
                MaintenanceReasonDropdown(
                    reason = it,
                    onReasonChange = onMaintenanceReasonChanged,
                    enabled = enabled,
                )
            }
            type?.let {
                // A null type hides this dropdown in the same way as a null reason.
                MaintenanceTypeDropdown(
                    type = it,
                    onTypeChange = onMaintenanceTypeChanged,
                    enabled = enabled,
                )
            }
        },
    )
}

@Composable
fun MaintenanceStatusDropdown(
    entity: MaintenanceStatusEntity?,
    onStatusChange: (MaintenanceStatusEntity) -> Unit,
    enabled: Boolean,
) {
    val ctx = LocalContext.current

    // Remembered without keys, so the labels and colors are computed from the context at first
    // composition and then reused on every recomposition.
    val entityNames = remember {
        MaintenanceStatusEntity.entries.map { maintenanceStatus ->
            DropdownItemModel(
                text = ctx.getString(maintenanceStatus.displayNameId),
                backgroundColor = Color(
                    MaintenanceDefaults
                        .getColorFromStatus(maintenanceStatus)
                        .surfaceColor,
                ),
            )
        }
    }

    // Output selected value only when it has been confirmed by the user
    val dropdownValue = remember(entity) {
        // Keyed on entity, so this text is rebuilt only when the caller supplies a different
        // status; nothing in this function writes to the state.
        mutableStateOf(
            if (entity == null) {
                // With no status set, a prompt string is shown in place of a status name.
                ctx.getString(R.string.select_maintenance_status)
            } else {
                ctx.getString(entity.displayNameId)
            },
        )
    }

    val dropdownColor = remember(entity) {
        mutableStateOf(
            if (entity == null) {
                // With no status, the background falls back to the surface color of the completed
                // mission color set.
                Color(EvtalixMissionColorSets.completed.surfaceColor)
            } else {
                Color(
                    MaintenanceDefaults
                        .getColorFromStatus(entity)
                        .surfaceColor,
                )
            },
        )
    }

    // The dropdown reports the chosen label text, not an enum value. That text is mapped back by
    // comparing it with each entry's localized label. If two entries share a label, the first in
    // declaration order wins. If no label matches, onStatusChange is not called.
    DropdownFormField(
        prefix = stringResource(R.string.status),
        selectedItem = DropdownItemModel(
            text = dropdownValue.value,
            backgroundColor = dropdownColor.value,
        ),
        onSelectedChange = {
            val selectedEntity =
                MaintenanceStatusEntity.entries.firstOrNull { maintenanceStatusEntity ->
                    ctx.getString(maintenanceStatusEntity.displayNameId) == it
                }
            selectedEntity?.let { entity ->
                onStatusChange(entity)
            }
        },
        items = entityNames,
        enabled = enabled,
    )
}

@Composable
fun MaintenanceReasonDropdown(
    reason: MaintenanceReasonEntity,
    onReasonChange: (MaintenanceReasonEntity) -> Unit,
    enabled: Boolean,
) {
    val ctx = LocalContext.current

    // Unlike status, every reason item and the selected item use the same gray background, with no
    // color per entry.
    val reasonNames = remember {
        MaintenanceReasonEntity.entries.map { maintenanceReasonEntity ->
            DropdownItemModel(
                text = ctx.getString(maintenanceReasonEntity.displayNameId),
                backgroundColor = Color.Gray,
            )
        }
    }

    // The selected text comes straight from the reason parameter on each recomposition, so a new
    // reason from the caller updates it without remembered state.
    DropdownFormField(
        prefix = stringResource(R.string.reason),
        selectedItem = DropdownItemModel(
            text = ctx.getString(reason.displayNameId),
            backgroundColor = Color.Gray,
        ),
        onSelectedChange = {
            val selectedEntity =
                MaintenanceReasonEntity.entries.firstOrNull { maintenanceStatusEntity ->
                    ctx.getString(maintenanceStatusEntity.displayNameId) == it
                }
            selectedEntity?.let { entity ->
                onReasonChange(entity)
            }
        },
        items = reasonNames,
        enabled = enabled,
    )
}

@Composable
fun MaintenanceTypeDropdown(
    type: MaintenanceTypeEntity,
    onTypeChange: (MaintenanceTypeEntity) -> Unit,
    enabled: Boolean,
) {
    val ctx = LocalContext.current

    // Built once, like the other label lists, with one gray item per type entry in declaration
    // order.
    val typeNames = remember {
        MaintenanceTypeEntity.entries.map { maintenanceTypeEntity ->
            DropdownItemModel(
                text = ctx.getString(maintenanceTypeEntity.displayNameId),
                backgroundColor = Color.Gray,
            )
        }
    }

    // Uses the same label-to-entry lookup as the other dropdowns; an unmatched label leaves
    // onTypeChange uncalled.
    DropdownFormField(
        prefix = stringResource(R.string.type),
        selectedItem = DropdownItemModel(
            text = ctx.getString(type.displayNameId),
            backgroundColor = Color.Gray,
        ),
        onSelectedChange = {
            val selectedEntity =
                MaintenanceTypeEntity.entries.firstOrNull { maintenanceTypeEntity ->
                    ctx.getString(maintenanceTypeEntity.displayNameId) == it
                }
            selectedEntity?.let { entity ->
                onTypeChange(entity)
            }
        },
        items = typeNames,
        enabled = enabled,
    )
}

@Preview
@Composable
fun MaintenanceReasonViewPreview() {
    // Reason and type are left at their defaults here, so the preview shows all three dropdowns
    // with a set status.
    MaintenanceReasonView(
        entity = MaintenanceStatusEntity.APPROVED_FOR_FLIGHT,
        onMaintenanceStatusChanged = {},
        onMaintenanceReasonChanged = {},
        onMaintenanceTypeChanged = {},
        enabled = true,
    )
}
