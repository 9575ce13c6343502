/*
 * Supplies the activity's ViewModelStore when invoked, usable wherever a store-producer function
 * is expected.
 */
package ai.evtalix.aircontrol2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
