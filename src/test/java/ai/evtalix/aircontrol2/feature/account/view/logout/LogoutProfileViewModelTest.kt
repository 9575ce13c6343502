package ai.evtalix.aircontrol2.feature.account.view.logout

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The multi-profile dialog's "Logout of profile" action: its view model made by MainActivity's Hilt
 * factory as hiltViewModel() makes it, with MainActivity handling the logout event it sends. The
 * profiles hold stored sessions but no selected account, so no token is sent to a server to revoke.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutProfileViewModelTest {

    private lateinit var activity: MainActivity
    private val entry by lazy { EntryPointAccessors.fromApplication(activity.application, FeatureEntryPoint::class.java) }

    @Before
    fun twoStoredSessions() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start-up token check (no active user yet) has run and sent the app to login.
        await({ activity.viewModel.navigateToLoginEvent.value?.hasBeenHandled }) { it == true }
        runBlocking(Dispatchers.IO) {
            listOf(ACTIVE, OTHER).forEach {
                entry.evtalixDatabase().cognitoUserDao().insertCognitoUser(CognitoUserEntity(it, "", null, null, null, null, 0L))
            }
            entry.tokenService().saveActiveUser(ACTIVE)
        }
    }

    private fun session(sub: String) = runBlocking(Dispatchers.IO) { entry.evtalixDatabase().cognitoUserDao().getCognitoUser(sub) }

    private fun activeUser() = runBlocking { entry.tokenService().getActiveUser() }

    private fun loginEntries() = listOfNotNull(activity.navController.currentBackStackEntry, activity.navController.previousBackStackEntry)
        .count { it.destination.id == R.id.loginFragment }

    // Logging out the active profile deletes its session, signs it out and sends the app to login again.
    @Test
    fun loggingOutTheActiveProfileReturnsToLogin() {
        val viewModel = ViewModelProvider(activity)[LogoutProfileViewModel::class.java]
        assertEquals(1, loginEntries())

        viewModel.logoutProfile(ACTIVE)

        assertEquals(null, await({ activeUser() }) { it == null })
        assertEquals(null, session(ACTIVE))
        assertEquals(2, await({ loginEntries() }) { it == 2 })
    }

    // Logging out another profile deletes only its session; the active one stays signed in, with no navigation.
    @Test
    fun loggingOutAnotherProfileKeepsTheActiveOne() {
        val viewModel = ViewModelProvider(activity)[LogoutProfileViewModel::class.java]

        viewModel.logoutProfile(OTHER)

        assertEquals(null, await({ session(OTHER) }) { it == null })
        assertEquals(ACTIVE, activeUser())
        assertEquals(1, loginEntries())
    }

    private companion object {
        const val ACTIVE = "active-sub"
        const val OTHER = "other-sub"
    }
}
