/*
 * Provides a bottom sheet for adding an operator to a mission. MissionOperatorSheet draws a scrim
 * that follows the sheet's drag progress and removes from the search results anyone who is already
 * a participant. It passes what is left to AddOperatorSheet, which shows a role dropdown above an
 * autocomplete search field. When a result is picked, it is reported back with the role selected
 * at that moment. The outer composable then builds the participant, resets the query through its
 * callback and collapses the sheet. The query, role and lists all belong to the caller, and these
 * composables only report changes through callbacks.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixAutoCompleteTextView
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionRole
import ai.evtalix.aircontrol2.feature.mission.model.getRoleName
import ai.evtalix.aircontrol2.ui.compose.Scrim
import ai.evtalix.aircontrol2.util.ext.toAnnotatedString
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sheets.BottomSheet
import com.dokar.sheets.BottomSheetState
import com.dokar.sheets.DialogSheetBehaviors
import kotlinx.coroutines.launch

/**
 * Wraps AddOperatorSheet with a scrim and participant handling. It holds no state of its own:
 * every input comes from the caller, and each change goes back out through onUserOperatorQuery,
 * onRoleUpdate or onAddParticipant.
 */
@Composable
fun MissionOperatorSheet(
    sheetState: BottomSheetState,
    currentUserId: Int,
    query: String,
    dropdownRole: EvtalixMissionRole,
    missionParticipants: List<EvtalixMissionParticipant>,
    searchOperators: List<EvtalixMissionParticipant>,
    onUserOperatorQuery: (String) -> Unit,
    onRoleUpdate: (EvtalixMissionRole) -> Unit,
    onAddParticipant: (EvtalixMissionParticipant) -> Unit
) {
    // collapse() is a suspend call, so the scrim and item callbacks launch it in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    // The fraction is clamped before scaling, so a dragProgress of 0.5 gives 0.1 and a progress of
    // 1.4 still gives 0.2.
    Scrim(
        visible = sheetState.visible,
        onClose = {
            scope.launch {
                sheetState.collapse()
            }
        },
        fraction = {
            // scrims opacity can only be 20% maximum.
            sheetState.dragProgress.coerceIn(0f, 1f) * 0.2f
        },
        color = Color.Black
    )

    // Only offer operators who aren't mission participants yet.
    val filteredItems = searchOperators.filter { operator ->
        missionParticipants.none { it.user_id == operator.user_id }
    }

    // The new participant copies only the id and names from the search result and takes the role
    // passed to the click callback. The query is then reset to an empty string before the sheet
    // collapses.
    AddOperatorSheet(
        sheetState = sheetState,
        currentUserId = currentUserId,
        searchQuery = query,
        results = filteredItems,
        participants = missionParticipants,
        onSearch = onUserOperatorQuery,
        selectedRole = dropdownRole,
        onUpdateRole = { onRoleUpdate(it) },
        onItemClick = { operator, role ->
            onAddParticipant(
                EvtalixMissionParticipant(
                    user_id = operator.user_id,
                    firstname = operator.firstname,
                    lastname = operator.lastname,
                    role = role
                )
            )
            onUserOperatorQuery("")
            scope.launch {
                sheetState.collapse()
            }
        }
    )
}

/**
 * Renders the sheet's contents: a role picker and a user search whose first prediction is
 * highlighted and also taken when the field is dismissed. Every pick is forwarded as the operator
 * together with the currently selected role.
 */
@Composable
fun AddOperatorSheet(
    modifier: Modifier = Modifier,
    sheetState: BottomSheetState,
    currentUserId: Int,
    searchQuery: String,
    results: List<EvtalixMissionParticipant>,
    participants: List<EvtalixMissionParticipant>,
    onSearch: (String) -> Unit = {},
    selectedRole: EvtalixMissionRole,
    onUpdateRole: (EvtalixMissionRole) -> Unit,
    onItemClick: (EvtalixMissionParticipant, EvtalixMissionRole) -> Unit = { _, _ -> }
) {
    val focusRequester = remember { FocusRequester() }
    // The context is used to turn roles into display names, both for the dropdown keys and for the
    // selected label.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Disabled; the scrim handles dismissal.
    BackHandler(enabled = false) {
        scope.launch {
            sheetState.collapse()
        }
    }

    // configuredParticipants holds the roles held by anyone, while currentUserParticipants holds
    // only the current user's roles.
    val configuredParticipants: List<EvtalixMissionRole> = participants.map { it.role }
    val currentUserParticipants = participants
        .filter { it.user_id == currentUserId }
        .map { it.role }
    // For example, with display roles [A, B, C] and a current user holding A, the default is B
    // even if another participant already holds B. If the current user holds A, B and C, the first
    // role nobody holds is used instead. If every role is held, VisualObserver is used.
    val displayRoles = EvtalixMissionDefaults.defaultMissionParticipantRoles
    // Prefer a role the current user doesn't hold yet, then one no participant holds.
    val defaultRole: EvtalixMissionRole =
        displayRoles.firstOrNull { it !in currentUserParticipants }
            ?: displayRoles.firstOrNull { it !in configuredParticipants }
            ?: EvtalixMissionRole.VisualObserver // fallback when every role is taken.

    // Maps each display name to its role, remembered per displayRoles. If two roles resolve to the
    // same name, associateBy keeps the later one, so only one entry appears.
    val items by remember(displayRoles) {
        mutableStateOf(
            displayRoles.associateBy { role ->
                role.getRoleName(context)
            }
        )
    }

    // The sheet's own dimming is off, so any dimming must come from a scrim such as the one
    // MissionOperatorSheet draws. The soft-input mode asks the dialog window to show the keyboard.
    BottomSheet(
        state = sheetState,
        modifier = modifier.fillMaxHeight(),
        backgroundColor = MaterialTheme.colorScheme.surface,
        maxDimAmount = 0f,
        behaviors = DialogSheetBehaviors(
            dialogWindowSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                )
                .fillMaxSize()
                .wrapContentSize(Alignment.TopCenter)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The dropdown works in display names. A name that is missing from the map falls
                // back to defaultRole rather than leaving the role unchanged.
                ItemDropDown(
                    list = items.keys.toList(),
                    selected = selectedRole.getRoleName(context),
                    onChange = {
                        onUpdateRole(items[it] ?: defaultRole)
                    }
                )

                // Index 0 marks the first prediction. It gets the surfaceVariant background and is
                // the one chosen on dismiss.
                val defaultIdx = 0
                // onDismiss uses getOrNull, so dismissing with no results adds nobody. The
                // highlight compares user_id, so any row sharing the first result's id is also
                // highlighted.
                EvtalixAutoCompleteTextView(
                    modifier = Modifier.focusRequester(focusRequester),
                    query = searchQuery,
                    selectedIndex = R.string.search_users,
                    onQueryChange = onSearch,
                    predictions = results,
                    onDismiss = {
                        results.getOrNull(defaultIdx)?.let { onItemClick(it, selectedRole) }
                    },
                    onItemClick = { onItemClick(it, selectedRole) },
                    itemContent = { item ->
                        val bgColor = if (item.user_id == results[defaultIdx].user_id)
                            MaterialTheme.colorScheme.surfaceVariant
                        else
                            MaterialTheme.colorScheme.surface

                        val text = item.getFullName(firstNameLast = true)

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .background(bgColor)
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.CenterStart)
                        ) {
                            // Builds the row text with bold as the highlight style for the current
                            // search query.
                            val annotatedString = text.toAnnotatedString(
                                query = searchQuery,
                                highlightStyle = SpanStyle(fontWeight = FontWeight.Bold),
                            )

                            Text(
                                text = annotatedString,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .padding(10.dp)
                                    .wrapContentSize(Alignment.CenterStart)
                            )
                        }
                    }
                )

            }
        }
    }
}
