/*
 * Stores the most recent aux resolution as a JSON string in a Preferences DataStore and reads it
 * back as a flow. Writes serialize the resolution with Gson under one string key. Reads decode
 * each emitted Preferences snapshot.
 */
package ai.evtalix.aircontrol2.feature.livestream.store

import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

class LivestreamDataStoreImp(
    private val context: Context,
    private val gson: Gson,
) : LivestreamDataStore {

    override val recentAuxResolution: Flow<SupportedSizeResolution?>
        get() = context.auxDataStore.data.transform {
            // An absent key short-circuits to null, so collectors see null until a resolution has
            // been set.
            val resolution = it[auxResolutionKey]?.let { json ->
                gson.fromJson(json, SupportedSizeResolution::class.java)
            }

            emit(resolution)
        }

    override suspend fun setRecentAuxResolution(resolution: SupportedSizeResolution) {
        context.auxDataStore.edit {
            // Overwrites any earlier value, so only the latest resolution is kept.
            it[auxResolutionKey] = gson.toJson(resolution)
        }
    }

    companion object {
        private const val TAG = "StreamingDataStoreImp"

        /**
         * Reads and writes both go through this one file-backed store.
         */
        private val Context.auxDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "aux_data_store"
        )

        val auxResolutionKey = stringPreferencesKey("aux_resolution")
    }
}
