package ai.evtalix.aircontrol2.host

import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.mappers.toEvtalixProfilePermission
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepositoryImpl
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepositoryImp
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.services.api.account.EvtalixProfilePermissionDto
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfileRole

import backend.BackendStandIn
import backend.Tokens
import backend.str

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The backend stand-in's seeded pilot (user 1 of account 1) signed in the way a login leaves the app's stores: the
 * session tokens with an id token from Tokens.issue for the pilot's sub, the account, the profile with its role as
 * the stand-in keeps them, the active user. Then the device reports a network, so the app's online services ask the
 * stand-in. Needs AndroidKeyStoreStandIn installed first.
 */
object StandInPilot {
    const val ACCOUNT_ID = 1
    const val PROFILE_ID = 1

    fun signIn(entry: FeatureEntryPoint, backend: BackendStandIn) {
        runBlocking(Dispatchers.IO) {
            val user = backend.store.get("users", PROFILE_ID.toString())
            val sub = user.str("sub")!!
            val record = backend.store.get("accounts", ACCOUNT_ID.toString())
            val role = backend.store.get("roles", user.str("role_id")!!)
            val token = Tokens.issue(sub, 3600)
            entry.tokenService().saveTokens(token, token, "refresh", CognitoHostInfo("client", backend.url, false, "${backend.url}/", null), true)
            val account = Account(ACCOUNT_ID, record.str("account_name")!!, record.str("region")!!, 0, 0, null, record.str("locale")!!, null, null, null, null)
            AccountRepositoryImpl(entry.evtalixDatabase()).addAccounts(sub, listOf(account)).getOrThrow()
            val permissions = entry.gson().fromJson(role.get("permissions"), EvtalixProfilePermissionDto::class.java)
            val profiles = ProfileRepositoryImp(entry.evtalixDatabase())
            profiles.insertProfile(
                sub, ACCOUNT_ID.toLong(),
                EvtalixProfile(PROFILE_ID, ACCOUNT_ID.toLong(), sub, user.str("firstname"), user.str("lastname"), "en", user.str("email"),
                    user.str("phone_number"), null, null, null, null, EvtalixProfileRole(role.get("id").asInt, role.str("name"), false, null, permissions.toEvtalixProfilePermission())),
            ).getOrThrow()
            profiles.setSelectedProfileAccountId(sub, ACCOUNT_ID.toLong()).getOrThrow()
            entry.tokenService().saveActiveUser(sub)
        }
        await({ entry.accountRepository().userState.value }) { it != null }
        // The app's network state registers its callback when it is made.
        entry.networkConnectionService()
        goOnline(entry.context())
        await({ entry.networkConnectionService().connectionStatus.value }) { it }
    }
}
