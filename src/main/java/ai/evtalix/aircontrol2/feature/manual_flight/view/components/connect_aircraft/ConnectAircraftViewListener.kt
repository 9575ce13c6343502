package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Everything the connect aircraft screen reads or triggers. PreviewConnectAircraftViewListener
 * gives fixed values, so the screen can render without a drone or installed apps.
 */
interface ConnectAircraftViewListener {

  /**
   * Returns nothing. Results are expected through installedFlightApps.
   */
  fun fetchInstalledFlightApps()

  fun launchApplication(appId: String)

  /**
   * lastUsedFlightApp exposes the chosen app to the screen.
   */
  fun updateLastUsedApp(flightApp: FlightApp)

  fun disableBackgroundUpload()

  fun launchMSDKInstall()

  /**
   * @property backEvent - Back navigation event
   */
  val backEvent: StateFlow<SingleEvent<Unit>?>

  /**
   * @property droneReady - Tells composable that the drone is ready to use
   */
  val droneReady: StateFlow<Boolean>

  /**
   * @property isEnterprise - Tells composable whether we're in enterprise mode or not
   */
  val isEnterprise: StateFlow<Boolean>

  /**
   * @property backgroundUploadSetting - Tells the composable whether or not background upload enabled
   */
  val backgroundUploadSetting: Flow<Boolean>

  /**
   * @property installedFlightApps - A flow to track installed flight apps
   */
  val installedFlightApps: StateFlow<List<FlightApp>>

  /**
   * @property mapLocationImage - A bitmap image to hold the map location
   */
  val mapLocationImage: StateFlow<Bitmap?>

  /**
   * @property isMSDKInstalled - Boolean flag indicating whether the MSDK is installed
   */
  val isMSDKInstalled: StateFlow<Boolean>

  /**
   * @property lastUsedFlightApp - The last used flight app
   */
  val lastUsedFlightApp: StateFlow<FlightApp?>

  /**
   * @property flightCount - Flight count for current session
   */
  val flightCount: StateFlow<Int>

  fun updateFlightSessionState(originMethod: OriginMethodDto, stub: Boolean)
}
