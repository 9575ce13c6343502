/*
 * Defines what the detail content classes and the disposable call on: three state flows to read, a
 * timeline toggle, a detail loader and a cancel action.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.model.CancelLaancResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LaancDetailListener {

    val timelineExpanded: StateFlow<Boolean>
    val networkConnection: StateFlow<Boolean>
    val isCancellingLaanc: StateFlow<Boolean>

    fun setTimelineExpand(value: Boolean)
    fun loadLaancDetail(id: Long): Flow<LaancListItemUI?>
    /**
     * Reports the outcome through onComplete rather than a return value.
     */
    fun cancelLaancRequest(
        recordId: Long,
        requestId: Int,
        onComplete: (CancelLaancResult) -> Unit
    )
}
