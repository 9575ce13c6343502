package ai.evtalix.aircontrol2.feature.tags.repository

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A record's tags, through the tag and incident repositories of the Hilt graph, signed in and online against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TagLinkTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // A tag of the groups that apply to incidents is added to an incident and removed; the incident's tags show each.
    @Test
    fun tagIsAddedToAnIncidentAndRemoved() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        // The `!!` relies on the sign-in above having filled the user state. Without it, the test
        // stops here.
        val account = entry.accountRepository().userState.value.toAccountData()!!
        val bearer = "Bearer ${account.idToken}"
        val tags = entry.tagRepository()
        runBlocking(Dispatchers.IO) {
            // `single` fails unless the search finds exactly one incident. After the removal the
            // tags must come back as an empty list rather than null, or the last assertion fails.
            suspend fun tagsOfTheIncident() =
                entry.incidentsRepository().searchIncidents("Hard landing").getOrThrow()!!.single().tags?.map { it.name }
            val groups = tags.fetchTags(account, TagApplication.INCIDENT, null).getOrThrow()
            assertEquals(listOf("Site", "Weather"), groups.map { it.name })
            // `single` fails if no tag named Wind exists across the groups, or if more than one
            // does.
            val wind = groups.flatMap { it.tags }.single { it.name == "Wind" }

            // This updateTags call returns the tag list it leaves: [wind] after this add and an
            // empty list after the removal below. The incident search then has to show the same.
            assertEquals(listOf(wind), tags.updateTags(account.accountId, bearer, TagApplication.INCIDENT, 1, emptyList(), emptyList(), listOf(wind)))
            assertEquals(listOf("Wind"), tagsOfTheIncident())
            assertEquals(emptyList<Tag>(), tags.updateTags(account.accountId, bearer, TagApplication.INCIDENT, 1, listOf(wind), listOf(wind), emptyList()))
            assertEquals(emptyList<String>(), tagsOfTheIncident())
        }
    }
}
