/*
 * Fetches and caches the user's workflow and choice lists on authentication changes, then
 * publishes the workflow through the repository.
 */
package ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.toAccountData

/**
 * Loads workflow and choice lists in response to authentication state changes.
 */
internal class WorkflowLoader(private val imp: FlightSessionRepositoryImp) {

    suspend fun load(authenticated: Boolean, data: ProfileState?) {
        val flightSessionAccountData = data?.toAccountData()
        // When signed out, the current workflow keeps its value.
        if (!authenticated) return
        if (flightSessionAccountData == null) {
            imp._workflow.value = null
            return
        }
        val workflowModel = imp.cacheUserWorkflow(
            flightSessionAccountData.accountId,
            flightSessionAccountData.profileId,
            flightSessionAccountData.idToken
        )
        // Choice lists are cached before the workflow is published, so the workflow appears only
        // after both calls finish.
        imp.cacheChoiceLists(flightSessionAccountData.accountId, flightSessionAccountData.idToken, workflowModel)
        imp._workflow.value = workflowModel
    }
}
