/*
 * Three permission scopes that Gson fills from the lowercase JSON strings "all", "own" and "none".
 */
package ai.evtalix.aircontrol2.services.api.login.model

import com.google.gson.annotations.SerializedName

enum class EvtalixPermissionRoleType {
    @SerializedName("all")
    ALL,

    @SerializedName("own")
    OWN,

    @SerializedName("none")
    NONE,
}
