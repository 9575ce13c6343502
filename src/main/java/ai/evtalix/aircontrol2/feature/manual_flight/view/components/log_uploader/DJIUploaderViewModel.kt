/*
 * Adapts the shared log uploader base to a setup where directories are chosen on another screen.
 * The same LogDiscoveryService instance goes to the base and backs this class's refresh, so both
 * work on one discovery state. init watches the background directory repository and calls
 * onDirectoriesModified on each emission. Asking to modify a directory only emits a navigation
 * event, and the outcome returns through that watched flow. A single URI handed to
 * onSingleDirectoryAdded is ignored.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderEvent
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.base.BaseLogUploaderViewModel
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.launch

class DJIUploaderViewModel @Inject constructor(
    application: Application,
    private val logDiscoveryService: LogDiscoveryService,
    private val networkConnection: NetworkConnection,
    private val flightSessionRepository: FlightSessionRepository,
    private val backgroundDirectoryRepository: BackgroundDirectoryRepository,
    private val scopedStorageService: ScopedStorageService,
) : BaseLogUploaderViewModel(
    application,
    logDiscoveryService,
    networkConnection,
    flightSessionRepository,
    scopedStorageService
) {
    /**
     * The collection runs for the life of viewModelScope. Every emission of
     * getBackgroundDirectoriesFlow() triggers onDirectoriesModified, whatever the emitted value.
     */
    init {
        viewModelScope.launch {
            backgroundDirectoryRepository.getBackgroundDirectoriesFlow().collect {
                onDirectoriesModified()
            }
        }
    }

    /**
     * Directory changes happen on a separate screen. Results come back only through
     * getBackgroundDirectoriesFlow().
     */
    override fun onModifyDirectory() {
        _event.value = triggered(LogUploaderEvent.NavigateDirectorySelectionScreen)
    }

    /**
     * This is a no-op because directory additions arrive through the repository flow collected in
     * init, not as a single URI.
     */
    override fun onSingleDirectoryAdded(uri: Uri) {
    }

    override suspend fun initiateFileRefresh(): List<Uri> {
        // This returns the URIs reported by the discovery service shared with the base class, so a
        // refresh here updates the state the base reads.
        return logDiscoveryService.refreshDiscoveryStates()
    }
}
