/*
 * Sealed result for further coordination: none, an error, or a coordination case that carries an
 * altitude Measurement.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.util.unit_conversions.Measurement

sealed class FurtherCoordinationStatus {
    data object None : FurtherCoordinationStatus()

    data class FurtherCoordination(val furthCoordinationAltitude: Measurement) :
        FurtherCoordinationStatus()

    data object Error : FurtherCoordinationStatus()
}
