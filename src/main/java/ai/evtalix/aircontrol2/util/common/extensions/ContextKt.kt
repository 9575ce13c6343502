package ai.evtalix.aircontrol2.util.common.extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/**
 * Returns the activity this context belongs to, unwrapping ContextWrappers (as Compose's
 * LocalContext may be one), or null when there is none.
 */
fun Context.getActivity(): AppCompatActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/**
 * The same as [getActivity], read as a property.
 */
val Context.activity: AppCompatActivity?
    @JvmName("activityOf")
    get() = getActivity()
