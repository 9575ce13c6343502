/*
 * Backs the LAANC detail screen by mapping the repository's detail flow for one record into UI
 * items and exposing network status, a timeline expand toggle and a cancelling flag as state
 * flows. A cancel request runs in viewModelScope on the IO dispatcher. It raises the flag, awaits
 * the repository result, hands it to the caller's callback, then lowers the flag.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.model.CancelLaancResult
import ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers.toLaancListItemUI
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class LaancDetailViewModel @Inject constructor(
    private val laancLogRepository: LaancLogRepository,
    private val networkService: NetworkConnection,
) : ViewModel(), LaancDetailListener {

    private val _isCancellingLaanc = MutableStateFlow(false)
    override val isCancellingLaanc: StateFlow<Boolean> = _isCancellingLaanc.asStateFlow()

    override val networkConnection: StateFlow<Boolean> = networkService.connectionStatus

    private val _timelineExpanded = MutableStateFlow(true)
    override val timelineExpanded: StateFlow<Boolean> = _timelineExpanded.asStateFlow()

    /**
     * Null emissions from the repository flow are dropped, so a collector receives nothing while
     * the record is absent and resumes once it exists.
     */
    override fun loadLaancDetail(id: Long): Flow<LaancListItemUI> =
        laancLogRepository.getLaancDetailFlow(id).mapNotNull {
            if (it != null) {
                it.toLaancListItemUI()
            } else {
                null
            }
        }

    override fun setTimelineExpand(value: Boolean) {
        // tryEmit on a MutableStateFlow always succeeds and replaces the value; emitting the
        // current value again does not notify collectors.
        _timelineExpanded.tryEmit(value)
    }

    override fun cancelLaancRequest(
        recordId: Long,
        requestId: Int,
        onComplete: (CancelLaancResult) -> Unit
    ) {
        // Everything in this block, including onComplete, runs on an IO thread rather than the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _isCancellingLaanc.emit(true)
            val result = laancLogRepository.cancelLaancRequest(recordId, requestId)
            onComplete(result)
            // The flag is cleared only after onComplete returns; if the repository call or the
            // callback throws, this line is not reached and the flag stays true.
            _isCancellingLaanc.emit(false)
        }
    }
}
