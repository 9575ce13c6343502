/*
 * Runs the connections flow as a NavHost with type-safe routes, starting at Index, with
 * transitions turned off both ways. A tap on a list item pushes a Detail route that carries the
 * whole ConnectionItemModel; the item is written into the route through
 * CustomNavType.connectionDetailType and read back with toRoute. The list's view model and scroll
 * state are handed into Index from above the host.
 */
package ai.evtalix.aircontrol2.feature.connections.navigation

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.view.detail.ConnectionDetailScreen
import ai.evtalix.aircontrol2.feature.connections.view.detail.ConnectionDetailViewModel
import ai.evtalix.aircontrol2.feature.connections.view.list.ConnectionsIndexScreen
import ai.evtalix.aircontrol2.feature.connections.view.list.ConnectionsIndexViewModel
import ai.evtalix.aircontrol2.feature.login.model.CustomNavType
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable

/**
 * The connections list and, on a tap, the detail of one connection. Leaving the detail goes back
 * to the list; leaving from the list calls navigateUp.
 */
@Composable
internal fun ConnectionsNavigation(
    navController: NavHostController,
    navigateUp: () -> Unit,
) {
    // Resolved outside the NavHost, so the list keeps its pages and scroll across a detail visit.
    val indexViewModel: ConnectionsIndexViewModel = hiltViewModel()
    val scrollState = rememberLazyListState()
    NavHost(
        navController = navController,
        startDestination = ConnectionsScreen.Index,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        composable<ConnectionsScreen.Index> {
            ConnectionsIndexScreen(
                viewModel = indexViewModel,
                scrollState = scrollState,
                onItemClick = { item -> navController.navigate(ConnectionsScreen.Detail(item)) },
            )
        }
        // Navigation has no built-in type for ConnectionItemModel; this typeMap entry is what lets
        // Detail be written to and read from its route.
        composable<ConnectionsScreen.Detail>(
            typeMap = mapOf(typeOf<ConnectionItemModel>() to CustomNavType.connectionDetailType)
        ) { backStackEntry ->
            val screen = backStackEntry.toRoute<ConnectionsScreen.Detail>()
            // Owned by the Detail back stack entry, so each push gets its own view model, cleared
            // when that entry is popped.
            val detailViewModel: ConnectionDetailViewModel = hiltViewModel()
            // popBackStack returns false when there was nothing to pop, and then the exit is
            // handed to the caller through navigateUp.
            ConnectionDetailScreen(
                connectionItem = screen.item,
                viewModel = detailViewModel,
                onNavigateBack = {
                    if (!navController.popBackStack()) navigateUp()
                },
            )
        }
    }
}

@Serializable
internal sealed class ConnectionsScreen {
    @Serializable
    data object Index : ConnectionsScreen()

    @Serializable
    data class Detail(val item: ConnectionItemModel) : ConnectionsScreen()
}
