/*
 * Gives fixed sample data for composable previews. Every action is a no-op. Every value is a
 * constant flow that nothing updates, so previews show one static state.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Implements every member of the listener, so a preview can pass it wherever the real listener is
 * expected.
 */
class PreviewConnectAircraftViewListener : ConnectAircraftViewListener {
  override fun fetchInstalledFlightApps() {}

  /**
   * With a null back event, a preview never triggers back navigation.
   */
  override val backEvent: StateFlow<SingleEvent<Unit>?> =
    MutableStateFlow(null)

  override val installedFlightApps: StateFlow<List<FlightApp>> =
    MutableStateFlow(emptyList())

  /**
   * The MSDK reads as not installed, and the drone below as not ready.
   */
  override val isMSDKInstalled: StateFlow<Boolean> =
    MutableStateFlow(false)

  /**
   * Set to true, so previews render as enterprise mode.
   */
  override val isEnterprise: StateFlow<Boolean> =
    MutableStateFlow(true)

  override val droneReady: StateFlow<Boolean> =
    MutableStateFlow(false)

  override fun launchMSDKInstall() {
  }

  override fun launchApplication(appId: String) {}

  override fun updateFlightSessionState(originMethod: OriginMethodDto, stub: Boolean) {
  }

  override fun updateLastUsedApp(flightApp: FlightApp) {}

  override fun disableBackgroundUpload() {}

  /**
   * This flow emits nothing and completes at once, so collectors with an initial value keep it.
   */
  override val backgroundUploadSetting: Flow<Boolean> =
    emptyFlow()

  /**
   * The type narrows to a non-null Bitmap, which the covariant StateFlow allows. The 100×100
   * ARGB_8888 bitmap starts fully transparent.
   */
  override val mapLocationImage: StateFlow<Bitmap> =
    MutableStateFlow(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))

  /**
   * Also narrowed to non-null. The fourth constructor argument is passed positionally as null.
   */
  override val lastUsedFlightApp: StateFlow<FlightApp> =
    MutableStateFlow(
      FlightApp.InstalledApp(
        app = SupportedFlightApp.DJI_GO_V5,
        applicationName = "Example App",
        applicationBundle = "com.example.app",
        null,
      )
    )

  /**
   * A count of 1 shows the screen as if one flight were already logged.
   */
  override val flightCount: StateFlow<Int> =
    MutableStateFlow(1)
}
