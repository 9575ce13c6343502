/*
 * Renders the editable crew section of a mission: a header row with a title and an add-operator
 * button, then one row per participant showing name, role and a remove icon. MissionCrewView
 * counts the pilots in command and passes each CrewItemRow a removable flag, so the only pilot in
 * command cannot be removed. Adding and removing are only reported upward through callbacks, so
 * the list here never changes itself; the caller must pass a new participants list for changes to
 * appear. Two preview composables feed in sample crews.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.TrailingCancelIconView
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionRole
import ai.evtalix.aircontrol2.feature.mission.model.getRoleName
import ai.evtalix.aircontrol2.ui.compose.UpdateFieldTextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The enabled flag only gates the add button; remove icons depend solely on the pilot-in-command
 * rule. The count is remembered with the list of roles as its key, so it is recomputed whenever
 * any role is added, removed or changed.
 */
@Composable
fun MissionCrewView(
    enabled: Boolean,
    participants: List<EvtalixMissionParticipant>,
    onAddOperator: () -> Unit,
    onRemoveOperator: (Int?, EvtalixMissionRole) -> Unit,
) {
    // Number of pilots in command; the last one cannot be removed
    val picCount =
        remember(participants.map { it.role }) { mutableIntStateOf(participants.count { it.role == EvtalixMissionRole.PilotInCommand }) }
    Column {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(id = R.string.crew),
                modifier =
                Modifier
                    .padding(start = 12.dp, top = 16.dp, bottom = 8.dp)
                    .wrapContentSize()
                    .wrapContentSize(align = Alignment.BottomStart),
                color =  LocalTextStyle.current.color,
                style = MaterialTheme.typography.titleMedium
            )
            // Clicks are forwarded to onAddOperator without any argument; the caller decides how a
            // new operator is chosen.
            UpdateFieldTextButton(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(align = Alignment.CenterEnd),
                label = stringResource(id = R.string.add_operator),
                enabled = enabled,
                onClick = { onAddOperator() },
            )
        }
        Column {
            // Rows follow the order of participants. Example: roles PilotInCommand, VisualObserver
            // and Trainer give a count of 1, so only the first row is not removable. With two
            // pilots in command, both rows are removable until one is removed and the count drops
            // to 1. Removal reports user_id, which may be null, together with the role.
            participants.forEach { participant ->
                CrewItemRow(
                    participantName = participant.getFullName(true),
                    participantRole = participant.role,
                    removable = !(participant.role == EvtalixMissionRole.PilotInCommand &&
                            picCount.intValue <= 1),
                    onRemoveClick = { onRemoveOperator(participant.user_id, participant.role) },
                )
            }
        }
    }
}

/**
 * removable defaults to true, so a caller that omits it always gets an active remove icon.
 */
@Composable
fun CrewItemRow(
    participantName: String,
    participantRole: EvtalixMissionRole,
    removable: Boolean = true,
    onRemoveClick: () -> Unit,
) {
    // The context is read here because getRoleName resolves the role's display name from a Context
    // rather than from a composable string resource.
    val context = LocalContext.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The name and role texts both carry weight 0.9f, so they split the width left over after
        // the unweighted trailing icon equally.
        Text(
            text = participantName,
            modifier =
            Modifier
                .weight(0.9f)
                .padding(horizontal = 12.dp)
                .wrapContentHeight()
                .fillMaxWidth(0.4f)
                .wrapContentSize(align = Alignment.CenterStart),
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = participantRole.getRoleName(context),
            modifier =
            Modifier
                .weight(0.9f)
                .padding(horizontal = 12.dp)
                .height(20.dp)
                .wrapContentSize(align = Alignment.CenterStart),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodySmall.copy(lineHeight = 28.sp)
        )
        // When removable is false the icon is disabled, which blocks removing the last pilot in
        // command.
        TrailingCancelIconView(
            modifier = Modifier.padding(end = 12.dp),
            contentDescription = stringResource(id = R.string.remove_operator),
            enabled = removable,
            tint = LocalTextStyle.current.color,
            onClick = onRemoveClick,
        )
    }
    // The divider sits outside the Row, so it is emitted into the caller's Column below every
    // participant, including the last.
    Divider(
        modifier = Modifier.padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f),
    )
}

/**
 * Sample crew with exactly one pilot in command, so that row's remove icon shows as disabled.
 */
@Composable
fun PreviewMissionCrewView() {
    val participants =
        listOf(
            EvtalixMissionParticipant(1, "John", "Doe", EvtalixMissionRole.PilotInCommand),
            EvtalixMissionParticipant(2, "Jane", "Smith", EvtalixMissionRole.VisualObserver),
            EvtalixMissionParticipant(3, "Alice", "Johnson", EvtalixMissionRole.Trainer),
        )
    MissionCrewView(
        enabled = true,
        participants = participants,
        onAddOperator = {},
        onRemoveOperator = { _, _ -> },
    )
}

/**
 * Same arrangement as the other preview, with only the third participant's names different;
 * nothing here changes the theme.
 */
@Composable
fun PreviewMissionCrewViewDark() {
    val participants =
        listOf(
            EvtalixMissionParticipant(1, "John", "Doe", EvtalixMissionRole.PilotInCommand),
            EvtalixMissionParticipant(2, "Jane", "Smith", EvtalixMissionRole.VisualObserver),
            EvtalixMissionParticipant(3, "Morgan", "Lee (Test)", EvtalixMissionRole.Trainer),
        )
    MissionCrewView(
        enabled = true,
        participants = participants,
        onAddOperator = {},
        onRemoveOperator = { _, _ -> },
    )
}
