/*
 * Fetches the signed-in account's aircraft and battery equipment from the remote API, either as
 * full lists or by a search term, and converts each returned item into a local entity. All four
 * methods take the same path: read the current user state, build a bearer header from its id
 * token, call the API, then map the response data. A missing account, an unsuccessful response,
 * null data or any thrown exception each produce an empty list. So an empty result can mean either
 * no matches or a failed call.
 */
package ai.evtalix.aircontrol2.services.api.equipment

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toAircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toBatteryEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService

import android.util.Log

class OnlineEquipmentService(
    private val evtalixApiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
) : NetworkEquipmentService {

    override suspend fun getAllAircraft(): List<AircraftEquipmentEntity> {
        // The account is read once per call from the repository's current value. When it is null,
        // the method returns an empty list without contacting the API.
        val account = evtalixAccountRepository.userState.value?.toAccountData()
        return if (account != null) {
            try {
                // Only the aircraft listing sends the profile id as userId. The battery listing
                // and both searches send just the account id.
                val response = evtalixApiService.getAircraft(
                    accountId = account.accountId,
                    userId = account.profileId,
                    authHeader = "Bearer ${account.idToken}"
                )

                val aircraftData = response?.body()?.data

                // Both conditions must hold. For example, a successful status whose body has null
                // data still falls through to the empty list.
                if (response?.isSuccessful == true && aircraftData != null) {
                    // Each item is tagged with the account id and profile id of the account that
                    // made this request.
                    aircraftData.map { dto ->
                        dto.toAircraftEquipmentEntity(
                            localAccountId = account.accountId,
                            localUserId = account.profileId,
                        )
                    }
                } else {
                    listOf()
                }
            } catch (e: Exception) {
                // Catching Exception inside a suspend function also catches coroutine
                // cancellation. A cancelled call therefore returns an empty list here instead of
                // propagating.
                Log.d(TAG, "getAllAircraft: Failed to get aircraft: ${e.localizedMessage}")
                listOf()
            }
        } else {
            listOf()
        }
    }

    override suspend fun searchAircraft(search: String): List<AircraftEquipmentEntity> {
        val account = evtalixAccountRepository.userState.value?.toAccountData()
        return if (account != null) {
            try {
                // The search term is sent exactly as given, with no trimming or length check in
                // this method.
                val response = evtalixApiService.searchAircraft(
                    accountId = account.accountId,
                    search = search,
                    authHeader = "Bearer ${account.idToken}"
                )

                val aircraftData = response?.body()?.data

                if (response?.isSuccessful == true && aircraftData != null) {
                    aircraftData.map { dto ->
                        dto.toAircraftEquipmentEntity(
                            localAccountId = account.accountId,
                            localUserId = account.profileId,
                        )
                    }
                } else {
                    listOf()
                }
            } catch (e: Exception) {
                Log.d(TAG, "searchAircraft: Failed to search aircraft: ${e.localizedMessage}")
                listOf()
            }
        } else {
            listOf()
        }
    }

    override suspend fun getAllBatteries(): List<BatteryEquipmentEntity> {
        val account = evtalixAccountRepository.userState.value?.toAccountData()
        return if (account != null) {
            try {
                // The request is scoped by account only. The profile id is still applied locally
                // when mapping each battery.
                val response = evtalixApiService.getBatteries(
                    accountId = account.accountId,
                    authHeader = "Bearer ${account.idToken}"
                )

                val batteryData = response?.body()?.data

                if (response?.isSuccessful == true && batteryData != null) {
                    batteryData.map { dto ->
                        dto.toBatteryEquipmentEntity(
                            localAccountId = account.accountId,
                            localUserId = account.profileId,
                        )
                    }
                } else {
                    listOf()
                }
            } catch (e: Exception) {
                Log.d(TAG, "getAllBatteries: Failed to get batteries: ${e.localizedMessage}")
                listOf()
            }
        } else {
            listOf()
        }
    }

    override suspend fun searchBatteries(search: String): List<BatteryEquipmentEntity> {
        val account = evtalixAccountRepository.userState.value?.toAccountData()
        return if (account != null) {
            try {
                // Mirrors searchAircraft, including the same empty-list results for a missing
                // account, a failed response and an exception.
                val response = evtalixApiService.searchBatteries(
                    accountId = account.accountId,
                    search = search,
                    authHeader = "Bearer ${account.idToken}"
                )

                val batteryData = response?.body()?.data

                if (response?.isSuccessful == true && batteryData != null) {
                    batteryData.map { dto ->
                        dto.toBatteryEquipmentEntity(
                            localAccountId = account.accountId,
                            localUserId = account.profileId,
                        )
                    }
                } else {
                    listOf()
                }
            } catch (e: Exception) {
                Log.d(TAG, "searchBatteries: Failed to search batteries: ${e.localizedMessage}")
                listOf()
            }
        } else {
            listOf()
        }
    }

    companion object {
        /**
         * Shared by all four methods' failure logs, each of which prefixes its message with the
         * method name.
         */
        private const val TAG = "OnlineEquipmentService"
    }
}
