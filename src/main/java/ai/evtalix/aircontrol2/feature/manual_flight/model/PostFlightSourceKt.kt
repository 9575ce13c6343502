@file:JvmName("PostFlightSourceKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.flight_session.model.system.SystemUpdateData
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto

/**
 * Returns null only for an external flight with no app, or with an app whose origin method is
 * null.
 */
internal fun PostFlightSource.getSystemUpdate(): SystemUpdateData? = when (this) {
    is PostFlightSource.ConnectAircraft -> {
        SystemUpdateData(
            originMethod = OriginMethodDto.DJI,
            isStub = false
        )
    }

    is PostFlightSource.ExternalFlight -> {
        // The inner return null leaves the whole function, not just the let, so getStub is never
        // read in that case.
        this.flightApp?.let { flightApp ->
            SystemUpdateData(
                originMethod = flightApp.getOriginMethod() ?: return null,
                isStub = flightApp.getStub()
            )
        } ?: return null
    }

    is PostFlightSource.ExternalLogUpload -> {
        // This when is exhaustive, so a new host will not compile until it is mapped here.
        val originMethod = when (this.host) {
            LogUploaderHost.DJI -> OriginMethodDto.DJI
            LogUploaderHost.DRONE_DEPLOY -> OriginMethodDto.DRONE_DEPLOY
        }

        SystemUpdateData(
            originMethod = originMethod,
            isStub = false
        )
    }

    is PostFlightSource.ManualFlight -> {
        SystemUpdateData(
            originMethod = OriginMethodDto.MANUAL,
            isStub = false
        )
    }
}
