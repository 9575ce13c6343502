package ai.evtalix.aircontrol2.feature.livestream.store

import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution
import kotlinx.coroutines.flow.Flow

interface LivestreamDataStore {

    /**
     * A reactive flow containing the stored [SupportedSizeResolution].
     *
     * Emits null if no resolution is stored.
     */
    val recentAuxResolution: Flow<SupportedSizeResolution?>

    /**
     * Overwrites the single stored value, which recentAuxResolution then emits.
     */
    suspend fun setRecentAuxResolution(resolution: SupportedSizeResolution)
}
