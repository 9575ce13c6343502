/*
 * Groups what is needed to fetch a record's documents. recordId and accountData may be null, while
 * offlineResourceId is always present.
 */
package ai.evtalix.aircontrol2.feature.documents.model

import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity

data class DocumentFetchInfo(
    val recordId: Long?,
    val offlineResourceId: String,
    val resourceType: FileCategoryEntity,
    val accountData: AccountData?
)
