/*
 * Extension functions derive three things from an OriginMethodDto: an app name shown to the user,
 * taken from Android string resources; whether the flight counts as external; and a
 * LogUploaderHost. They read only the receiver and keep no state. isExternalFlight and
 * toUploaderHost list every entry without else, so a new enum entry must be added there before
 * they compile.
 */
@file:JvmName("OriginMethodDtoKt")

package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderHost

import android.content.Context

fun OriginMethodDto.getExternalAppName(context: Context): String {
    return when(this) {
        // A Context is required because names come from string resources.
        OriginMethodDto.DJI -> context.getString(R.string.dji_external_app_name)
        OriginMethodDto.AUTEL -> context.getString(R.string.autel_external_app_name)
        OriginMethodDto.DRONE_DEPLOY -> context.getString(R.string.drone_deploy_external_app_name)
        OriginMethodDto.DRONE_LINK -> context.getString(R.string.drone_link_external_app_name)
        OriginMethodDto.DRONE_HARMONY -> context.getString(R.string.drone_harmony_external_app_name)
        OriginMethodDto.SKYDIO -> context.getString(R.string.skydio_external_app_name)
        else -> {
            context.getString(R.string.external_flight)
        }
    }
}

// Whether flights with this origin method count as externally flown
fun OriginMethodDto.isExternalFlight(): Boolean {
    return when(this) {
        OriginMethodDto.DJI,
        OriginMethodDto.DRONE_DEPLOY,
        OriginMethodDto.MANUAL -> false
        OriginMethodDto.AUTEL,
        OriginMethodDto.DRONE_LINK,
        OriginMethodDto.DRONE_HARMONY,
        OriginMethodDto.SKYDIO -> true
    }
}

fun OriginMethodDto.toUploaderHost(): LogUploaderHost? {
    // Only DJI and DRONE_DEPLOY have an uploader host, and neither counts as external in
    // isExternalFlight.
    return when(this) {
        OriginMethodDto.DJI -> LogUploaderHost.DJI
        OriginMethodDto.DRONE_DEPLOY -> LogUploaderHost.DRONE_DEPLOY
        OriginMethodDto.AUTEL,
        OriginMethodDto.DRONE_LINK,
        OriginMethodDto.DRONE_HARMONY,
        OriginMethodDto.SKYDIO,
        OriginMethodDto.MANUAL -> null
    }
}
