/*
 * Hosts the manual flight flow, a Compose navigation graph inside a fragment-based navigation
 * setup, shown in landscape. onCreateView reads an optional "flight_method" argument, builds the
 * Compose nav host and hands it callbacks that leave the flow for post-flight, airspace or pilot
 * screens. onResume starts a collector of physical button events that turns button code 4 into a
 * back action chosen by the current inner screen. navHostController is assigned during
 * composition, so the button handler and navigateToPilot depend on the content having been
 * composed first.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.FragmentConnectAircraftBinding
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.feature.manual_flight.navigation.ManualFlightNavigation
import ai.evtalix.aircontrol2.feature.manual_flight.navigation.ManualFlightScreen
import ai.evtalix.aircontrol2.models.validateHost
import ai.evtalix.aircontrol2.theme.EvtalixTheme

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavHostController

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
internal class ManualFlightFragment : Hilt_ManualFlightFragment() {

    private val viewModel: ManualFlightViewModel by viewModels()

    private lateinit var binding: FragmentConnectAircraftBinding
    private lateinit var navHostController: NavHostController
    /**
     * Kept so each onResume can cancel the previous collector before starting another; without
     * this, collectors would pile up across resumes and handle one press several times.
     */
    private var buttonCollectorJob: Job? = null

    /**
     * Returns the landscape orientation constant, letting the user pick either landscape
     * direction.
     */
    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentConnectAircraftBinding.inflate(inflater, container, false)

        // A missing argument or unknown name yields null instead of crashing: valueOf("X") throws
        // IllegalArgumentException, which is caught here, and ManualFlightNavigation then receives
        // a null method.
        val flightMethodStart: FlightMethod? = arguments?.getString("flight_method")?.let { type ->
            try {
                FlightMethod.valueOf(type)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        binding.connectAircraftComposeView.setContent {
            EvtalixTheme {
                // Assigned inside composition; rememberNavController returns the same controller
                // across recompositions, so the field stays stable after the first composition.
                navHostController = rememberNavController()
                ManualFlightNavigation(
                    navHostController = navHostController,
                    method = flightMethodStart,
                    onNavigateToPostFlight = ::navigateToPostFlight,
                    onCancelledFlight = ::navigateToAirspace,
                    onNavigateToPilot = ::navigateToPilot,
                )
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        buttonCollectorJob?.cancel()
        buttonCollectorJob = lifecycleScope.launch {
            launch {
                viewModel.physicalButtonEvent.collect { event ->
                    event?.let {
                        // The handling code runs in the callback passed to validateHost together
                        // with this fragment's class, which receives the button code.
                        it.validateHost(this@ManualFlightFragment::class) { buttonCode ->
                            // Button code 4 navigates back within the manual flight flow
                            if (buttonCode == 4) {
                                // The route is cut at the first "/", so a route with appended
                                // arguments still matches its base screen route; any route not
                                // listed below falls through with no action.
                                when (navHostController.currentBackStackEntry?.destination?.route?.substringBefore("/")) {
                                    ManualFlightScreen.ConnectAircraft.route -> {
                                        // ConnectAircraft and FlightDetails hand back handling to
                                        // the view model rather than popping, while the remaining
                                        // listed screens simply pop one inner entry.
                                        viewModel.sendConnectAircraftBackEvent()
                                    }

                                    ManualFlightScreen.FlightDetails.route -> {
                                        viewModel.sendManualBackEvent()
                                    }

                                    ManualFlightScreen.MapView.route -> {
                                        navHostController.popBackStack()
                                    }

                                    ManualFlightScreen.Search.route -> {
                                        navHostController.popBackStack()
                                    }

                                    ManualFlightScreen.ExternalLogUpload.route -> {
                                        navHostController.popBackStack()
                                    }

                                    ManualFlightScreen.ExternalFlight.route -> {
                                        navHostController.popBackStack()
                                    }

                                    ManualFlightScreen.AutoDiscoveryDirectories.route -> {
                                        navHostController.popBackStack()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun navigateToPilot() {
        // Clears the inner stack down to the FlightMethod screen, keeping it, before the
        // fragment-level navigation to the pilot screen.
        navHostController.popBackStack(ManualFlightScreen.FlightMethod.route, inclusive = false)
        findNavController().navigate(R.id.action_connectAircraftFragment_to_pilotFragment)
    }

    private fun navigateToPostFlight(source: PostFlightSource) {
        // Only ConnectAircraft, any ExternalLogUpload instance and ManualFlight record the session
        // system; other sources skip that step, but setPostFlight below runs for every source.
        when (source) {
            PostFlightSource.ConnectAircraft,
            is PostFlightSource.ExternalLogUpload,
            PostFlightSource.ManualFlight -> viewModel.setSessionSystem(source)
            else -> {}
        }

        viewModel.setPostFlight()

        // If navigate throws, for example IllegalArgumentException when the action is unknown from
        // the current destination, the error is only logged and the user stays on this screen.
        try {
            findNavController().navigate(R.id.action_global_to_flightSessionFragment)
        } catch (exception: Exception) {
            Log.d(TAG, "navigateToPostFlight: failed to navigate to navigate: " + exception.localizedMessage)
        }
    }

    private fun backToAirspace() {
        findNavController().popBackStack(R.id.airspaceMapFragment, false)
    }

    private fun navigateToAirspace(closeSession: Boolean) {
        // The cancel status is sent off the main thread and only when closeSession is true; the
        // pop back to the airspace map then switches to Main because NavController must be used on
        // the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (closeSession) viewModel.sendStatusEvent(GetFlightSessionStatus.CANCELED)
            withContext(Dispatchers.Main) {
                backToAirspace()
            }
        }
    }

    companion object {
        private const val TAG = "ConnectAircraftFragment"
    }
}
