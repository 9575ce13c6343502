/*
 * Maps each post-flight source to system update data for a flight session by choosing the origin
 * method and the stub flag.
 */
@file:JvmName("PostFlightSourceKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.flight_session.model.system.SystemUpdateData
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto

internal fun PostFlightSource.getSystemUpdate(): SystemUpdateData? {
    return when (this) {
        is PostFlightSource.ConnectAircraft -> {
            // A connected aircraft is reported with the DJI origin.
            SystemUpdateData(
                originMethodDto = OriginMethodDto.DJI,
                stub = false
            )
        }

        is PostFlightSource.ExternalFlight -> {
            // Returns null from the whole function when no app is set or when the app yields no
            // origin method.
            this.flightApp?.let { flightApp ->
                SystemUpdateData(
                    originMethodDto = flightApp.getOriginMethod() ?: return null,
                    stub = flightApp.getStub()
                )
            } ?: return null
        }

        is PostFlightSource.ExternalLogUpload -> {
            // This when covers every host value, so a new host needs its own mapping here.
            val originMethod = when (this.host) {
                LogUploaderHost.DJI -> OriginMethodDto.DJI
                LogUploaderHost.DRONE_DEPLOY -> OriginMethodDto.DRONE_DEPLOY
            }

            SystemUpdateData(
                originMethodDto = originMethod,
                stub = false
            )
        }

        is PostFlightSource.ManualFlight -> {
            SystemUpdateData(
                originMethodDto = OriginMethodDto.MANUAL,
                stub = false
            )
        }
    }
}
