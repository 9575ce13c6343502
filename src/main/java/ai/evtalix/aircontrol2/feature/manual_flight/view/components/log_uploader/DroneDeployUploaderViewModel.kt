/*
 * Specialises the shared log uploader base for DroneDeployLogDiscovery, which serves as both the
 * base's discovery service and this class's own. Directory changes go through a folder picker:
 * onModifyDirectory emits OpenFolderSelect, and the chosen URI comes back through
 * onSingleDirectoryAdded.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderEvent
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.base.BaseLogUploaderViewModel
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.log_discovery.DroneDeployLogDiscovery
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.launch

class DroneDeployUploaderViewModel @Inject constructor(
    application: Application,
    private val networkConnection: NetworkConnection,
    private val flightSessionRepository: FlightSessionRepository,
    private val scopedStorageService: ScopedStorageService,
    private val droneDeployLogDiscovery: DroneDeployLogDiscovery
) : BaseLogUploaderViewModel(
    application,
    droneDeployLogDiscovery,
    networkConnection,
    flightSessionRepository,
    scopedStorageService
) {
    override fun onModifyDirectory() {
        _event.value = triggered(LogUploaderEvent.OpenFolderSelect)
    }

    override fun onSingleDirectoryAdded(uri: Uri) {
        // The order matters: the directory is stored first so that onDirectoriesModified and the
        // following refresh both act on the new location. The URI list returned by the refresh is
        // discarded here.
        viewModelScope.launch {
            droneDeployLogDiscovery.setLogDirectory(uri)
            onDirectoriesModified()
            initiateFileRefresh()
        }
    }

    override suspend fun initiateFileRefresh(): List<Uri> {
        // This reads from the same discovery instance that onSingleDirectoryAdded has just pointed
        // at the new directory.
        return droneDeployLogDiscovery.refreshDiscoveryStates()
    }
}
