/*
 * Collects aircraftFov into the repository, suspending until the flow ends or is cancelled.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

internal suspend fun SmartcamRepositoryImp.collectAircraftFov() = aircraftFov.collect(
    AircraftFovCollector(this)
)
