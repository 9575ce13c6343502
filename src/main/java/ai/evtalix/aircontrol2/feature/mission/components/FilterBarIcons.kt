package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The icon of the filter bar's button that opens the filter sheet.
 */
@Composable
fun FilterSheetIcon() {
    Icon(imageVector = Icons.Filled.FilterList, contentDescription = stringResource(R.string.filter))
}

/**
 * The icon of the filter bar's button that starts a new mission.
 */
@Composable
fun CreateMissionIcon() {
    Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(R.string.create_mission))
}
