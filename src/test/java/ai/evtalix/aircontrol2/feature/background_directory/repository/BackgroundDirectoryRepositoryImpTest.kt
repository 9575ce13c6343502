package ai.evtalix.aircontrol2.feature.background_directory.repository

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The directories that background log discovery scans, stored in the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundDirectoryRepositoryImpTest {

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
    }

    // A stored directory is listed when the list is asked for from the main thread, as a screen's coroutine does.
    @Test
    fun storedDirectoryIsListedFromMainThread() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val entryPoint = EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java)
        val dao = entryPoint.evtalixDatabase().backgroundDirectoryDao()
        val repository = BackgroundDirectoryRepositoryImp(app, dao, entryPoint.sharedPreferencesHelper())
        dao.insertDirectory(BackgroundDirectoryEntity("content://logs.test/tree/DJI", "DJI", 1L))

        assertEquals(listOf("content://logs.test/tree/DJI"), repository.getBackgroundDirectories().map { it.uri })
    }
}
