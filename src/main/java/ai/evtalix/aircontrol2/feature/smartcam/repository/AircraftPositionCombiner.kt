/*
 * Converts the altitude offset from a smartcam offset state to meters. It then forwards it, with
 * the aircraft and other locations and the value, to the repository's position change handler.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetState
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.common.model.DroneLocation

private suspend fun SmartcamRepositoryImp.onAircraftPositionUpdate(
  location: DroneLocation?,
  value: Double?,
  otherLocation: DroneLocation?,
  state: SmartcamOffsetState?
) {
  // Altitude offset is passed on in meters
  val altOffset = state?.altitudeOffset?.getValue(MeasurementUnit.Distance.ShortDistance.Meters)
  // A null state or null altitude offset reaches the handler as a null offset.
  onAircraftPositionChange(location, value, otherLocation, altOffset)
}
