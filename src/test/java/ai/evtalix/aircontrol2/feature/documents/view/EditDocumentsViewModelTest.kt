package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The edit-documents view model of an incident or maintenance record, made as Hilt makes it from the
 * app's documents repository, pager factory and storage service. The device is offline (nothing
 * reports a network), so saving works on the local document table and no server is asked.
 */
@RunWith(RobolectricTestRunner::class)
class EditDocumentsViewModelTest {

    /** Names picked files as a document provider does: by the last segment of their uri. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun offline() {
        AndroidKeyStoreStandIn.install()
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked.files")
        // No network reports itself available, so every document call stays local.
        assertFalse(entry.networkConnectionService().connectionStatus.value)
    }

    private fun viewModel() = EditDocumentsViewModel(
        entry.documentsRepository(), entry.accountRepository(), entry.documentPagerFactory(), entry.scopedStorageService(),
    )

    private fun stored() = runBlocking(Dispatchers.IO) {
        entry.evtalixDatabase().documentDao().getAll(
            SignedInProfile.ACCOUNT_ID, SignedInProfile.PROFILE_ID, FileCategoryEntity.INCIDENTS, "document", 42, "offline-42",
        )
    }

    private fun picked(name: String) = Uri.parse("content://picked.files/$name")

    // Saving offline stores each added file as a local document of the record and then completes.
    @Test
    fun savingOfflineStoresTheAddedFiles() {
        SignedInProfile.signIn(entry)
        val viewModel = viewModel()
        viewModel.setDetailRequestId(42, "offline-42", FileCategoryEntity.INCIDENTS)
        await({ viewModel.accountData.value }) { it != null }
        var completed = false

        viewModel.setFilesToAdd(DocumentType.DOCUMENT, listOf(picked("a.pdf"), picked("report.pdf")))
        viewModel.saveDocuments(42) { completed = true }
        await({ completed }) { it }

        val stored = stored()
        assertEquals(
            setOf("a.pdf" to picked("a.pdf").toString(), "report.pdf" to picked("report.pdf").toString()),
            stored.map { it.name to it.offlineFilePath }.toSet(),
        )
        assertFalse(viewModel.areDocumentsSaving.value)
    }

    // Removing a file that was only queued drops it from the queue; a stored one is queued for deletion.
    @Test
    fun removingAQueuedFileNeverQueuesADeletion() {
        val viewModel = viewModel()
        viewModel.setFilesToAdd(DocumentType.DOCUMENT, listOf(picked("a.pdf"), picked("b.pdf")))
        viewModel.setFilesToAdd(DocumentType.MEDIA, listOf(picked("c.jpg")))

        viewModel.setDocumentToBeDeleted(picked("a.pdf").hashCode().toLong())
        viewModel.setDocumentToBeDeleted(70)
        viewModel.setImageToBeDeleted(picked("c.jpg").hashCode().toLong())
        viewModel.setImageToBeDeleted(80)

        assertEquals(listOf("b.pdf"), viewModel.documentsToAdd.value.map { it.fileName })
        assertEquals(setOf(70L), viewModel.documentsToDelete.value)
        assertEquals(emptySet<Any>(), viewModel.imagesToAdd.value)
        assertEquals(setOf(80L), viewModel.imagesToDelete.value)
    }

    // With no record requested, saving completes at once and keeps the queued files.
    @Test
    fun savingWithoutARecordCompletesAtOnce() {
        val viewModel = viewModel()
        viewModel.setFilesToAdd(DocumentType.DOCUMENT, listOf(picked("a.pdf")))
        var completed = false

        viewModel.saveDocuments(42) { completed = true }

        assertEquals(true, completed)
        assertEquals(listOf("a.pdf"), viewModel.documentsToAdd.value.map { it.fileName })
    }

    // Offline, a stored file queued for deletion stays stored: it is removed only once a server confirms.
    @Test
    fun offlineDeletionKeepsTheStoredFile() {
        SignedInProfile.signIn(entry)
        val id = runBlocking(Dispatchers.IO) {
            entry.evtalixDatabase().documentDao().insert(
                DocumentEntity(
                    requestId = 900, accountId = SignedInProfile.ACCOUNT_ID, profileId = SignedInProfile.PROFILE_ID,
                    name = "report.pdf", mime = null, extension = null, size = null, createdAt = 0, updatedAt = 0,
                    djiDecryptStatus = null, documentType = "document", viewUrl = null, downloadUrl = null, thumbnailUrl = null,
                    category = FileCategoryEntity.INCIDENTS, resourceId = 42, offlineResourceId = "offline-42", offlineFilePath = null,
                )
            )
        }
        val viewModel = viewModel()
        viewModel.setDetailRequestId(42, "offline-42", FileCategoryEntity.INCIDENTS)
        await({ viewModel.accountData.value }) { it != null }
        var completed = false

        viewModel.setDocumentToBeDeleted(id)
        viewModel.saveDocuments(42) { completed = true }
        await({ completed }) { it }

        assertEquals(listOf(id), stored().map { it.id })
    }
}
