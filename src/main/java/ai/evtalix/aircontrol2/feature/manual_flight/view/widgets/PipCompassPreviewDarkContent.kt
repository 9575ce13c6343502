/*
 * Draws the same PipCompass as PipCompassPreviewContent, at 100 dp with the home aircraft
 * drawable; nothing in this function picks a dark theme.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun PipCompassPreviewDarkContent() {
    PipCompass(
        painter = painterResource(id = R.drawable.ic_aircraft_home),
        size = 100.dp,
        contentDescription = stringResource(R.string.compass)
    ) {

    }

}
