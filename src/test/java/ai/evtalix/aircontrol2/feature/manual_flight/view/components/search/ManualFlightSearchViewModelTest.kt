package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepositoryImpl
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepositoryImp
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItemType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile

import dagger.hilt.android.EntryPointAccessors

import java.util.Base64

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The equipment search screen of a manual flight, offline as under the host: the app's own manual flight
 * repository and equipment service over its Room cache, for a pilot signed in to account 1 as profile 2.
 */
@RunWith(RobolectricTestRunner::class)
class ManualFlightSearchViewModelTest {

    @Before
    fun signedInPilot() {
        AndroidKeyStoreStandIn.install()
        signIn()
    }

    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    private val viewModel by lazy {
        ManualFlightSearchViewModel(entryPoint.manualFlightRepository(), entryPoint.accountRepository(),
            entryPoint.evtalixDatabase(), entryPoint.gson())
    }

    /** Signs a pilot (account 1, profile 2) in through the app's own token, account and profile stores. */
    private fun signIn() {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val idToken = listOf("{\"alg\":\"none\"}", "{\"sub\":\"$SUB\",\"exp\":4102444800}")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".sig"
        val database = entryPoint.evtalixDatabase()
        runBlocking(Dispatchers.IO) {
            entryPoint.tokenService().saveTokens(idToken, idToken, "refresh", CognitoHostInfo("client", "host", false, "idp", null), true)
            AccountRepositoryImpl(database).addAccounts(SUB, listOf(Account(1, "Air", "us", 0, 0, null, "en", null, null, null, null)))
            ProfileRepositoryImp(database).insertProfile(SUB, 1,
                EvtalixProfile(2, 1, SUB, "Pat", "Pilot", "en", null, null, null, null, null, null, null))
            ProfileRepositoryImp(database).setSelectedProfileAccountId(SUB, 1)
        }
        setActiveUser(SUB)
    }

    private fun setActiveUser(sub: String?) {
        runBlocking(Dispatchers.IO) { entryPoint.tokenService().saveActiveUser(sub) }
        await({ entryPoint.accountRepository().userState.value }) { (it != null) == (sub != null) }
    }

    private fun aircraft(id: Int, identifier: String?, model: String?) = AircraftEquipmentEntity(
        localUUID = "a-$id", id = id, localAccountId = 1, localUserId = 2, accountId = 1, userId = 2,
        identifier = identifier, airworthy = true, faaDroneId = null, manufacturer = "DJI", model = model,
        aircraftType = null, registrationExpiration = null, serialNumber = null, internalSerialNumber = null,
        weightInGrams = null, firmwareVersion = null, createdAt = null, updatedAt = null, retired = false,
        remoteId = null, remoteIdType = null, remoteIdRegistered = null, recentSelectionTimestamp = null,
    )

    private fun battery(id: Int, identifier: String?, model: String?) = BatteryEquipmentEntity(
        localUUID = "b-$id", id = id, localAccountId = 1, localUserId = 2, accountId = 1, userId = 2,
        capacity = null, chargeRemaining = null, chemistry = null, crating = null, createdAt = null, cycles = null,
        deepCycleDate = null, lastFlown = null, degradation = null, firmware = null, identifier = identifier,
        internalSerialNumber = null, maxCapacity = null, maxVoltage = null, minVoltage = null, maxTemp = null,
        minTemp = null, manufacturer = null, model = model, retired = false, serialNumber = null, source = null,
        recentSelectionTimestamp = null,
    )

    private fun found(): List<Int>? = (viewModel.searchResults.value as? EquipmentSearchResponse.Success)?.list
        ?.map { (it as? AircraftItem)?.id ?: (it as BatteryItem).id }

    private fun recentIds() = viewModel.recentSelections.value.map { (it as? AircraftItem)?.id ?: (it as BatteryItem).id }

    // Searching finds the aircraft by name; once picked it is offered as a recent selection when the search opens again.
    @Test
    fun pickedAircraftBecomesRecent() {
        val dao = entryPoint.evtalixDatabase().aircraftEquipmentDao()
        runBlocking(Dispatchers.IO) { dao.upsertAll(listOf(aircraft(1, "Alpha", "Mavic 3E"), aircraft(2, "Bravo", "Matrice 30"))) }

        viewModel.search("Alp", SearchType.AIRCRAFT)
        assertEquals(listOf(1), await({ found() }) { it != null })

        viewModel.saveRecentSelection((viewModel.searchResults.value as EquipmentSearchResponse.Success).list.single())
        await({ runBlocking(Dispatchers.IO) { dao.getRecentlySelectedAircraft(1, 2, 5) }.map { it.id } }) { it == listOf(1) }

        viewModel.setSearchType(SearchType.AIRCRAFT)
        assertEquals(listOf(1), await({ recentIds() }) { it.isNotEmpty() })
        assertEquals("Alpha", viewModel.recentSelections.value.single().displayName)
    }

    // An empty search lists every battery of the profile, leaving out those with neither a name nor a model.
    @Test
    fun emptySearchListsNamedBatteries() {
        runBlocking(Dispatchers.IO) {
            entryPoint.evtalixDatabase().batteryEquipmentDao()
                .upsertAll(listOf(battery(1, "B1", null), battery(2, null, "TB30"), battery(3, null, null)))
        }

        viewModel.search("", SearchType.BATTERY)
        assertEquals(setOf(1, 2), await({ found() }) { it != null }!!.toSet())
    }

    // Opening a search with no signed-in pilot loads no recent selections and keeps the shown ones; a new
    // search type after resetUI loads them again.
    @Test
    fun recentsNeedASignedInPilotAndReloadAfterReset() {
        val dao = entryPoint.evtalixDatabase().batteryEquipmentDao()
        runBlocking(Dispatchers.IO) {
            dao.upsertAll(listOf(battery(7, "B7", null)))
            dao.setRecentSelectionTimestamp(accountId = 1, profileId = 2, batteryId = 7, timestamp = 10L)
        }
        viewModel.setSearchType(SearchType.BATTERY)
        assertEquals(listOf(7), await({ recentIds() }) { it.isNotEmpty() })

        setActiveUser(null)
        viewModel.setSearchType(SearchType.AIRCRAFT)
        await({ viewModel.searchType.value!!.hasBeenHandled }) { it }
        assertEquals(listOf(7), recentIds())

        viewModel.resetUI()
        assertTrue(viewModel.recentSelections.value.isEmpty())
        assertEquals(EquipmentSearchResponse.Loading, viewModel.searchResults.value)
        setActiveUser(SUB)
        viewModel.setSearchType(SearchType.BATTERY)
        assertEquals(listOf(7), await({ recentIds() }) { it.isNotEmpty() })
    }

    // The pick handed back to the log screen reads back, through the app's Gson, as the same battery.
    @Test
    fun selectionReadsBackAsTheSameItem() {
        runBlocking(Dispatchers.IO) { entryPoint.evtalixDatabase().batteryEquipmentDao().upsertAll(listOf(battery(4, "B4", "TB65"))) }
        viewModel.search("B4", SearchType.BATTERY)
        val pick = (await({ viewModel.searchResults.value }) { it is EquipmentSearchResponse.Success } as EquipmentSearchResponse.Success)
            .list.single()
        val wrapper = SearchWrapper(FieldItemType.BATTERY, pick)

        assertEquals(wrapper, entryPoint.gson().fromJson(viewModel.serializeSelection(wrapper), SearchWrapper::class.java))
    }

    private companion object {
        const val SUB = "sub-2"
    }
}
