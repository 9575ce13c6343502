/*
 * Renders the incident info section of the incident edit form: a dropdown for the incident type,
 * then three FAA reporting checkboxes. The composables keep no state of their own. Every value
 * comes in as a parameter and every change goes out through a callback, so the caller owns the
 * state and must pass the new values back before the UI changes. IncidentEditInfo passes its flags
 * and callbacks down to FAAReportingView, which gives each pair to one FAACheckbox row. The same
 * enabled flag reaches the dropdown and every checkbox.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.model.FAAReporting
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentType
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.compose.form.DropdownFormField
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import ai.evtalix.aircontrol2.ui.compose.form.model.DropdownItemModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun IncidentEditInfo(
    incidentType: IncidentType,
    onIncidentTypeChange: (IncidentType) -> Unit,
    lossOfConsciousness: Boolean,
    onLossOfConsciousnessChange: (Boolean) -> Unit,
    seriousInjury: Boolean,
    onSeriousInjuryChange: (Boolean) -> Unit,
    propertyDamage: Boolean,
    onPropertyDamageChange: (Boolean) -> Unit,
    enabled: Boolean
) {
    val context = LocalContext.current
    // remember has no keys, so this list of every IncidentType, in enum order, is built on first
    // composition and reused on each recomposition. Its texts are resolved through the Context
    // captured at that time.
    val incidentTypes =
        remember {
            IncidentType.entries.map {
                DropdownItemModel(
                    text = context.getString(it.displayNameId),
                    backgroundColor = it.color
                )
            }
        }
    FormFieldContainer(
        title = stringResource(R.string.incident_info),
        actionText = stringResource(R.string.empty),
        onUpdate = {}
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {

            // selectedItem is rebuilt on every recomposition from the incidentType parameter. In
            // the callback, firstOrNull keeps the first enum entry whose localized name matches.
            // If two types had the same text, the earlier one would be chosen. A string that
            // matches no entry is ignored and the callback is never called.
            DropdownFormField(
                prefix = stringResource(R.string.reason),
                selectedItem = DropdownItemModel(
                    stringResource(incidentType.displayNameId),
                    backgroundColor = incidentType.color
                ),
                onSelectedChange = {
                    // Dropdown reports the localized name; map it back to its incident type
                    val incidentType = IncidentType.entries.firstOrNull { type ->
                        context.getString(type.displayNameId) == it
                    }
                    if (incidentType != null) {
                        onIncidentTypeChange(incidentType)
                    }
                },
                items = incidentTypes,
                enabled = enabled
            )



            FAAReportingView(
                seriousInjury = seriousInjury,
                onSeriousInjuryChange = onSeriousInjuryChange,
                lossOfConsciousness = lossOfConsciousness,
                onLossOfConsciousnessChange = onLossOfConsciousnessChange,
                propertyDamage = propertyDamage,
                onPropertyDamageChange = onPropertyDamageChange,
                enabled = enabled
            )
        }
    }
}

/**
 * The two heading texts only state the reporting rule. This view does not combine the three flags
 * into a yes or no answer; each checkbox just shows and reports its own flag.
 */
@Composable
fun FAAReportingView(
    seriousInjury: Boolean,
    onSeriousInjuryChange: (Boolean) -> Unit,
    lossOfConsciousness: Boolean,
    onLossOfConsciousnessChange: (Boolean) -> Unit,
    propertyDamage: Boolean,
    onPropertyDamageChange: (Boolean) -> Unit,
    enabled: Boolean
) {

    Column {
        Text(stringResource(R.string.requires_faa_reporting))
        Text(stringResource(R.string.yes_if_any_of_the_below_are_checked))
        Column {
            FAACheckbox(
                stringResource(FAAReporting.SERIOUS_INJURY.displayTextId),
                seriousInjury,
                onSeriousInjuryChange,
                enabled
            )
            FAACheckbox(
                stringResource(FAAReporting.LOSS_OF_CONSCIOUSNESS.displayTextId),
                lossOfConsciousness,
                onLossOfConsciousnessChange,
                enabled
            )
            FAACheckbox(
                stringResource(FAAReporting.PROPERTY_DAMAGE.displayTextId),
                propertyDamage,
                onPropertyDamageChange,
                enabled
            )
        }
    }
}

@Composable
fun FAACheckbox(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean
) {
    // Both the row and the Checkbox call the same callback, so tapping the label or the box
    // toggles the flag. For example, with checked = false, a row tap calls onCheckedChange(true).
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .clickable {
                // clickable itself is left enabled here, so this check is what stops row taps from
                // toggling a disabled checkbox.
                if (enabled) onCheckedChange(!checked)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the checked box and border colors are replaced with the app's textButtonEnabled
        // color; the other colors keep the CheckboxDefaults values.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors()
                .copy(
                    checkedBoxColor = LocalAppColors.current.textButtonEnabled,
                    checkedBorderColor = LocalAppColors.current.textButtonEnabled
                )
        )
        Text(title)
    }
}

@Preview()
@Composable
fun IncidentEditInfoPreview() {
    EvtalixTheme {

    }
}

@Preview()
@Composable
fun IncidentEditInfoPreviewDark() {
    EvtalixTheme {

    }
}
