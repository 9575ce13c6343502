/*
 * Hosts the LAANC log list and detail screens in one NavHost with no transition animations.
 * Tapping a list item pushes a typed Detail route carrying the item's id and title, and the detail
 * screen pops itself to go back.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.navigation

import ai.evtalix.aircontrol2.feature.laanc_logs.view.detail.LaancDetailView
import ai.evtalix.aircontrol2.feature.laanc_logs.view.detail.LaancDetailViewModel
import ai.evtalix.aircontrol2.feature.laanc_logs.view.list.LaancListView
import ai.evtalix.aircontrol2.feature.laanc_logs.view.list.LaancLogViewModel
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

@Composable
fun LaancLogNavigation(
    navHostController: NavHostController,
    onNavigateBack: () -> Unit,
) {
    // Both view models are obtained outside NavHost, so they belong to this composable's owner
    // rather than a back stack entry, and every detail visit reuses the same detail model.
    val model: LaancLogViewModel = hiltViewModel()
    val detailModel: LaancDetailViewModel = hiltViewModel()
    NavHost(
        navController = navHostController,
        startDestination = LaancLogScreen.List.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        composable(route = LaancLogScreen.List.route) {
            // The trailing lambda is the item click handler.
            LaancListView(model, onNavigateBack) { item ->
                navHostController.navigate(LaancLogScreen.Detail(item.id, item.title))
            }
        }
        composable<LaancLogScreen.Detail> { backStack ->
            val detail = backStack.toRoute<LaancLogScreen.Detail>()
            LaancDetailView(detailModel, { navHostController.popBackStack() }, detail.id, detail.title)
        }
    }
}
