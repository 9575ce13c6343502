package ai.evtalix.aircontrol2.services.device

/**
 * Facts about this device and app, recorded in flight logs.
 */
interface IDeviceService {
    val timezone: String
    val osVersion: String
    val manufacturer: String
    val model: String
    val version: String
}
