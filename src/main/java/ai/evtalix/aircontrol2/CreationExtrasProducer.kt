/*
 * Supplies ViewModel creation extras from the given producer, falling back to the activity's
 * defaults when the producer is absent or yields null.
 */
package ai.evtalix.aircontrol2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
