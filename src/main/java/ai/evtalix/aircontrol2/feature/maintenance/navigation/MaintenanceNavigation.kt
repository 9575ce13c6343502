/*
 * Builds the navigation graph for the maintenance feature: an index list, a detail screen, an edit
 * screen and four picker screens for aircraft, crew, incident and flight. Index, detail and edit
 * pass a record id, a request id and an offline id to each other through typed routes. Pickers do
 * not return values directly. Each one stores a response object through saveObjectToBackstack
 * under a string key and then pops back. The edit destination reads those same four keys and
 * merges whatever is present into the edit view model's editable detail, so each key string
 * written by a picker must match the one read in the edit destination.
 */
package ai.evtalix.aircontrol2.feature.maintenance.navigation

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.view.DocumentsViewModel
import ai.evtalix.aircontrol2.feature.documents.view.EditDocumentsViewModel
import ai.evtalix.aircontrol2.feature.incidents.model.AircraftSearchItem
import ai.evtalix.aircontrol2.feature.incidents.view.search.AircraftSearchViewModel
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceFlightSearch
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceIncidentRecord
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectAircraftResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectFlightResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectIncidentResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectMaintenanceCrewResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.updateFromSearches
import ai.evtalix.aircontrol2.feature.maintenance.view.detail.MaintenanceDetailView
import ai.evtalix.aircontrol2.feature.maintenance.view.detail.MaintenanceDetailViewModel
import ai.evtalix.aircontrol2.feature.maintenance.view.edit.MaintenanceEditView
import ai.evtalix.aircontrol2.feature.maintenance.view.edit.MaintenanceEditViewModel
import ai.evtalix.aircontrol2.feature.maintenance.view.list.MaintenanceIndexView
import ai.evtalix.aircontrol2.feature.maintenance.view.list.MaintenanceIndexViewModel
import ai.evtalix.aircontrol2.feature.maintenance.view.search.FlightSearchViewModel
import ai.evtalix.aircontrol2.feature.maintenance.view.search.IncidentSearchViewModel
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.ui.widgets.base_search.view.SearchView
import ai.evtalix.aircontrol2.ui.widgets.crew_search.view.CrewSearchView
import ai.evtalix.aircontrol2.ui.widgets.crew_search.view.CrewSearchViewModel
import ai.evtalix.aircontrol2.util.ext.getObjectFromBackstack
import ai.evtalix.aircontrol2.util.ext.saveObjectToBackstack

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import java.util.UUID

/**
 * onNavigateBack leaves the whole maintenance graph; it is handed only to the index screen, so
 * going back from the list exits the feature while every other screen pops within this NavHost.
 */
@Composable
fun MaintenanceNavigation(
    navHostController: NavHostController,
    onNavigateBack: () -> Unit
) {
    // Enter and exit transitions are both None, so destinations swap without animation; the graph
    // opens on the index list.
    NavHost(
        navController = navHostController,
        startDestination = MaintenanceScreen.Index.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        // Index and the aircraft, incident and flight pickers use string routes, while Detail,
        // Edit and SelectCrew are typed routes whose arguments are decoded with toRoute.
        composable(MaintenanceScreen.Index.route) {
            val state = rememberLazyListState()
            // onAddItem opens Edit with a null id and null request id plus a freshly generated
            // random UUID as the offline id, so a new record has a client-side identifier before
            // any server id exists.
            MaintenanceIndexView(
                maintenanceIndexListener = hiltViewModel<MaintenanceIndexViewModel>(),
                scrollState = state,
                onItemClick = { recordId, requestId, offlineId ->
                    navHostController.navigate(MaintenanceScreen.Detail(recordId, requestId, offlineId))
                },
                onAddItem = { navHostController.navigate(
                    MaintenanceScreen.Edit(
                        null, null, UUID.randomUUID().toString())
                ) },
                onNavigateBack = onNavigateBack
            )
        }

        // The detail route carries id, requestId and offlineRecordId.
        composable<MaintenanceScreen.Detail> { backStack ->
            val detailId = backStack.toRoute<MaintenanceScreen.Detail>()
            val detailViewModel: MaintenanceDetailViewModel = hiltViewModel()
            val documentsViewModel = hiltViewModel<DocumentsViewModel>()
            // These setters sit in the composable body rather than in an effect, so they run again
            // on each recomposition; hiltViewModel keeps the same view model instances for this
            // back stack entry, and the repeated calls carry the same ids.
            detailViewModel.setDetailId(detailId.id)
            // Documents are looked up by request id and offline id together and limited to the
            // MAINTENANCE category, so a record that exists only offline can still show its files.
            documentsViewModel.setDetailRequestId(
                detailId.requestId, detailId.offlineRecordId, FileCategoryEntity.MAINTENANCE)
            MaintenanceDetailView(
                onNavigateBack = {
                    navHostController.popBackStack()
                },
                onEdit = {
                    navHostController.navigate(MaintenanceScreen.Edit(
                        detailId.id, detailId.requestId, detailId.offlineRecordId
                    ))
                },
                maintenanceDetailListener = detailViewModel,
                documentViewModelListener = documentsViewModel
            )
        }

        // For a new record params.id and params.requestId are null and only offlineRecordId is
        // set, as built by onAddItem on the index screen.
        composable<MaintenanceScreen.Edit> { backStack ->
            val params = backStack.toRoute<MaintenanceScreen.Edit>()
            val editDocumentsViewModel: EditDocumentsViewModel = hiltViewModel()
            editDocumentsViewModel.setDetailRequestId(
                params.requestId, params.offlineRecordId, FileCategoryEntity.MAINTENANCE)
            val editViewModel: MaintenanceEditViewModel = hiltViewModel()
            // Each of these four reads looks for a picker result under its key and yields null
            // when no picker has stored one yet; the class is passed explicitly alongside the
            // generic type.
            val selectedFlightResult = navHostController.getObjectFromBackstack<SelectFlightResponse?>(
                key = "selectedFlight",
                defaultValue = null,
                ofClass = SelectFlightResponse::class.java
            )
            val selectedIncidentResult = navHostController.getObjectFromBackstack<SelectIncidentResponse?>(
                key = "selectedIncident",
                defaultValue = null,
                ofClass = SelectIncidentResponse::class.java
            )
            val selectedAircraftResult = navHostController.getObjectFromBackstack<SelectAircraftResponse?>(
                key = "selectedAircraft",
                defaultValue = null,
                ofClass = SelectAircraftResponse::class.java
            )
            val selectedOperatorResult = navHostController.getObjectFromBackstack<SelectMaintenanceCrewResponse?>(
                key = "selectedOperator",
                defaultValue = null,
                ofClass = SelectMaintenanceCrewResponse::class.java
            )
            // The effect is keyed on all four results, so it runs on first composition and again
            // whenever any picker result changes; each run merges all four, including results
            // already applied, into the current detail.
            LaunchedEffect(
                selectedFlightResult,
                selectedIncidentResult,
                selectedAircraftResult,
                selectedOperatorResult
            ) {
                // If the editable detail has not loaded yet, the results are skipped, and they are
                // not applied again until one of the four keys changes.
                editViewModel.editableDetail.value?.let {
                    val updatedDetail = it.updateFromSearches(
                        selectedAircraftResult, selectedFlightResult, selectedIncidentResult, selectedOperatorResult)
                    editViewModel.update(updatedDetail)
                }
            }
            // The value passed to onNavigateToCrew travels in the SelectCrew route and is copied
            // into the response's type field, so the edit screen can tell which request a crew
            // selection answers.
            MaintenanceEditView(
                detailId = params.id,
                offlineResourceId = params.offlineRecordId,
                maintenanceEditListener = editViewModel,
                documentsViewModelListener = editDocumentsViewModel,
                onNavigateBack = { navHostController.popBackStack() },
                onNavigateToAircraft = {
                    navHostController.navigate(MaintenanceScreen.SelectAircraft.route)
                },
                onNavigateToIncident = {
                    navHostController.navigate(MaintenanceScreen.SelectIncident.route)
                },
                onNavigateToFlight = {
                    navHostController.navigate(MaintenanceScreen.SelectFlight.route)
                },
                onNavigateToDetail = {
                    navHostController.navigate(
                        MaintenanceScreen.Detail(it.id, it.requestId, it.offlineId)
                    ) {
                        // Popping up to Index with inclusive false removes everything above the
                        // list before pushing the new detail, so Index → Detail → Edit becomes
                        // Index → Detail and back returns to the list, not to the editor.
                        popUpTo(MaintenanceScreen.Index.route) { inclusive = false }
                    }
                },
                onNavigateToCrew = {
                    navHostController.navigate(MaintenanceScreen.SelectCrew(it))
                }
            )
        }

        // The generic SearchView returns an untyped item, which is cast to AircraftSearchItem. Its
        // id, identifier, type, model and manufacturer are copied into a SelectAircraftResponse
        // under selectedAircraft, and popping back to Edit lets the keyed effect pick the value
        // up.
        composable(MaintenanceScreen.SelectAircraft.route) {
            SearchView(
                title = stringResource(R.string.aircraft),
                basicSearchListener = hiltViewModel<AircraftSearchViewModel>(),
                onSelected = { item ->
                    val aircraft = item as AircraftSearchItem
                    navHostController.saveObjectToBackstack(
                        key = "selectedAircraft",
                        data = SelectAircraftResponse(
                            aircraftId = aircraft.id,
                            identifier = aircraft.identifier,
                            type = aircraft.type,
                            model = aircraft.model,
                            manufacturer = aircraft.manufacturer
                        )
                    )
                    navHostController.popBackStack()
                },
                onBack = { navHostController.popBackStack() }
            )
        }

        // The type argument from the route is echoed back unchanged in the response. Only the
        // chosen operator's id and names come from the selection.
        composable<MaintenanceScreen.SelectCrew> { backStack ->
            val params = backStack.toRoute<MaintenanceScreen.SelectCrew>()
            val crewListener = hiltViewModel<CrewSearchViewModel>()
            // customSearchEnabled is true here. The result is stored under selectedOperator, the
            // key the edit destination reads for crew.
            CrewSearchView(
                crewSearchListener = crewListener,
                onCrewSelected = {
                    val result = SelectMaintenanceCrewResponse(
                        type = params.type,
                        operatorId = it.id,
                        firstName = it.firstName,
                        lastName = it.lastName
                    )
                    navHostController.saveObjectToBackstack("selectedOperator", result)
                    navHostController.popBackStack()
                },
                customSearchEnabled = true,
                onBack = { navHostController.popBackStack() }
            )
        }

        // The incident's requestId is converted with toInt and stays null when absent. The offline
        // id is copied as well, so an incident stored only locally can still be linked to the
        // maintenance record.
        composable(MaintenanceScreen.SelectIncident.route) {
            SearchView(
                title = stringResource(R.string.incidents_title),
                basicSearchListener = hiltViewModel<IncidentSearchViewModel>(),
                onSelected = { item ->
                    val incident = item as MaintenanceIncidentRecord
                    navHostController.saveObjectToBackstack(
                        key = "selectedIncident",
                        data = SelectIncidentResponse(
                            incidentId = incident.requestId?.toInt(),
                            incidentName = incident.displayName,
                            incidentOfflineId = incident.offlineId
                        )
                    )
                    navHostController.popBackStack()
                },
                onBack = { navHostController.popBackStack() }
            )
        }

        // The flight id comes from the search item itself. Flight time and first and last name are
        // read from its nested maintenanceFlight and stored under selectedFlight before returning
        // to Edit.
        composable(MaintenanceScreen.SelectFlight.route) {
            SearchView(
                title = stringResource(R.string.flights),
                basicSearchListener = hiltViewModel<FlightSearchViewModel>(),
                onSelected = { item ->
                    val flight = item as MaintenanceFlightSearch
                    navHostController.saveObjectToBackstack(
                        key = "selectedFlight",
                        data = SelectFlightResponse(
                            flightId = flight.id,
                            flightTime = flight.maintenanceFlight.flightTime,
                            firstName = flight.maintenanceFlight.firstName,
                            lastName = flight.maintenanceFlight.lastName
                        )
                    )
                    navHostController.popBackStack()
                },
                onBack = { navHostController.popBackStack() }
            )
        }
    }
}
