package ai.evtalix.aircontrol2.feature.mission.view.index

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults.Status
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.Presented
import ai.evtalix.aircontrol2.host.StandInPilot

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The missions index, its view model made from the app's repositories as Hilt joins them, for the backend
 * stand-in's signed-in pilot: the missions come from the stand-in through the remote mediator into Room.
 */
@RunWith(RobolectricTestRunner::class)
class MissionIndexViewModelTest {

    private val entry by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // Job: the index lists the account's missions by start, newest first, and a status filter narrows them.
    @Test
    fun indexListsTheAccountsMissionsAndStatusFilterNarrowsThem() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        val viewModel = MissionIndexViewModel(entry.accountRepository(), entry.missionRepository(), entry.locationService(),
            entry.airspaceRepository(), entry.networkConnectionService(), entry.settingsDataStore())

        Presented(viewModel.lazyMissionItems).use { index ->
            assertEquals(listOf("Bridge inspection"), index.awaitItems { it.isNotEmpty() }.map { it.title })
            viewModel.updateFilterState(FilterState(Status.Pending, true))
            viewModel.updateFilterState(FilterState(Status.Completed, true))
            assertEquals(listOf("Roof survey", "Bridge inspection", "Solar farm mapping"), index.awaitItems { it.size == 3 }.map { it.title })

            viewModel.updateFilterState(FilterState(Status.Approved, false))
            viewModel.updateFilterState(FilterState(Status.Completed, false))
            assertEquals(listOf("Roof survey"), index.awaitItems { it.size == 1 }.map { it.title })
        }
    }
}
