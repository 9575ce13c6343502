package ai.evtalix.aircontrol2.host

import ai.evtalix.aircontrol2.di.FeatureEntryPoint

import android.content.Context
import android.net.ConnectivityManager

import backend.BackendStandIn
import backend.str

import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The app signed in as the backend stand-in's seeded pilot (its first user, in that user's first account) with a
 * default network up, so that the app's repositories ask the stand-in. Needs AndroidKeyStoreStandIn installed first.
 */
object OnlinePilot {
    fun signIn(entry: FeatureEntryPoint, backend: BackendStandIn) {
        val pilot = backend.store.all("users").first()
        val accountId = pilot.getAsJsonArray("account_ids").first().asInt
        SignedInProfile.signIn(entry, pilot.str("sub")!!, accountId, pilot.get("id").asInt)
        // The app's network state registers its callback when it is made.
        val connection = entry.networkConnectionService()
        val manager = entry.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(100)) }
        await({ connection.connectionStatus.value }) { it }
        await({ entry.accountRepository().userState.value }) { it != null }
    }
}
