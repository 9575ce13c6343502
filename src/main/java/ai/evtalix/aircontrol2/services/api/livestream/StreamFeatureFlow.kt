/*
 * Maps each profile state to its account's stream feature flag; a null profile, account or
 * features yields false.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<ProfileState?>.streamFeature(): Flow<Boolean> =
    map { it?.account?.features?.stream == true }
