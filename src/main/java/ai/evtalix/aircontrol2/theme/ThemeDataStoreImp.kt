/*
 * Stores the app's theme mode as an AppCompatDelegate night-mode int in a Preferences DataStore
 * and exposes it as a Flow of ThemeMode.
 */
package ai.evtalix.aircontrol2.theme

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

class ThemeDataStoreImp(private val context: Context) : ThemeDataStore {
    override val themeMode: Flow<ThemeMode> = context.themeDataStore.data.transform { preferences ->
        val mode = preferences[themeModeKey]?.toThemeMode() ?: ThemeMode.FOLLOW_SYSTEM
        emit(mode)
    }

    override suspend fun setThemeMode(mode: ThemeMode) {
        context.themeDataStore.edit { preferences -> preferences[themeModeKey] = mode.toDelegateMode() }
    }

    companion object {
        private const val TAG: String = "ThemeDataStoreImp"
        /**
         * Declared in the companion so every instance shares one DataStore for this file name.
         */
        private val Context.themeDataStore
            by preferencesDataStore(name = "theme_data_store")

        val themeModeKey = intPreferencesKey("key_theme_mode")
    }
}
