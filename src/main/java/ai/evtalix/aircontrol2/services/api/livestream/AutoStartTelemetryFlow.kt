/*
 * Maps each profile state to its auto-start-telemetry setting; a null profile, account or settings
 * yields false.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<ProfileState?>.autoStartTelemetry(): Flow<Boolean> =
    map { it?.account?.settings?.autoStartTelemetry == true }
