/*
 * Answers equipment queries from the local Room database rather than the network, and limits every
 * query to the account and profile of the signed-in user. Each of the four methods reads the
 * current user state once and turns it into account data. It then passes that data's accountId and
 * profileId to the aircraft or battery DAO. If the state is not a profile, yields no account data,
 * or the DAO throws, the method returns an empty list. Callers therefore cannot tell a missing
 * user, no matching rows and a failed query apart.
 */
package ai.evtalix.aircontrol2.services.api.equipment

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.room.AircraftEquipmentDao
import ai.evtalix.aircontrol2.feature.manual_flight.room.BatteryEquipmentDao
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity
import android.util.Log

class OfflineEquipmentService(
    private val appDatabase: AppDatabase,
    private val evtalixAccountRepository: EvtalixAccountRepository,
): NetworkEquipmentService {
    /**
     * Both DAOs are fetched once at construction and reused by every query.
     */
    private val aircraftEquipmentDao = appDatabase.aircraftEquipmentDao()
    private val batteryEquipmentDao = appDatabase.batteryEquipmentDao()

    override suspend fun getAllAircraft(): List<AircraftEquipmentEntity> {
        // Reads only the current snapshot of userState and does not wait for a sign-in, so a call
        // made before one returns an empty list.
        val state = evtalixAccountRepository.userState.value
        if (state !is ProfileState) return emptyList()
        // toAccountData can yield null, and then no query is run at all.
        val account = state.toAccountData() ?: return emptyList()
        return try {
            aircraftEquipmentDao.getAllAircraft(
                accountId = account.accountId,
                profileId = account.profileId
            )
        } catch (e: Exception) {
            // Failures are only logged at debug level and then swallowed.
            Log.d(TAG, "getAllAircraft: Failed to get aircraft: ${e.localizedMessage}")
            emptyList()
        }
    }

    override suspend fun searchAircraft(search: String): List<AircraftEquipmentEntity> {
        val state = evtalixAccountRepository.userState.value
        if (state !is ProfileState) return emptyList()
        val account = state.toAccountData() ?: return emptyList()
        return try {
            // The raw search text goes to the DAO unchanged, so how it matches depends on the DAO
            // query.
            aircraftEquipmentDao.searchAircraft(
                accountId = account.accountId,
                profileId = account.profileId,
                query = search,
            )
        } catch (e: Exception) {
            Log.d(TAG, "searchAircraft: Failed to search aircraft: ${e.localizedMessage}")
            emptyList()
        }
    }

    override suspend fun getAllBatteries(): List<BatteryEquipmentEntity> {
        val state = evtalixAccountRepository.userState.value
        if (state !is ProfileState) return emptyList()
        val account = state.toAccountData() ?: return emptyList()
        return try {
            batteryEquipmentDao.getAllBatteries(
                accountId = account.accountId,
                profileId = account.profileId
            )
        } catch (e: Exception) {
            Log.d(TAG, "getAllBatteries: Failed to get batteries: ${e.localizedMessage}")
            emptyList()
        }
    }

    override suspend fun searchBatteries(search: String): List<BatteryEquipmentEntity> {
        val state = evtalixAccountRepository.userState.value
        if (state !is ProfileState) return emptyList()
        val account = state.toAccountData() ?: return emptyList()
        return try {
            batteryEquipmentDao.searchBatteries(
                accountId = account.accountId,
                profileId = account.profileId,
                query = search,
            )
        } catch (e: Exception) {
            Log.d(TAG, "searchBatteries: Failed to search batteries: ${e.localizedMessage}")
            emptyList()
        }
    }

    companion object {
        private const val TAG = "OfflineEquipmentService"
    }
}
