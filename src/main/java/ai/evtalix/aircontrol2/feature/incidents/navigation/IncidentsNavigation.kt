/*
 * Wires the incidents feature into one navigation graph: a list, a detail screen, an editor used
 * both to create and to edit, and three picker screens that hand a result back to the editor. The
 * list and pickers are registered by string route, while detail, edit and location use typed route
 * classes whose fields are read back with toRoute. Each picker saves its result under a string key
 * and pops itself. The editor reads those keys and merges any result into its editable detail, so
 * the keys used on the saving and reading sides must stay identical.
 */
package ai.evtalix.aircontrol2.feature.incidents.navigation

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.view.DocumentsViewModel
import ai.evtalix.aircontrol2.feature.documents.view.EditDocumentsViewModel
import ai.evtalix.aircontrol2.feature.incidents.model.AircraftSearchItem
import ai.evtalix.aircontrol2.feature.incidents.model.navigation.MapLocationResponse
import ai.evtalix.aircontrol2.feature.incidents.model.navigation.SelectIncidentCrewResponse
import ai.evtalix.aircontrol2.feature.incidents.model.updateFromSearches
import ai.evtalix.aircontrol2.feature.incidents.view.detail.IncidentDetailView
import ai.evtalix.aircontrol2.feature.incidents.view.detail.IncidentDetailViewModel
import ai.evtalix.aircontrol2.feature.incidents.view.edit.IncidentEdit
import ai.evtalix.aircontrol2.feature.incidents.view.edit.IncidentEditViewModel
import ai.evtalix.aircontrol2.feature.incidents.view.list.IncidentsIndexView
import ai.evtalix.aircontrol2.feature.incidents.view.list.IncidentsIndexViewModel
import ai.evtalix.aircontrol2.feature.incidents.view.search.AircraftSearchViewModel
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectAircraftResponse
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.ui.widgets.base_search.view.SearchView
import ai.evtalix.aircontrol2.ui.widgets.crew_search.view.CrewSearchView
import ai.evtalix.aircontrol2.ui.widgets.crew_search.view.CrewSearchViewModel
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.model.MapLocationModel
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation.MapLocationSelector
import ai.evtalix.aircontrol2.util.ext.getObjectFromBackstack
import ai.evtalix.aircontrol2.util.ext.saveObjectToBackstack
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.mapbox.geojson.Point
import java.util.UUID

/**
 * The caller's onNavigateBack goes only to the list screen, so leaving the whole flow from its
 * start destination is up to the caller. Every other back action pops this graph's own stack.
 */
@Composable
fun IncidentsNavigation(
    navHostController: NavHostController,
    onNavigateBack: () -> Unit
) {
    // Both transitions are None, so destinations swap without animation.
    NavHost(
        navController = navHostController,
        startDestination = IncidentsScreen.Index.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {

        // The scroll state is remembered inside this destination's composition and is handed to
        // the list view.
        composable(IncidentsScreen.Index.route) {
            val state = rememberLazyListState()
            IncidentsIndexView(
                incidentsIndexListener = hiltViewModel<IncidentsIndexViewModel>(),
                scrollState = state,
                onItemClick = { itemId, requestId, offlineRecordId ->
                    navHostController.navigate(
                        IncidentsScreen.Detail(itemId, requestId, offlineRecordId)
                    )
                },
                onAddItem = {
                    navHostController.navigate(
                        IncidentsScreen.Edit(null, null, UUID.randomUUID().toString())
                    )
                },
                onNavigateBack = onNavigateBack
            )
        }

        composable<IncidentsScreen.Detail> { navBackStackEntry ->
            val dt = navBackStackEntry.toRoute<IncidentsScreen.Detail>()
            // hiltViewModel inside a NavHost destination is scoped to that back stack entry, so
            // each Detail entry on the stack gets its own view models.
            val incidentDetailViewModel = hiltViewModel<IncidentDetailViewModel>()
            val documentsViewModel = hiltViewModel<DocumentsViewModel>()
            // This runs on every recomposition of the destination and passes the id taken from the
            // route.
            incidentDetailViewModel.setDetailId(dt.id)
            // Documents are looked up by requestId and offlineRecordId under the INCIDENTS
            // category. The editor uses the same pair, so both screens address the same files.
            documentsViewModel.setDetailRequestId(dt.requestId, dt.offlineRecordId, FileCategoryEntity.INCIDENTS)
            IncidentDetailView(
                incidentDetailListener = incidentDetailViewModel,
                documentViewModelListener = documentsViewModel,
                onNavigateBack = navHostController::popBackStack,
                onEdit = {
                    navHostController.navigate(
                        IncidentsScreen.Edit(dt.id, dt.requestId, dt.offlineRecordId)
                    )
                },
                detailId = dt.id
            )
        }

        // Serves both create and edit. The list passes a null id, a null requestId and a fresh
        // random UUID as offlineRecordId. Detail passes its own three values unchanged.
        composable<IncidentsScreen.Edit> { backStackEntry ->
            val dt = backStackEntry.toRoute<IncidentsScreen.Edit>()
            val editDocumentsViewModel = hiltViewModel<EditDocumentsViewModel>()
            // For a new incident the requestId is null, so its files are tied only to the offline
            // record id generated on the list screen.
            editDocumentsViewModel.setDetailRequestId(dt.requestId, dt.offlineRecordId, FileCategoryEntity.INCIDENTS)
            val incidentEditViewModel = hiltViewModel<IncidentEditViewModel>()
            // Reads the location saved by SelectLocation under "mapLocationResponse". The value is
            // null when no location has been returned.
            val mapLocationResponse: MapLocationResponse? = navHostController.getObjectFromBackstack(
                "mapLocationResponse",
                null,
                MapLocationResponse::class.java
            )
            // Reads the aircraft written by the SelectAircraft destination under the same
            // "selectedAircraft" key.
            val selectedAircraft: SelectAircraftResponse? = navHostController.getObjectFromBackstack(
                "selectedAircraft",
                null,
                SelectAircraftResponse::class.java
            )
            // The crew picker saves under "selectedOperator", not under a name matching its route,
            // so both places must change together.
            val selectedOperatorResponse: SelectIncidentCrewResponse? =
                navHostController.getObjectFromBackstack(
                    "selectedOperator",
                    null,
                    SelectIncidentCrewResponse::class.java
                )

            // Keyed on the three results, so this block reruns whenever any of them changes, such
            // as after a picker pops back. updateFromSearches receives all three values together,
            // including any that are still null.
            LaunchedEffect(mapLocationResponse, selectedAircraft, selectedOperatorResponse){
                val model = incidentEditViewModel.editableDetail.value?.updateFromSearches(
                    mapLocationResponse,
                    selectedOperatorResponse,
                    selectedAircraft
                )
                // If editableDetail is still null, the result is not applied in this run. The
                // block only runs again when one of the three keys changes.
                if(model != null){
                    incidentEditViewModel.update(model)
                }
            }

            IncidentEdit(
                detailId = dt.id,
                offlineResourceId = dt.offlineRecordId,
                incidentEditListener = incidentEditViewModel,
                documentsViewModelListener = editDocumentsViewModel,
                onNavigateBack = navHostController::popBackStack,
                onNavigateToDetail = { id ->
                    navHostController.navigate(IncidentsScreen.Detail(id.id, id.requestId, id.offlineId)){
                        // popUpTo the list, not inclusive, removes every entry above the list
                        // before pushing the new Detail. For example, List→Detail→Edit becomes
                        // List→Detail(saved), so going back from the saved incident returns to the
                        // list rather than to the editor or an older detail.
                        popUpTo(IncidentsScreen.Index.route){
                            inclusive = false
                        }
                    }
                },
                onNavigateToMapPicker = { latLong, address ->
                    navHostController.navigate(
                        IncidentsScreen.SelectLocation(
                            lat = latLong?.latitude()?.toString(),
                            long = latLong?.longitude()?.toString(),
                            address = address
                        )
                    )
                },
                onNavigateToCrewPicker = {
                    navHostController.navigate(
                        IncidentsScreen.SelectCrew.route
                    )
                },
                onNavigateToAircraftPicker = {
                    navHostController.navigate(
                        IncidentsScreen.SelectAircraft.route
                    )
                },
            )
        }

        // The coordinates travel in the route as nullable strings and are parsed back to Double
        // here.
        composable<IncidentsScreen.SelectLocation> { backStackEntry ->
            val data = backStackEntry.toRoute<IncidentsScreen.SelectLocation>()
            val longitude = data.long?.toDouble()
            val latitude = data.lat?.toDouble()
            // A Point is built only when both coordinates are present. If either is null, the
            // picker starts with no point.
            val point = if (longitude != null && latitude != null) {
                Point.fromLngLat(longitude, latitude)
            } else {
                null
            }
            // The confirmed point and address are saved before popping, so the result is already
            // stored under "mapLocationResponse" when the Edit destination composes again and
            // reads that key.
            MapLocationSelector(
                location = MapLocationModel(point),
                onConfirmPoint = { point, address ->
                    navHostController.saveObjectToBackstack(
                        key = "mapLocationResponse",
                        data = MapLocationResponse(point, address)
                    )
                    navHostController.popBackStack()
                },
                onCancel = navHostController::popBackStack
            )
        }

        // Crew picker with custom search turned off. It returns to the editor either with a
        // selection or, on back, with nothing saved.
        composable(
            route = IncidentsScreen.SelectCrew.route
        ) {
            // Only the selected user's id, first name and last name are copied into the response
            // read by the editor.
            CrewSearchView(
                crewSearchListener = hiltViewModel<CrewSearchViewModel>(),
                onCrewSelected = { user ->
                    navHostController.saveObjectToBackstack(
                        key = "selectedOperator",
                        data = SelectIncidentCrewResponse(
                            id = user.id,
                            firstName = user.firstName,
                            lastName = user.lastName
                        )
                    )
                    navHostController.popBackStack()
                },
                customSearchEnabled = false,
                onBack = {
                    navHostController.popBackStack()
                }
            )
        }

        // Aircraft picker built on the generic search widget, titled with the aircraft string
        // resource.
        composable(
            route = IncidentsScreen.SelectAircraft.route
        ) {
            // onSelected casts the result to AircraftSearchItem, so AircraftSearchViewModel must
            // only produce that type; any other item would throw a ClassCastException. Its five
            // fields are copied into a SelectAircraftResponse, a type from the maintenance feature
            // that the editor reads back under "selectedAircraft".
            SearchView(
                title = stringResource(id = R.string.aircraft),
                basicSearchListener = hiltViewModel<AircraftSearchViewModel>(),
                onSelected = { searchResult ->
                    val res = searchResult as AircraftSearchItem
                    navHostController.saveObjectToBackstack(
                        key = "selectedAircraft",
                        data = SelectAircraftResponse(
                            aircraftId = res.id,
                            identifier = res.identifier,
                            manufacturer = res.manufacturer,
                            model = res.model,
                            type = res.type
                        )
                    )
                    navHostController.popBackStack()
                },
                onBack = {
                    navHostController.popBackStack()
                }
            )
        }
    }
}
