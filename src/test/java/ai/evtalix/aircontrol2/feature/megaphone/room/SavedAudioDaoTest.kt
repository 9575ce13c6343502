/*
 * Exercises the megaphone's saved-recording DAO on an in-memory database built from the app's Room
 * schema, without starting the app. The test inserts recordings for two profiles of account 1 and
 * reads profile 2's list. It then renames one recording, sets and cancels upload progress, and
 * deletes the other. Finally it reads both profiles again to see what was stored.
 */
package ai.evtalix.aircontrol2.feature.megaphone.room

import ai.evtalix.aircontrol2.AppDatabase

import android.app.Application

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The megaphone's saved recordings, through Room's own implementation of the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedAudioDaoTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets an empty in-memory database
     * and no rows carry over.
     */
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .build()
        .savedAudioDao()

    /**
     * By default a recording belongs to profile 2 and has no upload progress. Each call varies
     * only the name, the profile or the progress.
     */
    private fun audio(name: String, profileId: Int = 2, progress: Int? = null) = SavedAudioEntity(
        audioFilePath = "/audio/$name.wav",
        accountId = 1,
        profileId = profileId,
        recordName = name,
        uploadProgress = progress,
        duration = 1000L,
        size = 10L,
    )

    // The saved list of one profile: renaming and deleting a recording, and uploads left running at start cleared.
    @Test
    fun savedRecordingsAreRenamedDeletedAndUploadsCancelled() = runBlocking(Dispatchers.IO) {
        listOf(audio("a", progress = 40), audio("b"), audio("other", profileId = 9, progress = 10)).forEach { dao.insert(it) }
        // first() takes the list once as it stands now. Destructuring needs at least two rows for
        // profile 2. Because one recording is renamed and the other deleted, the checks hold
        // whichever of "a" and "b" comes first.
        val (a, b) = dao.getSavedAudios(accountId = 1, profileId = 2).first()

        dao.editRecordName(a.id, "alarm")
        dao.editUploadProgress(b.id, 5)
        // The progress of 5 set just above, and the 40 and 10 from the inserts, are all expected
        // to read back as null afterwards.
        dao.cancelUploads()
        dao.deleteAudioById(b.id)

        val saved = dao.getSavedAudios(accountId = 1, profileId = 2).first()
        assertEquals(listOf("alarm" to null), saved.map { it.recordName to it.uploadProgress })
        // Profile 9's recording was never touched by id, so its null progress shows the cancel
        // reaches past profile 2.
        assertEquals(listOf<Int?>(null), dao.getSavedAudios(accountId = 1, profileId = 9).first().map { it.uploadProgress })
    }
}
