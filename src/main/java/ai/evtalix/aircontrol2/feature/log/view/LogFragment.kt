/*
 * Hosts the log screens as a Compose navigation graph inside an inflated fragment layout, handing
 * that graph four view models scoped to this fragment. A leave-confirmation flag in LogViewModel
 * controls a dialog drawn above the navigation. Leaving resets the explorer state, then pops this
 * fragment off the outer back stack.
 */
package ai.evtalix.aircontrol2.feature.log.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.LocalFlightLogViewModel
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.LogExplorerViewModel
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.LeaveConfirmationDialog
import ai.evtalix.aircontrol2.feature.log.view.navigation.LogNavigation
import ai.evtalix.aircontrol2.feature.synced_flights.view.SyncedLogsViewModel
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogFragment : Hilt_LogFragment() {

    /**
     * Because these are fragment-scoped through viewModels(), the composables below receive the
     * same instances and share state for as long as this fragment stays on the back stack.
     */
    private val logViewModel: LogViewModel by viewModels()
    private val logExplorerViewModel: LogExplorerViewModel by viewModels()
    private val localFlightLogViewModel: LocalFlightLogViewModel by viewModels()
    private val syncedLogViewModel: SyncedLogsViewModel by viewModels()

    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_log_explorer, container, false)

        val composeView = view.findViewById<ComposeView>(R.id.logExplorer)
        composeView.setContent {
            EvtalixTheme {
                val showLeaveConfirmationDialog = logViewModel.explorerLeaveConfirmation.collectAsState()
                // The dialog is shown only while the collected flag is true. Dismiss sets it
                // false, so the dialog disappears on the next recomposition.
                if (showLeaveConfirmationDialog.value) {
                    LeaveConfirmationDialog(
                        onLeave = { navigateBack() },
                        onDismiss = { logViewModel.setExplorerLeaveConfirmation(false) }
                    )
                }
                Column() {
                    // The onLeaveConfirmation callback raises the flag instead of navigating, so
                    // the user confirms before leaving. onNavigateBack leaves directly.
                    LogNavigation(
                        navHostController = rememberNavController(),
                        logViewModel = logViewModel,
                        logExplorerViewModel = logExplorerViewModel,
                        localFlightLogViewModel = localFlightLogViewModel,
                        syncedLogViewModel = syncedLogViewModel,
                        onNavigateBack = { navigateBack() },
                        onLeaveConfirmation = { logViewModel.setExplorerLeaveConfirmation(true) }
                    )
                }
            }
        }

        return view
    }

    /**
     * Both the dialog's Leave action and the graph's onNavigateBack end here. Explorer state is
     * reset before the pop, so the next visit starts from the reset state.
     */
    private fun navigateBack() {
        logExplorerViewModel.resetStates()
        findNavController().popBackStack()
    }
}
