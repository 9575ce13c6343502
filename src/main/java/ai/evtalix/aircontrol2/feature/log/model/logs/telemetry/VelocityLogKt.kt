package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity

// The first constructor parameter keeps its default value.
fun VelocityData.toAirMeshVelocity(): AirMeshVelocity {
    // Named arguments keep each field matched even if the parameter order differs.
    return AirMeshVelocity(x = x, y = y, z = z, speed = speed)
}
