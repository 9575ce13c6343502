package ai.evtalix.aircontrol2.architecuture.viewmodels

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

/**
 * A [BaseViewModel] that data binding can observe, so layouts bound to it follow its
 * @Bindable properties.
 */
abstract class ObservableViewModel(application: Application) : BaseViewModel(application), Observable {

    private val callbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Notifies listeners that all properties of this instance have changed.
     */
    protected fun notifyChange() {
        callbacks.notifyCallbacks(this, 0, null)
    }

    /**
     * Notifies listeners that a specific property has changed. The getter for the property
     * that changes should be marked with @Bindable to generate a field in the BR class.
     */
    protected fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }
}
