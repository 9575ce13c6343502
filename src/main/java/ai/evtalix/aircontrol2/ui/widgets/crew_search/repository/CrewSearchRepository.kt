/*
 * Declares a suspending crew lookup that turns a query into a CrewSearchResponse.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.repository

import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchResponse

interface CrewSearchRepository {
    suspend fun search(query: String): CrewSearchResponse
}
