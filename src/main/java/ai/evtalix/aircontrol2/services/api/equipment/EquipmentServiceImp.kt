/*
 * Serves aircraft and battery lists by sending each read to the online or offline equipment
 * service, picked from the connection status at the moment of the call. It also keeps a local Room
 * cache up to date: a background collector watches the connection state and the signed-in user
 * together, and while online with a user it refetches both lists from the API. The refetch
 * replaces the stored rows but keeps their recent-selection timestamps. The search methods turn
 * stored entities into UI items and wrap them in a success or error response.
 */
package ai.evtalix.aircontrol2.services.api.equipment

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toAircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toAircraftFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toBatteryEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toBatteryFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.util.Log

import androidx.room.withTransaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class EquipmentServiceImp(
    private val onlineEquipmentService: OnlineEquipmentService,
    private val offlineEquipmentService: OfflineEquipmentService,
    private val networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    internal val appDatabase: AppDatabase,
    private val evtalixApiService: EvtalixApiService
) : EquipmentService, NetworkEquipmentService {
    /**
     * The getter runs again on every access, so each delegated call reads `connectionStatus.value`
     * afresh. A request made just after the connection drops therefore goes to the offline
     * service.
     */
    private val equipmentService: NetworkEquipmentService
        get() = if (networkConnection.connectionStatus.value) onlineEquipmentService else offlineEquipmentService

    /**
     * SupervisorJob keeps the scope alive if one child coroutine fails. The IO dispatcher keeps
     * network and database work off the main thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        coroutineScope.launch {
            // `combine` emits only after both flows have produced a value, then again whenever
            // either one changes. The empty `collect()` exists only to keep that pipeline running.
            // Each emission that passes both checks starts a full refresh.
            networkConnection.connectionStatus.combine(evtalixAccountRepository.userState) { isConnected, userState ->
                val userAccount = userState?.toAccountData() ?: return@combine
                if (!isConnected) return@combine

                // Equipment is only cached while online
                cacheEquipment(
                    accountId = userAccount.accountId,
                    profileId = userAccount.profileId,
                    token = userAccount.idToken
                )
            }.collect()
        }
    }

    /**
     * Aircraft are refreshed first, then batteries, all inside one try block. If the aircraft step
     * throws, the battery refresh is not attempted. Errors are only logged, so callers never see a
     * failure.
     */
    internal suspend fun cacheEquipment(accountId: Int, profileId: Int, token: String) {
        try {
            // Update Aircraft Cache
            val aircraftResponse = evtalixApiService.getAircraft(
                accountId = accountId,
                userId = profileId,
                authHeader = "Bearer $token"
            )?.body()
            // A null response, body or data list leaves the existing cache as it is. An empty list
            // still runs the delete and so clears the cache for this account and profile.
            aircraftResponse?.data?.let { aircraftList ->
                val aircraftToAdd = mutableListOf<AircraftEquipmentEntity>()
                appDatabase.withTransaction {
                    // Only the up to five rows this DAO query returns supply carried-over
                    // timestamps. A fetched aircraft that is missing from those rows is stored
                    // with whatever timestamp the mapper gives it.
                    val recentlySelectedAircraft = appDatabase.aircraftEquipmentDao()
                        .getRecentlySelectedAircraft(
                            accountId = accountId,
                            profileId = profileId,
                            limit = 5
                        )

                    aircraftList.forEach { aircraft ->
                        val recentAircraft = recentlySelectedAircraft.firstOrNull { it.id == aircraft.id }
                        val entity = aircraft.toAircraftEquipmentEntity(accountId, profileId)
                        aircraftToAdd.add(
                            if (recentAircraft != null) {
                                // The timestamp has to be copied here because the delete below
                                // removes the old row that held it. Without the copy, the
                                // recent-selection order would reset on every refresh.
                                entity.copy(recentSelectionTimestamp = recentAircraft.recentSelectionTimestamp)
                            } else {
                                entity
                            }
                        )
                    }

                    // Once new list is constructed, delete old list and insert new list,
                    // wrapped in a transacation
                    appDatabase.aircraftEquipmentDao().deleteAllAircraft(accountId, profileId)
                    // The delete and upsert run in the same transaction, so a failure part way
                    // rolls back to the previous rows instead of leaving an empty table.
                    appDatabase.aircraftEquipmentDao().upsertAll(aircraftToAdd)
                }
            }

            // Update Battery Cache
            val batteryResponse = evtalixApiService.getBatteries(
                accountId = accountId,
                authHeader = "Bearer $token"
            )?.body()
            batteryResponse?.data?.let { batteryList ->
                val batteriesToAdd = mutableListOf<BatteryEquipmentEntity>()
                appDatabase.withTransaction {
                    // The battery refresh follows the aircraft pattern but carries timestamps from
                    // up to ten rows. The API call for batteries passes no profile ID, yet rows
                    // are still stored and cleared per profile.
                    val recentlySelectedBatteries = appDatabase.batteryEquipmentDao()
                        .getRecentlySelectedBatteries(
                            accountId = accountId,
                            profileId = profileId,
                            limit = 10
                        )

                    batteryList.forEach { battery ->
                        val recentBattery = recentlySelectedBatteries.firstOrNull { it.id == battery.id }
                        val entity = battery.toBatteryEquipmentEntity(accountId, profileId)
                        batteriesToAdd.add(
                            if (recentBattery != null) {
                                entity.copy(recentSelectionTimestamp = recentBattery.recentSelectionTimestamp)
                            } else {
                                entity
                            }
                        )
                    }

                    // The delete is scoped to this account and profile, so cached equipment for
                    // other profiles stays untouched.
                    appDatabase.batteryEquipmentDao().deleteAllBatteries(accountId, profileId)
                    appDatabase.batteryEquipmentDao().upsertAll(batteriesToAdd)
                }
            }
        } catch (exception: Exception) {
            Log.d("EquipmentService", "cacheEquipment: Failed to cache equipment: ${exception.localizedMessage}")
        }
    }

    /**
     * Each call goes to whichever service `equipmentService` picks at that moment.
     */
    override suspend fun getAllAircraft(): List<AircraftEquipmentEntity> = equipmentService.getAllAircraft()
    override suspend fun searchAircraft(search: String): List<AircraftEquipmentEntity> = equipmentService.searchAircraft(search)

    override suspend fun getAllBatteries(): List<BatteryEquipmentEntity> = equipmentService.getAllBatteries()
    override suspend fun searchBatteries(search: String): List<BatteryEquipmentEntity> = equipmentService.searchBatteries(search)

    override suspend fun getAircraft(search: String): EquipmentSearchResponse {
        try {
            // An empty query lists everything. Any other string, including whitespace, goes to the
            // search method.
            val aircraftList: List<AircraftEquipmentEntity> = when (search.isEmpty()) {
                true -> equipmentService.getAllAircraft()
                else -> equipmentService.searchAircraft(search)
            }

            return EquipmentSearchResponse.Success(
                list = aircraftList.mapNotNull { aircraft ->
                    if (aircraft.identifier == null && aircraft.model == null) {
                        null
                    } else {
                        AircraftItem(
                            id = aircraft.id,
                            displayName = aircraft.identifier.orEmpty(),
                            secondaryDisplayName = aircraft.model.orEmpty(),
                            aircraftLog = aircraft.toAircraftFrameLog(),
                            aircraftType = aircraft.aircraftType ?: AircraftTypeEntity.OTHER,
                            manufacturer = aircraft.manufacturer,
                            serialNumber = aircraft.serialNumber
                        )
                    }
                }
            )
        } catch (exception: Exception) {
            // Any exception from the service or the mapping falls through to the shared Error
            // return below.
            Log.d(TAG, "getAircraft: Failed to get aircraft: ${exception.localizedMessage}")
        }
        return EquipmentSearchResponse.Error
    }

    override suspend fun getBatteries(search: String): EquipmentSearchResponse {
        try {
            // Same query rule as for aircraft: an empty string lists all batteries, anything else
            // searches.
            val batteryList: List<BatteryEquipmentEntity> = when (search.isEmpty()) {
                true -> equipmentService.getAllBatteries()
                else -> equipmentService.searchBatteries(search)
            }

            return EquipmentSearchResponse.Success(
                list = batteryList.mapNotNull { battery ->
                    if (battery.identifier == null && battery.model == null) {
                        null
                    } else {
                        BatteryItem(
                            id = battery.id,
                            displayName = battery.identifier.orEmpty(),
                            secondaryDisplayName = battery.model.orEmpty(),
                            battery = battery.toBatteryFrameLog()
                        )
                    }
                }
            )
        } catch (exception: Exception) {
            Log.d(TAG, "getAircraft: Failed to get aircraft: ${exception.localizedMessage}")
        }
        return EquipmentSearchResponse.Error
    }

    /**
     * TAG is used by the search methods. The cache refresh writes the same tag as a literal
     * string.
     */
    companion object {
        private const val TAG = "EquipmentService"
    }
}
