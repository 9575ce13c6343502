package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail

import androidx.compose.runtime.DisposableEffectResult

// Restores the expanded timeline when the detail view leaves composition.
class LaancDetailDisposable(
    private val viewModel: LaancDetailListener,
) : DisposableEffectResult {

    /**
     * Also runs when the owning effect restarts after a key change.
     */
    override fun dispose() {
        viewModel.setTimelineExpand(true)
    }
}
