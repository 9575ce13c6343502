/*
 * Session status as it appears in JSON, plus a mapping from the app's GetFlightSessionStatus. Each
 * constant's @SerializedName gives the lowercase string Gson reads and writes.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus

import com.google.gson.annotations.SerializedName

enum class GetFlightSessionStatusDto {
    @SerializedName("pre_flight") PRE_FLIGHT,
    @SerializedName("post_flight") POST_FLIGHT,
    @SerializedName("flying") FLYING,
    @SerializedName("planning") PLANNING,
    @SerializedName("complete") COMPLETE,
    @SerializedName("canceled") CANCELED,
    /**
     * The semicolon ends the list of constants, which Kotlin requires before the companion object.
     */
    ;

    companion object {
        /**
         * Maps each status to the constant of the same name. The when has no else branch, so a new
         * GetFlightSessionStatus value won't compile until it is added here.
         */
        fun from(value: GetFlightSessionStatus): GetFlightSessionStatusDto {
            return when(value) {
                GetFlightSessionStatus.PRE_FLIGHT -> PRE_FLIGHT
                GetFlightSessionStatus.POST_FLIGHT -> POST_FLIGHT
                GetFlightSessionStatus.FLYING -> FLYING
                GetFlightSessionStatus.COMPLETE -> COMPLETE
                GetFlightSessionStatus.PLANNING -> PLANNING
                GetFlightSessionStatus.CANCELED -> CANCELED
            }
        }
    }
}
