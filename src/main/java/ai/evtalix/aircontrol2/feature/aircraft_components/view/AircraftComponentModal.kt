/*
 * Shows a bottom sheet where the user picks components that are not yet selected and confirms them
 * as one batch. AircraftComponentModal passes visibility and callbacks through BaseBottomSheet to
 * AircraftComponentManagerView. The view keeps a map from component id to a wrapper holding a
 * selection flag. Chip taps toggle those flags, and the Add button passes the flagged components
 * to onAdd. The preview renders the view with sample lists.
 */
package ai.evtalix.aircontrol2.feature.aircraft_components.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.aircraft_components.model.EditableAircraftComponent
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.models.ComponentType
import ai.evtalix.aircontrol2.ui.compose.EvtalixChip
import ai.evtalix.aircontrol2.ui.compose.BaseBottomSheet
import ai.evtalix.aircontrol2.ui.compose.ConfirmationButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun AircraftComponentModal(
    show: Boolean,
    onShowChanged: (Boolean) -> Unit,
    components: List<Component>,
    selectedComponents: List<Component>,
    onAdd: (List<Component>) -> Unit
) {
    // The caller controls visibility through show and onShowChanged, and this function keeps no
    // state of its own.
    BaseBottomSheet(
        show,
        onShowChanged
    ) {
        AircraftComponentManagerView(
            modifier = Modifier.padding(16.dp),
            components = components,
            selectedComponents = selectedComponents,
            onAdd = onAdd
        )
    }
}

@Composable
fun AircraftComponentManagerView(
        modifier: Modifier = Modifier,
        components: List<Component>,
        selectedComponents: List<Component>,
        onAdd: (List<Component>) -> Unit
) {
    // Only components that are not already selected can be added, keyed by id
    var editableComponents = remember(components, selectedComponents) {
        // For example, with component ids 1 to 4 where ids 1 and 2 are already selected, the map
        // holds keys 3 and 4, both unselected. associate keeps the list order, and if two
        // components share an id, the later one wins.
        mutableStateOf(components.filter { it !in selectedComponents }.associate {
            it.id to EditableAircraftComponent(it, false)
        })
    }
    Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
    ) {
        // The click does not clear the flags. They reset only when components or
        // selectedComponents change and remember builds a new map.
        ConfirmationButton(
                text = stringResource(R.string.add),
                onClick = {
                    val selectedComponentsToAdd = editableComponents.value.values
                        .filter { it.isSelected }
                        .map { it.component }
                    onAdd(selectedComponentsToAdd)
                }
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // i is the map key, which is the component id, not a position.
            editableComponents.value.entries.forEach { (i, component) ->
                EvtalixChip(
                    hexColor = "#FF36D18A",
                    text = component.component.name,
                    selected = component.isSelected,
                    false,
                    onClick = onClick@{
                        // A new map is assigned rather than the old one being changed in place, so
                        // the state holder sees a new value and the chips recompose.
                        editableComponents.value = editableComponents.value.toMutableMap().apply {
                            // The flag flips from the captured wrapper's value. If the id is
                            // missing, return@onClick leaves the lambda before the assignment, so
                            // the state stays unchanged.
                            this[i] =
                                this[i]?.copy(isSelected = !component.isSelected) ?: return@onClick
                        }
                    }
                )
            }
        }
    }
}

@Preview
@Composable
fun AircraftComponentManagerPreview() {
    val modifier = Modifier.padding(8.dp)
    val components = listOf(
            Component(1, "1", "Component 1", ComponentType.FIXED_WING),
            Component(2, "1", "Comp 2", ComponentType.FIXED_WING),
            Component(3, "1", "Component 3", ComponentType.FIXED_WING),
            Component(4, "1", "Other Component", ComponentType.FIXED_WING)
    )
    // Which chips the preview shows depends on how Component compares these entries with the ones
    // above.
    val selectedComponents = listOf(
            Component(1, "1", "1", ComponentType.FIXED_WING),
            Component(2, "1", "2", ComponentType.FIXED_WING),
            Component(3, "1", "Component 3", ComponentType.FIXED_WING),
            Component(4, "1", "Other Component", ComponentType.FIXED_WING)
    )

    AircraftComponentManagerView(
            modifier = modifier,
            components = components,
            selectedComponents = selectedComponents,
            onAdd = {}
    )
}
