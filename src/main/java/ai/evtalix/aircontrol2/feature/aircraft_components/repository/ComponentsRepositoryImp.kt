/*
 * Loads the current account's components, from a cached database row for the account and profile
 * or otherwise from the remote API, and maps them to app models. fetchComponents tries fetchCache
 * first and calls the API when the cache is missing or dates from an earlier calendar day. Any
 * list it gets, cached or fresh, is written back through updateCache. Failures and caught
 * exceptions come back as Result.failure.
 */
package ai.evtalix.aircontrol2.feature.aircraft_components.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.models.toComponent
import ai.evtalix.aircontrol2.room.cache.model.ApiCacheEntity
import ai.evtalix.aircontrol2.room.cache.model.ApiCacheType
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.equipment.model.get_components.ComponentDto
import android.util.Log
import com.google.gson.Gson
import java.util.Calendar
import java.util.UUID

class ComponentsRepositoryImp(
    private val appDatabase: AppDatabase,
    private val evtalixApiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val gson: Gson
) : ComponentsRepository {

    companion object {
        private const val TAG = "ComponentsRepository"
    }

    override suspend fun fetchComponents(): Result<List<Component>> {
        try {
            // If the current user state cannot be turned into account data, the method fails
            // before touching the cache or network.
            val accountData = evtalixAccountRepository.userState
                .value.toAccountData()
                ?: return Result.failure(Exception("Account data is null"))

            // Only a failed cache Result triggers the API call. The network branch yields null
            // when the response, body or data is null. An exception while parsing the cache goes
            // straight to the catch instead.
            val components = fetchCache(accountData).getOrElse {
                evtalixApiService.indexComponents(
                    "Bearer ${accountData.idToken}",
                    accountData.accountId
                )?.body()?.data
            }

            // An empty list still counts as success. A cache hit is rewritten too, which resets
            // its timestamp to now.
            if (components != null) {
                // Update cache
                updateCache(components, accountData)
                return Result.success(components.map { it.toComponent() })
            } else {
                Log.d(TAG, "fetchComponents: Error fetching components")
                return Result.failure(Exception("Error fetching components"))
            }
        } catch (e: Exception) {
            Log.d(TAG, "fetchComponents: Error fetching components: ${e.localizedMessage}")
            return Result.failure(e)
        }
    }

    /**
     * Looks up the row by type, account id and profile id, and decodes its JSON as an array of
     * DTOs.
     */
    private fun fetchCache(accountData: AccountData): Result<List<ComponentDto>> {
        val cachedRecord = appDatabase.apiCacheDao().getCachedRecordByType(
            ApiCacheType.AIRCRAFT_COMPONENTS,
            accountData.accountId,
            accountData.profileId
        )
        if (cachedRecord != null) {
            // Check if cache has expired (any time next day)
            if (isNextDayOrLater(cachedRecord.timestamp)) {
                return Result.failure(Exception("Cached record has expired"))
            }
            return Result.success(
                gson.fromJson(
                    cachedRecord.data,
                    Array<ComponentDto>::class.java
                ).toList()
            )
        }
        return Result.failure(Exception("No cached record found"))
    }

    /**
     * Deletes the old row for the same type, account and profile before inserting one with a
     * random id and the current time.
     */
    private fun updateCache(
        components: List<ComponentDto>,
        accountData: AccountData
    ) {
        // Delete existing cache if it exists
        appDatabase.apiCacheDao().deleteCachedRecordByType(
            ApiCacheType.AIRCRAFT_COMPONENTS,
            accountData.accountId,
            accountData.profileId
        )
        // Cache the new record
        appDatabase.apiCacheDao().inertCachedRecord(
            ApiCacheEntity(
                id = UUID.randomUUID().toString(),
                type = ApiCacheType.AIRCRAFT_COMPONENTS,
                data = gson.toJson(components),
                accountId = accountData.accountId,
                profileId = accountData.profileId,
                timestamp = System.currentTimeMillis()
            )
        )
    }

    /**
     * Compares calendar days in the default time zone. nextDayStart holds the stored timestamp and
     * cacheTime the current time. Stored at 23:50 on day 100 and checked at 00:10 on day 101 gives
     * true, while 00:10 and 23:50 on one day gives false.
     */
    private fun isNextDayOrLater(timestamp: Long): Boolean {
        val cacheTime = System.currentTimeMillis()
        val nextDayStart = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }

        val now = Calendar.getInstance().apply {
            timeInMillis = cacheTime
        }

        // The year test makes 31 December to 1 January count as expired even though the day of
        // year drops.
        return nextDayStart.get(Calendar.YEAR) < now.get(Calendar.YEAR) ||
                (nextDayStart.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                        nextDayStart.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR))
    }

}
