/*
 * Hosts the mission tab's three destinations in one NavHost and routes between them: the index
 * opens a mission's detail or the editor with no mission id, the detail opens the editor for its
 * own mission, and a save swaps the editor for the saved mission's detail. The index uses a plain
 * string route, while Detail and Edit are typed routes whose arguments come back through toRoute.
 * Each destination gets its ViewModel from Hilt, scoped to its own back stack entry.
 */
package ai.evtalix.aircontrol2.feature.mission.navigation

import ai.evtalix.aircontrol2.feature.mission.view.detail.MissionDetailScreen
import ai.evtalix.aircontrol2.feature.mission.view.detail.MissionDetailViewModel
import ai.evtalix.aircontrol2.feature.mission.view.edit.MissionEditView
import ai.evtalix.aircontrol2.feature.mission.view.edit.MissionEditViewModel
import ai.evtalix.aircontrol2.feature.mission.view.index.MissionIndexScreen
import ai.evtalix.aircontrol2.feature.mission.view.index.MissionIndexViewModel
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

/**
 * The mission tab: the index, a mission's detail and the editor. onEditModeChange is told true
 * while the editor is on screen and false once it leaves.
 */
@Composable
fun MissionNavigation(
    navController: NavHostController,
    onEditModeChange: (Boolean) -> Unit
) {
    // Destinations switch at once, with no enter or exit animation.
    NavHost(
        navController = navController,
        startDestination = MissionScreen.Index.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {

        // A missing uuid or title is passed on as an empty string, and a new mission opens the
        // editor with a null id.
        composable(MissionScreen.Index.route) {
            MissionIndexScreen(
                missionIndexListener = hiltViewModel<MissionIndexViewModel>(),
                onMissionSelect = { mission ->
                    navController.navigate(
                        MissionScreen.Detail(mission.id, mission.uuid.orEmpty(), mission.title.orEmpty())
                    )
                },
                onCreateMission = {
                    navController.navigate(MissionScreen.Edit(null))
                }
            )
        }

        composable<MissionScreen.Detail> { navBackStackEntry ->
            val detail = navBackStackEntry.toRoute<MissionScreen.Detail>()
            MissionDetailScreen(
                missionDetailListener = hiltViewModel<MissionDetailViewModel>(),
                initialMissionTitle = detail.title,
                missionId = detail.missionId,
                missionUUID = detail.missionUUID,
                onBack = navController::popBackStack,
                onEdit = {
                    navController.navigate(MissionScreen.Edit(detail.missionId))
                }
            )
        }

        composable<MissionScreen.Edit> { navBackStackEntry ->
            val edit = navBackStackEntry.toRoute<MissionScreen.Edit>()
            // Keyed on Unit, so true is sent once when the editor enters composition and false
            // when it leaves, whether by back, by a save or by the whole host going away.
            DisposableEffect(Unit) {
                onEditModeChange(true)
                onDispose { onEditModeChange(false) }
            }
            MissionEditView(
                missionEditListener = hiltViewModel<MissionEditViewModel>(),
                missionId = edit.missionId,
                onBack = navController::popBackStack,
                onSave = { mission ->
                    // The editor is dropped from the stack, so Back from the saved mission's detail
                    // returns to the index.
                    navController.navigate(
                        MissionScreen.Detail(mission.id, mission.uuid.orEmpty(), mission.title.orEmpty())
                    ) {
                        // Pops everything above the index and keeps the index itself, so after a
                        // save Index, Detail(5), Edit(5) becomes Index, Detail(5), with the new
                        // detail on top.
                        popUpTo(MissionScreen.Index.route) {
                            inclusive = false
                        }
                    }
                }
            )
        }
    }
}
