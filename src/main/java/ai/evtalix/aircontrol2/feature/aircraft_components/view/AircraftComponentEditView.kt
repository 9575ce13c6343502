/*
 * Compose form field that shows the components chosen for an aircraft and lets the user add or
 * remove them. AircraftComponentEditView narrows the full component list to the given aircraft
 * type and hands it to AircraftComponentModal, whose visibility is local state opened from the
 * field's action. The parent owns the selection: added lists go out through onComponentsAdded and
 * removals through onComponentRemoved, and the view renders whatever selected list it is given
 * next. ComponentRow draws that selection as chips inside the field.
 */
package ai.evtalix.aircontrol2.feature.aircraft_components.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.aircraft_components.ComponentsDefaults
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.models.ComponentType
import ai.evtalix.aircontrol2.ui.compose.EvtalixChip
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldBackgroundItem
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import ai.evtalix.aircontrol2.util.ext.conditional

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun AircraftComponentEditView(
    aircraftType: AircraftTypeEntity,
    selected: List<Component>,
    onComponentsAdded: (List<Component>) -> Unit,
    onComponentRemoved: (Component) -> Unit,
    components: List<Component>,
    isEnabled: Boolean
) {
    var isModalVisible by remember { mutableStateOf(false)}
    // Keyed on aircraftType and components, so the filter reruns only when either argument changes
    // and is reused on other recompositions.
    val filteredComponents by remember(aircraftType, components) {
        mutableStateOf(ComponentsDefaults.filterComponents(components, aircraftType))
    }

    // The visibility callback lets the modal close itself by writing back into isModalVisible;
    // onAdd forwards the picked list and then hides the modal.
    AircraftComponentModal(isModalVisible, { isVisible ->
        isModalVisible = isVisible
    }, filteredComponents, selected, onAdd = {
        onComponentsAdded(it)
        isModalVisible = false
    })

    FormFieldContainer(
        title = stringResource(R.string.components),
        actionText = stringResource(R.string.add_components),
        isHelperTextVisible = isEnabled,
        onUpdate = {
            isModalVisible = true
        }
    ) {
        FormFieldBackgroundItem {
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .conditional(selected.isEmpty()) {
                        height(25.dp)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Chips stay visible when disabled, but taps are dropped, so removal is only
                // reported while isEnabled is true.
                ComponentRow(selected, onClick = { component ->
                    if (isEnabled) onComponentRemoved(component)
                })
            }
        }
    }
}

@Composable
fun ComponentRow(components: List<Component>, onClick: (Component) -> Unit) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One chip per component in list order, wrapping onto new lines with 8dp horizontal gaps.
        components.forEach { component ->
            EvtalixChip("#FF36D18A", component.name, true, true, onClick = {
                onClick(component)
            })
        }
    }
}

/**
 * Preview with four selected fixed-wing components and no-op callbacks.
 */
@Preview
@Composable
fun AircraftComponentEditViewPreview() {
    AircraftComponentEditView(
        aircraftType = AircraftTypeEntity.FIXED_WING,
        selected = listOf(
            Component(1, "1", "1", ComponentType.FIXED_WING),
            Component(2, "1", "2", ComponentType.FIXED_WING),
            Component(3, "1", "Component 3", ComponentType.FIXED_WING),
            Component(4, "1", "Other Component", ComponentType.FIXED_WING)
        ),
        components = listOf(
            Component(1, "1", "Component 1", ComponentType.FIXED_WING),
            Component(2, "1", "Comp 2", ComponentType.FIXED_WING),
            Component(3, "1", "Component 3", ComponentType.FIXED_WING),
            Component(4, "1", "Other Component", ComponentType.FIXED_WING)
        ),
        onComponentsAdded = {},
        onComponentRemoved = {},
        isEnabled = true
    )
}
