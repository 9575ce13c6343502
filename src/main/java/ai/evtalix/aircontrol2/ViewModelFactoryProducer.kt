/*
 * Supplies the activity's default ViewModel factory each time it is invoked, for use where a
 * factory-producer function is expected.
 */
package ai.evtalix.aircontrol2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
