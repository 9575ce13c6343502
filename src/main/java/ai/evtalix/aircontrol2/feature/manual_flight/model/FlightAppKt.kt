/*
 * Maps each SupportedFlightApp value to per-app data: the origin method used for flight session
 * events, a boolean flag, a display name read from string resources and an optional icon. Several
 * values share one branch, so the DJI, Autel, DroneDeploy and DroneLink variants each resolve to
 * one shared family result.
 */
@file:JvmName("FlightAppKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto

import android.content.Context

import androidx.core.content.res.ResourcesCompat

/**
 * Each when here has no else branch, so adding a SupportedFlightApp value fails to compile until
 * every function in this file gets a branch for it.
 */
fun SupportedFlightApp.getOriginMethod() = when(this) {
    SupportedFlightApp.DJI_GO_V4,
    SupportedFlightApp.DJI_GO_V5,
    SupportedFlightApp.DJI_PILOT -> OriginMethodDto.DJI
    SupportedFlightApp.AUTEL_EXPLORER,
    SupportedFlightApp.AUTEL_ENTERPRISE,
    SupportedFlightApp.AUTEL_SKY -> OriginMethodDto.AUTEL
    SupportedFlightApp.DRONE_DEPLOY,
    SupportedFlightApp.DRONE_DEPLOY_BETA -> OriginMethodDto.DRONE_DEPLOY
    SupportedFlightApp.DRONE_LINK,
    SupportedFlightApp.DRONE_LINK_RC,
    SupportedFlightApp.ANZU_DRONE_LINK -> OriginMethodDto.DRONE_LINK
    SupportedFlightApp.DRONE_HARMONY -> OriginMethodDto.DRONE_HARMONY
    SupportedFlightApp.SKYDIO -> OriginMethodDto.SKYDIO
}

/**
 * Returns true for the Autel, DroneLink, Drone Harmony and Skydio values and false for DJI and
 * DroneDeploy; for example, ANZU_DRONE_LINK gives true.
 */
fun SupportedFlightApp.getStub() = when(this) {
    SupportedFlightApp.DJI_GO_V4,
    SupportedFlightApp.DJI_GO_V5,
    SupportedFlightApp.DJI_PILOT -> false
    SupportedFlightApp.AUTEL_EXPLORER,
    SupportedFlightApp.AUTEL_ENTERPRISE,
    SupportedFlightApp.AUTEL_SKY -> true
    SupportedFlightApp.DRONE_DEPLOY,
    SupportedFlightApp.DRONE_DEPLOY_BETA -> false
    SupportedFlightApp.DRONE_LINK,
    SupportedFlightApp.DRONE_LINK_RC,
    SupportedFlightApp.ANZU_DRONE_LINK -> true
    SupportedFlightApp.DRONE_HARMONY -> true
    SupportedFlightApp.SKYDIO -> true
}

/**
 * Needs a Context to resolve the string resource, so the returned name follows the device locale;
 * all three DJI values share one name.
 */
fun SupportedFlightApp.getAppName(
    context: Context
) = when(this) {
    SupportedFlightApp.DJI_GO_V4,
    SupportedFlightApp.DJI_GO_V5,
    SupportedFlightApp.DJI_PILOT -> context.getString(R.string.dji_external_app_name)
    SupportedFlightApp.AUTEL_EXPLORER,
    SupportedFlightApp.AUTEL_ENTERPRISE,
    SupportedFlightApp.AUTEL_SKY -> context.getString(R.string.autel_external_app_name)
    SupportedFlightApp.DRONE_DEPLOY,
    SupportedFlightApp.DRONE_DEPLOY_BETA -> context.getString(R.string.drone_deploy_external_app_name)
    SupportedFlightApp.DRONE_LINK,
    SupportedFlightApp.DRONE_LINK_RC,
    SupportedFlightApp.ANZU_DRONE_LINK -> context.getString(R.string.drone_link_external_app_name)
    SupportedFlightApp.DRONE_HARMONY -> context.getString(R.string.drone_harmony_external_app_name)
    SupportedFlightApp.SKYDIO -> context.getString(R.string.skydio_external_app_name)
}

/**
 * Only SKYDIO yields a drawable; every other value returns null, which matches the null default of
 * FlightApp.applicationIcon.
 */
fun SupportedFlightApp.getApplicationIcon(
    context: Context
) = when(this) {
    SupportedFlightApp.DJI_GO_V4,
    SupportedFlightApp.DJI_GO_V5,
    SupportedFlightApp.DJI_PILOT -> null
    SupportedFlightApp.AUTEL_EXPLORER,
    SupportedFlightApp.AUTEL_ENTERPRISE,
    SupportedFlightApp.AUTEL_SKY -> null
    SupportedFlightApp.DRONE_DEPLOY,
    SupportedFlightApp.DRONE_DEPLOY_BETA -> null
    SupportedFlightApp.DRONE_LINK,
    SupportedFlightApp.DRONE_LINK_RC,
    SupportedFlightApp.ANZU_DRONE_LINK -> null
    SupportedFlightApp.DRONE_HARMONY -> null
    // A null theme loads the drawable without theme attributes applied.
    SupportedFlightApp.SKYDIO -> ResourcesCompat.getDrawable(context.resources, R.drawable.skydioavatar, null)
}
