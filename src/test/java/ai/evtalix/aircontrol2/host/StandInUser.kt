package ai.evtalix.aircontrol2.host

import android.content.Context
import android.net.ConnectivityManager

import backend.BackendStandIn

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The profile that SignedInProfile signs in, as a user of the backend stand-in: its sub, id and account, so that
 * the stand-in knows the caller of the app's id token.
 */
fun BackendStandIn.knowSignedInProfile(): JsonObject = store.add("users", JsonObject().apply {
    addProperty("id", SignedInProfile.PROFILE_ID)
    addProperty("sub", SignedInProfile.SUB)
    addProperty("email", "ada@air.example")
    addProperty("firstname", "Ada")
    addProperty("lastname", "Pilot")
    addProperty("phone_number", "+15550123")
    add("account_ids", JsonArray().apply { add(SignedInProfile.ACCOUNT_ID) })
    addProperty("role_id", 1)
})

/** The device's default network comes up, as the system reports it to every callback registered for it. */
fun goOnline(context: Context) {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
}
