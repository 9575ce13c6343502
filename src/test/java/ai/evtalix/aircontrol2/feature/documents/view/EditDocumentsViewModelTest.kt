package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import java.awt.image.BufferedImage
import java.io.File

import javax.imageio.ImageIO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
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
 * app's documents repository, pager factory and storage service. The device starts offline (nothing
 * reports a network), so saving works on the local document table and no server is asked; online, the
 * documents go to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EditDocumentsViewModelTest {

    /** Names picked files as a document provider does: by the last segment of their uri; opens them from the cache. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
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

    // A new editor on incident [id] ([uuid]) takes [edit] and saves; returns when the save is over.
    private fun save(id: Long, uuid: String, edit: (EditDocumentsViewModel) -> Unit) {
        val editor = viewModel()
        editor.setDetailRequestId(id, uuid, FileCategoryEntity.INCIDENTS)
        await({ editor.accountData.value }) { it != null }
        edit(editor)
        var completed = false
        editor.saveDocuments(id) { completed = true }
        await({ completed }) { it }
    }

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

    // A file stored offline, never on a server, is deleted from the record on save.
    @Test
    fun fileStoredOfflineCanBeDeleted() {
        SignedInProfile.signIn(entry)
        save(42, "offline-42") { it.setFilesToAdd(DocumentType.DOCUMENT, listOf(picked("a.pdf"))) }
        val added = stored().single()

        save(42, "offline-42") { it.setDocumentToBeDeleted(added.id) }

        assertEquals(emptyList<DocumentEntity>(), stored())
    }

    // Online, an added picture is uploaded to the record and listed from the server, with the thumbnail that the
    // server makes of it; removed in the editor and saved, it is deleted there.
    @Test
    fun onlinePictureIsUploadedListedAndDeleted() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        ImageIO.write(BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", File(app.cacheDir, "dock.png"))
        fun pictures() = runBlocking(Dispatchers.IO) {
            entry.evtalixDatabase().documentDao().getAll(1, 1, FileCategoryEntity.INCIDENTS, "media", 1, "incident-1")
        }
        save(1, "incident-1") { it.setFilesToAdd(DocumentType.MEDIA, listOf(picked("dock.png"))) }
        val uploaded = pictures().single()

        val list = DocumentsViewModel(app, entry.documentsRepository(), entry.accountRepository(), entry.documentPagerFactory())
        list.setDetailRequestId(1, "incident-1", FileCategoryEntity.INCIDENTS)
        val presenter = object : PagingDataPresenter<DocumentUI>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<DocumentUI>) = Unit
        }
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { list.imageState.collectLatest { presenter.collectFrom(it) } }
        // The server's page replaces the row that the upload stored.
        val picture = try {
            await({ presenter.snapshot().items }) { it.singleOrNull()?.id.let { id -> id != null && id != uploaded.id } }.single()
        } finally {
            scope.cancel()
        }
        val stored = backend.store.byId("files", picture.requestId.toString())!!
        assertEquals(listOf("dock.png", File(app.cacheDir, "dock.png").length().toString()), listOf(picture.fileName, stored.str("size")))
        val thumbnail = await({ list.documentInfoMap.value[picture.requestId]?.thumbnailPath }) { it != null }
        assertEquals(256 to 128, ImageIO.read(File(thumbnail!!)).let { it.width to it.height })

        save(1, "incident-1") { it.setImageToBeDeleted(picture.id) }
        assertEquals(listOf("witness-statement.txt"), backend.store.all("files").map { it.str("name") })
        assertEquals(emptyList<Any>(), pictures())
    }
}
