/*
 * Renders the LAANC part of a mission detail from a nullable MissionGetLaancUI. A null value means
 * uncontrolled airspace. When neither auto-approval nor further coordination is available, it
 * shows a single message. Otherwise it shows a button that calls onClick, followed by one line for
 * each available altitude ceiling, given in feet.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.model.AutoApprovalStatus
import ai.evtalix.aircontrol2.feature.mission.model.FurtherCoordinationStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionGetLaancUI
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.getUnitSuffix
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun GetLaancItem(
    ui: MissionGetLaancUI?,
    onClick: () -> Unit = {},
) {
    when {
        ui == null -> {
            PropertyTextValue(stringResource(R.string.uncontrolled_airspace_laanc_not_required))
        }

        // Both statuses must lack availability to reach this branch; ui is smart-cast to non-null
        // because the null case is handled above. If either status is available, the else branch
        // runs even when the other is Error, so an Error paired with FurtherCoordination shows the
        // button and the coordination line, not the failure text.
        ui.autoApproval !is AutoApprovalStatus.AutoApproved &&
                ui.furtherCoordination !is FurtherCoordinationStatus.FurtherCoordination -> {
            when {
                // An Error in either status takes precedence over the generic not-available
                // message.
                ui.autoApproval is AutoApprovalStatus.Error || ui.furtherCoordination is FurtherCoordinationStatus.Error -> {
                    PropertyTextValue(stringResource(R.string.fetch_laanc_data_failed))
                }

                else -> {
                    PropertyTextValue(stringResource(R.string.restricted_airspace_laanc_not_available))
                }
            }
        }

        else -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                OutlinedButton(
                    onClick = onClick,
                    shape = RectangleShape,
                    content = {
                    }
                )
                // The smart cast exposes maxAltitude. The value is converted to feet and then
                // truncated by toInt, so 399.9 ft displays as 399, not 400.
                if (ui.autoApproval is AutoApprovalStatus.AutoApproved) {
                    PropertyTextValue(
                        stringResource(
                            R.string.auto_approval_available_up_to,
                            ui.autoApproval.maxAltitude.getValue(MeasurementUnit.Distance.ShortDistance.Feet).toInt(),
                            stringResource(MeasurementUnit.Distance.ShortDistance.Feet.getUnitSuffix())
                        )
                    )
                }

                // This works the same way as the auto-approval line. It is independent of that
                // line, so zero, one or both lines can appear under the button.
                if (ui.furtherCoordination is FurtherCoordinationStatus.FurtherCoordination) {
                    PropertyTextValue(
                        stringResource(
                            R.string.further_coordination_available_up_to,
                            ui.furtherCoordination.furthCoordinationAltitude.getValue(MeasurementUnit.Distance.ShortDistance.Feet).toInt(),
                            stringResource(MeasurementUnit.Distance.ShortDistance.Feet.getUnitSuffix())
                        )
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun GetLaancItemPreview() {
    // Both statuses are available here, so the preview reaches the else branch and shows 300 and
    // 400 ft.
    GetLaancItem(
        MissionGetLaancUI(
            AutoApprovalStatus.AutoApproved(
                maxAltitude = Measurement(
                    MeasurementUnit.Distance.ShortDistance.Feet,
                    300.0
                )
            ),
            FurtherCoordinationStatus.FurtherCoordination(
                furthCoordinationAltitude = Measurement(
                    MeasurementUnit.Distance.ShortDistance.Feet,
                    400.0
                )
            )
        )
    )
}
