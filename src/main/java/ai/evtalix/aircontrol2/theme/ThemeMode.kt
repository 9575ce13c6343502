package ai.evtalix.aircontrol2.theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Night mode setting of the app, mirroring the night modes of
 * [androidx.appcompat.app.AppCompatDelegate].
 */
enum class ThemeMode {
    /**
     * Value used when no value has been set by the application; follows the
     * system's night mode setting.
     */
    FOLLOW_SYSTEM,

    /**
     * Value for night mode which indicates that the application should stay in
     * light mode, regardless of the system's night mode setting.
     */
    LIGHT,

    /**
     * Value for night mode which indicates that the application should stay in
     * dark mode, regardless of the system's night mode setting.
     */
    DARK,
}

/**
 * Persists the AppCompatDelegate constant rather than the ordinal, so reordering or adding enum
 * entries leaves saved values readable.
 */
fun ThemeMode.toDelegateMode() : Int =
    when (this) {
        ThemeMode.FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
    }

// This should only be called with values retrieved from setThemeMode() but to be extra safe
// we'll have an else branch and just default to FOLLOW_SYSTEM. If somehow a different value
// was put into DataStore we don't want the app to crash as a result.
fun Int.toThemeMode() : ThemeMode =
    when (this) {
        // FOLLOW_SYSTEM has no branch of its own. MODE_NIGHT_FOLLOW_SYSTEM falls to else, so all
        // three modes still round-trip through toDelegateMode.
        AppCompatDelegate.MODE_NIGHT_NO -> ThemeMode.LIGHT
        AppCompatDelegate.MODE_NIGHT_YES -> ThemeMode.DARK
        else -> ThemeMode.FOLLOW_SYSTEM
    }
