package ai.evtalix.aircontrol2.feature.network

import ai.evtalix.aircontrol2.services.network.NetworkConnection
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The network state handed to the airspace layouts through data binding.
 */
@HiltViewModel
class NetworkViewModel @Inject constructor(
    private val networkConnection: NetworkConnection
) : ViewModel()
