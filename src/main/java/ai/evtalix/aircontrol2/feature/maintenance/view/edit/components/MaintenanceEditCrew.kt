/*
 * Renders the crew part of a maintenance edit form: a bold title, then one row for who performed
 * the work and one for who verified it. Each row's display name is built from that crew user's id
 * and name fields. The row buttons forward to callbacks from the caller, so the caller handles
 * selection and passes the chosen users back in as new parameters.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.view.edit.components.EditCrew
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MaintenanceEditCrew(
    performedBy: MaintenanceCrewUser?,
    verifiedBy: MaintenanceCrewUser?,
    isOnline: Boolean,
    onChangeOperator: () -> Unit,
    onChangeVerifier: () -> Unit
) {

    // Do the null checks and get the user name if we have one
    val operatorName = remember(performedBy) {
        // Keyed on performedBy, so the name is rebuilt only when a user that is not equal to the
        // previous one arrives. A null user passes all-null fields to the helper.
        mutableStateOf(
            MaintenanceDefaults.getMaintenanceEditCrewName(
                performedBy?.id,
                performedBy?.firstName,
                performedBy?.lastName,
                performedBy?.customName
            )
        )
    }
    // Built the same way as the operator name but keyed on verifiedBy, so each row's name updates
    // on its own.
    val verifierName = remember(verifiedBy) {
        mutableStateOf(
            MaintenanceDefaults.getMaintenanceEditCrewName(
                verifiedBy?.id,
                verifiedBy?.firstName,
                verifiedBy?.lastName,
                verifiedBy?.customName
            )
        )
    }

    // Rows sit 8 dp apart and are left-aligned. Both get the same button label and isOnline flag,
    // but separate texts for when no user is set.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Title
        Text(
            text = stringResource(id = R.string.crew),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Performed by
        EditCrew(
            name = stringResource(id = R.string.performed_by),
            fontSize = 14.sp,
            buttonText = stringResource(id = R.string.select),
            noText = stringResource(id = R.string.no_operator),
            userName = operatorName.value,
            isOnline = isOnline,
            onButtonClick = onChangeOperator
        )

        // Verified by
        EditCrew(
            name = stringResource(id = R.string.verified_by),
            fontSize = 14.sp,
            buttonText = stringResource(id = R.string.select),
            noText = stringResource(id = R.string.no_verifier),
            userName = verifierName.value,
            isOnline = isOnline,
            onButtonClick = onChangeVerifier
        )

    }

}

/**
 * Preview with two different users, no custom names, online, and empty callbacks, so tapping a
 * button has no effect.
 */
@Preview(name = "Maintenance Edit Crew", showBackground = true)
@Composable
fun MaintenanceEditCrewPreview() {
    // Wrapped in the app theme so the section is drawn with the app's styling.
    EvtalixTheme {

        MaintenanceEditCrew(
            performedBy = MaintenanceCrewUser(
                id = 0,
                firstName = "Joe",
                lastName = "Blow",
                customName = null
            ),
            verifiedBy = MaintenanceCrewUser(
                id = 1,
                firstName = "Jane",
                lastName = "Roe",
                customName = null
            ),
            isOnline = true,
            onChangeOperator = {},
            onChangeVerifier = {}
        )

    }
}
