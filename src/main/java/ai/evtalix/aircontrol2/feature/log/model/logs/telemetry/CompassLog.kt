/*
 * Converts CompassData to AirMeshCompass, passing on only its heading.
 */
package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass

fun CompassData.toAirMeshCompass(): AirMeshCompass = AirMeshCompass(
    this.heading
)
