package ai.evtalix.aircontrol2.architecuture.viewmodels

import ai.evtalix.aircontrol2.architecuture.Event
import ai.evtalix.aircontrol2.architecuture.navigation.NavEvent
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.util.toValue
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * All ViewModels should extend this class to make use of the clean architecture pattern
 *
 * @param application the application is required to pass down to [AndroidViewModel]
 *
 * The underlying [ViewModel] already implements a suspending scope. This base class allows
 * a method of standardizing this coroutine creation with proper error handling.
 * NOTE: This will not catch cancellation exceptions.
 */
abstract class BaseViewModel (application: Application) : AndroidViewModel(application) {
    // Mutable event that can be sent to the UI.
    internal val mutableEvents = MutableLiveData<Event<Any>>()
    /**
     * Read-only view: the UI observes it, and only code in this module can push events.
     */
    val events: LiveData<Event<Any>> get() = mutableEvents

    // Logs any uncaught exception thrown by coroutines started through [launch]
    open val loggingExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(javaClass.simpleName, throwable.message, throwable)
    }

    // Mutable state of the view that can be returned and provide feedback to the UIs
    val mutableViewState = MutableLiveData(5001)
    /**
     * Starts at 5001, so an observer gets that value at once, before any state is set.
     */
    val viewState: LiveData<Int> get() = mutableViewState

    // Mutable error message that is returned back to the UI.
    val mutableErrorMessage = MutableLiveData("Unknown error, please try again later")
    val errorMessage: LiveData<String> get() = mutableErrorMessage

    /**
     * The mutable and returned accessors that allows other viewmodels to observe a navigation
     * event.
     *
     * See [SingleEvent] for more information
     *
     */
    private val mutableNavEvent = MutableLiveData<SingleEvent<NavEvent>>()
    /**
     * The backing field is private, so navigate() is the only way to write this.
     */
    val navEvent: LiveData<SingleEvent<NavEvent>> = mutableNavEvent

    /**
     * This allows the ui to restart the specific streams. It provides
     * the option to perform this action without pausing the viewModel
     */
    fun restartJob() = Unit

    /**
     * Launches a new coroutine without blocking the current thread and returns a reference to the
     * coroutine as a Job. Also adds in shared error handling.
     *
     * If [context] is empty, the context of [viewModelScope] is used.
     *
     * @param context CoroutineContext to use, defaulted to an empty context.
     * @param body the coroutine code which will be invoked.
     */
    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        body: suspend() -> Unit
    ): Job = viewModelScope.launch(context + loggingExceptionHandler) {
        // The handler is added last, so it replaces any handler passed in context, while a Job or
        // dispatcher in context still applies. An empty context keeps the viewModelScope
        // dispatcher.
        body()
    }

    /**
     * This allows for events to be sent back to the controlling UI
     * The receiver is the event that is to be sent
     * @param name the name of the event being sent
     * @param delayInMillis the time by when the event will be sent by default 0 is set
     *
     */
    fun Event<Any>.sendEvent(name: String, delayInMillis: Long = 0): Job =
        launch(context = Dispatchers.Main.immediate) {
            // A zero or negative delay skips delay(), so the event is set without suspending.
            if (delayInMillis > 0) {
                delay(timeMillis = delayInMillis)
            }
            // On Main.immediate with no delay, a caller already on the main thread reaches this
            // line before sendEvent returns.
            mutableEvents.toValue(this@sendEvent)
        }

    /**
     * Sets the default navigation event for this view model.
     *
     * The event is wrapped in a SingleEvent to prevent the event being fired
     * more than once.
     *
     * @param event the event to sent off to hosting fragment. See [SingleEvent] for more info
     */
    fun navigate(event: SingleEvent<NavEvent>) {
        // postValue may be called off the main thread, but observers see the value later, and
        // several posts made before then collapse into the last one.
        mutableNavEvent.postValue(event)
    }
}
