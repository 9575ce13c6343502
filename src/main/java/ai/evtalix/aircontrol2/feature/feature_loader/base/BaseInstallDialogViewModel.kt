/*
 * Sets what the install dialog fragment expects from its view model: the install and cancel
 * actions its buttons call, and a state flow it collects to choose which dialog state to show.
 */
package ai.evtalix.aircontrol2.feature.feature_loader.base

import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallState

import android.app.Application

import kotlinx.coroutines.flow.StateFlow

abstract class BaseInstallDialogViewModel(private val application: Application) :
    ObservableViewModel(application) {
    abstract fun install()
    abstract fun cancel()
    abstract val currentState: StateFlow<FeatureInstallState>
}
