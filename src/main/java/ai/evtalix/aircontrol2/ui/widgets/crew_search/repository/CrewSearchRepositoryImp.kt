/*
 * Looks up crew for a query by reading the signed-in account, calling the operator endpoint with
 * the account id and a bearer token, and mapping the reply into CrewItem values. Each outcome is
 * returned as a CrewSearchResponse rather than thrown, except coroutine cancellation. This covers
 * a missing account, an unsuccessful reply and any other exception.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.repository

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewItem
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchResponse

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

class CrewSearchRepositoryImp(
    private val evtalixApiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
) : CrewSearchRepository {
    companion object {
        private const val TAG = "CrewSearchRepository"
    }
    override suspend fun search(query: String): CrewSearchResponse {
        return try {
            // Without a current user state the search returns an Error early and makes no network
            // call.
            val evtalixAccount = evtalixAccountRepository.userState.value?.toAccountData()
                ?: return CrewSearchResponse.Error("No account")
            val accountId = evtalixAccount.accountId
            val authToken = "Bearer ${evtalixAccount.idToken}"
            val result = evtalixApiService.getUserOperator(
                accountId = accountId,
                search = query,
                authHeader = authToken
            )
            val crewList = result.body()?.data
            // A successful status with no data list in the body still counts as an Error.
            if (result.isSuccessful && crewList != null) {
                CrewSearchResponse.Success(
                    crewList.map { item ->
                        CrewItem(
                            id = item.id ?: 0,
                            firstName = item.firstname,
                            lastName = item.lastname,
                        )
                    }
                )
            } else {
                CrewSearchResponse.Error("Failed to get crew")
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not turned into an Error
            // result.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "getUserOperatorsList: ${e.message}")
            CrewSearchResponse.Error("Failed to get crew")
        }
    }
}
