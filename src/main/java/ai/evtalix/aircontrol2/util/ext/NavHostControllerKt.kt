/*
 * Passes objects between navigation destinations as Gson JSON strings. Saving writes to the
 * previous back stack entry's saved state, and reading uses the current entry's, so a value saved
 * before popping is read by the screen returned to.
 */
package ai.evtalix.aircontrol2.util.ext

import androidx.navigation.NavHostController
import com.google.gson.Gson
import java.lang.reflect.Type

fun <T> NavHostController.saveObjectToBackstack(key: String, data: T) {
    val gson = Gson()
    val json = gson.toJson(data)
    previousBackStackEntry?.savedStateHandle?.set(key, json)
}

fun <T> NavHostController.getObjectFromBackstack(
    key: String,
    defaultValue: T,
    ofClass: Type
): T {
    val gson = Gson()
    // A missing entry or key yields defaultValue, and reading leaves the value in the handle.
    currentBackStackEntry?.savedStateHandle?.get<String>(key)?.let {
        return gson.fromJson(it, ofClass)
    }
    return defaultValue
}
