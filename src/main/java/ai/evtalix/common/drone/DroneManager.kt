/*
 * Exposes the telemetry manager through which drone state is read.
 */
package ai.evtalix.common.drone

interface DroneManager {
    val telemetry: DroneTelemetryManager
}
