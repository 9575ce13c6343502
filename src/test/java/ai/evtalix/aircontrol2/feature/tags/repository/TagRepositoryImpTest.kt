/*
 * Checks that, offline, the tag repository answers from the Room tag-group cache alone, filtered
 * by account, profile and application. The network stub reports no connection, and the API is a
 * proxy that throws on any method call. An offline request therefore cannot succeed.
 */
package ai.evtalix.aircontrol2.feature.tags.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.feature.tags.room.TagGroupEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.tags.TagApplicationsDto
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.services.network.model.ConnectionQuality

import android.app.Application

import androidx.room.Room

import java.lang.reflect.Proxy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Tag groups offline: the repository as di/AppModule joins it, over the app database's tag-group cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagRepositoryImpTest {

    /**
     * A fresh in-memory database for each test instance, so the cache holds only the rows a test
     * inserts.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    private val offline = object : NetworkConnection {
        override val connectionStatus: StateFlow<Boolean> = MutableStateFlow(false)
        // Reading signalStrength throws, so the offline fetch may consult connectionStatus only.
        override val signalStrength: StateFlow<ConnectionQuality> get() = throw UnsupportedOperationException()
        override fun setupSignalCallback() = Unit
    }

    // Offline, no request may go out.
    private val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EvtalixApiService::class.java)) { _, method, _ ->
        throw AssertionError("offline call to ${method.name}")
    } as EvtalixApiService

    /**
     * The default account 1 and profile 2 match the AccountData(1, 2, ...) used below. Only rows
     * that override one of them, or use another application, fall outside the fetch's scope.
     */
    private fun group(requestId: Long, name: String?, application: TagApplicationsDto, accountId: Int = 1, profileId: Int = 2) =
        TagGroupEntity(
            requestId = requestId, name = name, color = null, modelsAllowList = null, tags = null,
            application = application, accountId = accountId, profileId = profileId,
        )

    // Offline, the tag picker gets the cached groups of its own account, profile and application only.
    @Test
    fun offlineFetchReadsTheCachedGroupsOfItsScope() = runBlocking(Dispatchers.IO) {
        // Of these five rows, only 10 and 11 are in scope: 12 has another application, 13 another
        // account and 14 another profile.
        db.tagGroupDao().insertAll(
            listOf(
                group(10, "Site", TagApplicationsDto.INCIDENT),
                group(11, null, TagApplicationsDto.INCIDENT),
                group(12, "Other app", TagApplicationsDto.MISSION),
                group(13, "Other account", TagApplicationsDto.INCIDENT, accountId = 9),
                group(14, "Other profile", TagApplicationsDto.INCIDENT, profileId = 9),
            )
        )
        val repository = TagRepositoryImp(noServer, offline, db.tagGroupDao())

        val groups = repository.fetchTags(AccountData(1, 2, "token"), TagApplication.INCIDENT, null).getOrThrow()

        // The null name of group 11 comes back as an empty string. Ids are the request ids, in
        // insertion order.
        assertEquals(listOf(10L to "Site", 11L to ""), groups.map { it.id to it.name })
        // Every cached group has a null color, and each comes back with this default.
        assertEquals(listOf("#FFFFFF", "#FFFFFF"), groups.map { it.color })
    }
}
