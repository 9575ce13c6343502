package ai.evtalix.aircontrol2.feature.connections.view.list

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle
import ai.evtalix.aircontrol2.feature.connections.paging.ConnectionsRemoteMediator
import ai.evtalix.aircontrol2.feature.connections.repository.ConnectionsRepositoryImp
import ai.evtalix.aircontrol2.feature.connections.room.model.ConnectionEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The connections list, its view model made as Hilt makes it: the app's account repository and the
 * connections repository joined as di/AppModule joins it (Room paging behind the remote mediator),
 * for a signed-in profile. The device starts offline (nothing reports a network), so the mediator asks
 * no server and the list pages the stored connections; online, it asks the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionsIndexViewModelTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun offline() {
        AndroidKeyStoreStandIn.install()
        assertFalse(entry.networkConnectionService().connectionStatus.value)
    }

    private fun viewModel(): ConnectionsIndexViewModel {
        val database = entry.evtalixDatabase()
        val mediator = ConnectionsRemoteMediator(database, entry.evtalixApiService(), entry.networkConnectionService(), entry.accountRepository())
        return ConnectionsIndexViewModel(entry.accountRepository(), ConnectionsRepositoryImp(database, 15, mediator))
    }

    private fun connection(uuid: String, profileId: Int, handle: String, first: String?, last: String?) = ConnectionEntity(
        uuid = uuid, localAccountId = SignedInProfile.ACCOUNT_ID.toLong(), localUserId = profileId.toLong(), requestId = 1,
        accountId = 70, userId = 30, connectionTypeId = null, connectionTypeHandle = handle, status = "enabled",
        token = "tok-$uuid", createdAt = 0, updatedAt = 0, attachedUserRecordId = null,
        attachedUserFirstName = first, attachedUserLastName = last,
    )

    /** The connections that the list shows once it has at least [count]. */
    private fun listed(count: Int): Set<ConnectionItemModel> {
        val viewModel = viewModel()
        val presenter = object : PagingDataPresenter<ConnectionItemModel>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ConnectionItemModel>) = Unit
        }
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.connections.collectLatest { presenter.collectFrom(it) } }
        try {
            return await({ presenter.snapshot().items.toSet() }) { it.size >= count }
        } finally {
            scope.cancel()
        }
    }

    // The signed-in profile's stored connections are listed with the pilot's name and the connection type.
    @Test
    fun listShowsTheProfilesConnections() {
        SignedInProfile.signIn(entry)
        runBlocking(Dispatchers.IO) {
            entry.evtalixDatabase().connectionDao().insertAll(
                listOf(
                    connection("c1", SignedInProfile.PROFILE_ID, "dronetag", "Ada", "Pilot"),
                    connection("c2", SignedInProfile.PROFILE_ID, "no-such-handle", null, "Solo"),
                    connection("c3", SignedInProfile.PROFILE_ID + 1, "autel", "Other", "Profile"),
                )
            )
        }
        assertEquals(
            setOf(
                ConnectionItemModel("c1", "Ada Pilot", ConnectionTypeHandle.DRONETAG, "tok-c1"),
                ConnectionItemModel("c2", "Solo", ConnectionTypeHandle.UNKNOWN, "tok-c2"),
            ),
            listed(2),
        )
    }

    // Online, the list pages the account's enabled connections from the server, with their pilot.
    @Test
    fun onlineListShowsTheAccountsEnabledConnections() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)

        assertEquals(
            setOf("Pat Pilot" to ConnectionTypeHandle.DRONETAG, "Pat Pilot" to ConnectionTypeHandle.AUTEL),
            listed(2).map { it.pilot to it.connectionType }.toSet(),
        )
    }
}
