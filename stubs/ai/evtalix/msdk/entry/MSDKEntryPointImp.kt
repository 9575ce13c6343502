// Stands in for the drone SDK module (ai.evtalix.msdk), a dynamic feature that drives the aircraft and is not in
// this repository; a drone is a device, absent here. Only the class that the app loads by name is given
// (MSDKEntryPoint.loadOrNull, called by MainActivity.launchMSDK): it connects one simulated aircraft
// (SimulatedDrone.kt) through the app's DroneConnectionMonitor and hands the app its Link RC dialogs
// (SimLinkRc.kt). No MSDKConnectionActivity, so the app still finds the module not installed until its own
// install flow reports it.

package ai.evtalix.msdk.entry

import ai.evtalix.aircontrol2.MSDKEntryPoint
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.msdk.SimAircraftDialogProvider
import ai.evtalix.msdk.SimulatedDrone

import android.app.Application

import dagger.hilt.android.EntryPointAccessors

class MSDKEntryPointImp(application: Application) : MSDKEntryPoint {

    private val entryPoint = EntryPointAccessors.fromApplication(application, FeatureEntryPoint::class.java)

    /** The aircraft that this module connected. */
    val drone = SimulatedDrone(application, entryPoint.droneConnectionMonitor())

    init {
        entryPoint.linkRcProvider().setAircraftProvider(SimAircraftDialogProvider())
        drone.connect()
    }
}
