/*
 * Stand-in for the backend's sign-in endpoints and for the sign-in service that the app calls directly (Cognito's
 * Identity Provider JSON API and its token endpoint), part of the backend stand-in (BackendStandIn.kt).
 */
package backend

import com.google.gson.JsonObject

fun BackendStandIn.authRoutes() {
    // Where the app signs in: the sign-in service's addresses are this stand-in's.
    route("POST", "v1/authentication-provider") { call ->
        call.json.str("email") ?: return@route Reply.invalid("email", "The email field is required.")
        Reply.wrap(JsonObject().apply {
            addProperty("sso_enabled", false)
            addProperty("client_id", "YOUR_COGNITO_CLIENT_ID")
            addProperty("pool", "stand-in")
            addProperty("host", url)
            addProperty("idp_host", "$url/")
        })
    }
}
