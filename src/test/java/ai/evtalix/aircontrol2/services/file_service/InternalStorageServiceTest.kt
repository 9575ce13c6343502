package ai.evtalix.aircontrol2.services.file_service

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.net.Uri

import dagger.hilt.android.EntryPointAccessors

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's internal-storage file service (Hilt's instance) on the app's own files directory.
 */
@RunWith(RobolectricTestRunner::class)
class InternalStorageServiceTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val storage by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java).internalStorageService() }
    private val root by lazy { app.filesDir.absolutePath }

    // A file created under new sub-folders can be written, then read back from the path returned.
    @Test
    fun createdFileIsWrittenAndReadBack() {
        val (path, output) = storage.createFile(root, listOf("missions", "m1"), "plan.kmz", "application/vnd.google-earth.kmz", false)!!
        output.use { it.write("kmz".toByteArray()) }

        assertEquals("$root/missions/m1/plan.kmz", path)
        assertEquals("kmz", storage.getFile(path)!!.use { String(it.readBytes()) })
        assertEquals("plan.kmz", storage.getFileName(path))
    }

    // Saving again over a file replaces it (as a re-saved profile does); a folder that can't be made gives null.
    @Test
    fun resavingReplacesAndUnmakeableFolderFails() {
        storage.createFile(root, listOf("users"), "p.json", "application/json", false)!!.second.use { it.write("old-old".toByteArray()) }
        storage.createFile(root, listOf("users"), "p.json", "application/json", false)!!.second.use { it.write("new".toByteArray()) }
        assertEquals("new", File(root, "users/p.json").readText())

        assertNull(storage.createFile("$root/users/p.json", listOf("sub"), "x.json", "application/json", false))
    }

    // A taken .kmz name gets the first free " (n)" suffix; other extensions don't count.
    @Test
    fun uniqueNameSkipsTakenKmzNames() {
        File(root, "Survey.kmz").writeText("")
        File(root, "Survey (1).kmz").writeText("")
        File(root, "Other.kml").writeText("")

        assertEquals("Survey (2)", storage.getUniqueFileName(Uri.parse(root), "Survey"))
        assertEquals("Other", storage.getUniqueFileName(Uri.parse(root), "Other"))
    }

    // A missing file reads as null and counts as deleted; a folder is deleted with all it holds.
    @Test
    fun missingFilesAndFolderDeletion() {
        assertNull(storage.getFile("$root/none.kmz"))
        assertTrue(storage.deleteFile("$root/none.kmz"))

        storage.createFile(root, listOf("docs", "deep"), "a.pdf", "application/pdf", false)!!.second.close()
        storage.createFile(root, listOf("docs"), "b.pdf", "application/pdf", false)!!.second.close()
        assertTrue(storage.deleteFile("$root/docs/b.pdf"))
        assertFalse(storage.fileExists("$root/docs/b.pdf"))

        assertTrue(storage.deleteDirectory("$root/docs"))
        assertFalse(File(root, "docs").exists())
    }
}
