package ai.evtalix.aircontrol2.host

import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepositoryImpl
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepositoryImp
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfileRole

import java.util.Base64

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * A signed-in profile put into the app's own stores the way a login leaves them (encrypted session
 * tokens, the account with its selection, the profile, the active user), with no server asked.
 * Needs AndroidKeyStoreStandIn installed first. The profile has [role], none unless given.
 */
object SignedInProfile {
    const val SUB = "pilot-sub"
    const val ACCOUNT_ID = 7
    const val PROFILE_ID = 3

    /** An unsigned id token for [sub], authenticated now and valid for an hour. */
    fun idToken(sub: String): String {
        val now = System.currentTimeMillis() / 1000
        fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return part("""{"alg":"none"}""") + "." +
            part("""{"sub":"$sub","auth_time":$now,"exp":${now + 3600}}""") + ".sig"
    }

    fun signIn(
        entry: FeatureEntryPoint, sub: String = SUB, accountId: Int = ACCOUNT_ID, profileId: Int = PROFILE_ID,
        role: EvtalixProfileRole? = null,
    ) =
        runBlocking(Dispatchers.IO) {
            val token = idToken(sub)
            entry.tokenService().saveTokens(
                token, token, "refresh", CognitoHostInfo("client", "https://auth.invalid", false, "idp.invalid", null), true,
            )
            val database = entry.evtalixDatabase()
            val account = Account(accountId, "Ops", "us", 0, 0, null, "en", null, null, null, null)
            AccountRepositoryImpl(database).addAccounts(sub, listOf(account)).getOrThrow()
            val profiles = ProfileRepositoryImp(database)
            profiles.insertProfile(
                sub, accountId.toLong(),
                EvtalixProfile(profileId, accountId.toLong(), sub, "Ada", "Pilot", "en", "ada@air.example", null, null, null, null, null, role),
            ).getOrThrow()
            profiles.setSelectedProfileAccountId(sub, accountId.toLong()).getOrThrow()
            entry.tokenService().saveActiveUser(sub)
        }
}
