package ai.evtalix.aircontrol2.theme

import kotlinx.coroutines.flow.Flow

/**
 * Provides access to the theme mode data.
 */
interface ThemeDataStore {

    /**
     * Retrieves a flow that emits the current theme mode.
     *
     * @return a [Flow] that emits theme mode changes.
     */
    val themeMode: Flow<ThemeMode>

    /**
     * Sets the theme mode.
     *
     * @param mode The new theme mode to be set.
     */
    suspend fun setThemeMode(mode: ThemeMode)
}
