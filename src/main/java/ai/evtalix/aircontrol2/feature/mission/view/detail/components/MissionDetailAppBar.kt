/*
 * Draws the top bar of a mission detail screen. MissionDetailAppBar decides whether an edit button
 * is shown and passes it as a slot into MissionAppBar. MissionAppBar lays out a back button, the
 * title and that slot in one full-width row. The edit button exists only when onlineAndValid is
 * true, and enabled then decides whether it is visible and can be tapped.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Gives three outcomes: if onlineAndValid is false there is no edit button; if it is true but
 * enabled is false, the button keeps its place in the row but is hidden and inert; if both are
 * true, the button works normally.
 */
@Composable
fun MissionDetailAppBar(title: String, onlineAndValid: Boolean, enabled: Boolean, onBack: () -> Unit, onEdit: () -> Unit, ) {
    // Edit button is fully transparent while disabled
    val alpha = remember(enabled) { mutableFloatStateOf(if (enabled) 1f else 0f) }
    MissionAppBar(
        title = title,
        buttonContent = {if (onlineAndValid){
            // Disabling the button as well as making it transparent means a tap on the invisible
            // spot does nothing.
            IconButton(
                onClick = onEdit,
                modifier = Modifier.alpha(alpha.floatValue),
                enabled = enabled
            ) {
                Icon(painterResource(R.drawable.button_edit), contentDescription = stringResource(R.string.edit_icon))
            }
        }},
        onBack = onBack
    )
}

/**
 * A shared shell for the bar, where buttonContent can be any composable placed at the trailing end
 * of the row.
 */
@Composable
fun MissionAppBar(modifier: Modifier = Modifier, title: String, buttonContent: @Composable () -> Unit, onBack: () -> Unit) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        shape = RectangleShape,
        color = MaterialTheme.colorScheme.surface
    ) {
        Row(
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(onClick = onBack) {
                Icon(painterResource(R.drawable.icon_back), contentDescription = stringResource(R.string.back_button))
            }

            Text(
                title,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .wrapContentSize(Alignment.CenterStart)
                ,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )

            // The weighted spacer takes all width left after the back button and title. This
            // pushes buttonContent to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            buttonContent()
        }
    }
}





@Preview
@Composable
fun MissionDetailAppBarPreview() { EvtalixTheme() {
}}
