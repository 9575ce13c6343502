package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.documents.model.ViewFileEvent
import ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import dagger.hilt.android.EntryPointAccessors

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The documents section of an incident or maintenance record, its view model made as Hilt makes it
 * from the app's documents repository, account repository and pager factory, for a signed-in
 * profile. The device is offline (nothing reports a network), so the lists page the local document
 * table and no server is asked.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsViewModelTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun offline() {
        AndroidKeyStoreStandIn.install()
        assertFalse(entry.networkConnectionService().connectionStatus.value)
    }

    private fun signIn() {
        SignedInProfile.signIn(entry)
        await({ entry.accountRepository().userState.value }) { it != null }
    }

    private fun viewModel() = DocumentsViewModel(app, entry.documentsRepository(), entry.accountRepository(), entry.documentPagerFactory())

    private fun store(name: String, type: String, resourceId: Long?, offlineId: String = "offline-42", requestId: Long? = null, mime: String? = null) = runBlocking(Dispatchers.IO) {
        entry.evtalixDatabase().documentDao().insert(
            DocumentEntity(
                requestId = requestId, accountId = SignedInProfile.ACCOUNT_ID, profileId = SignedInProfile.PROFILE_ID,
                name = name, mime = mime, extension = null, size = null, createdAt = 0, updatedAt = 0, djiDecryptStatus = null,
                documentType = type, viewUrl = null, downloadUrl = null, thumbnailUrl = null,
                category = FileCategoryEntity.INCIDENTS, resourceId = resourceId, offlineResourceId = offlineId,
                offlineFilePath = "content://picked.files/$name",
            )
        )
    }

    // A record's documents list shows its documents, stored under its server id or (added offline) its
    // offline id, not its images or another record's files.
    @Test
    fun documentListShowsTheRecordsDocuments() {
        signIn()
        store("report.pdf", "document", 42)
        store("draft.pdf", "document", null)
        store("photo.jpg", "media", 42)
        store("other.pdf", "document", 43, offlineId = "offline-43")
        val viewModel = viewModel()
        val presenter = object : PagingDataPresenter<DocumentUI>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<DocumentUI>) = Unit
        }
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.documentState.collectLatest { presenter.collectFrom(it) } }

        viewModel.setDetailRequestId(42, "offline-42", FileCategoryEntity.INCIDENTS)

        try {
            assertEquals(
                setOf("report.pdf", "draft.pdf"),
                await({ presenter.snapshot().items.map { it.fileName }.toSet() }) { it.size >= 2 },
            )
        } finally {
            scope.cancel()
        }
    }

    // A file added offline (no server request id) opens from its stored path when asked to download.
    @Test
    fun offlineFileOpensFromItsStoredPath() {
        signIn()
        val id = store("report.pdf", "document", 42, mime = "application/pdf")
        val viewModel = viewModel()

        viewModel.downloadDocument(id, null, true, DocumentDownloadType.FILE, null, "report.pdf", "application/pdf")

        assertEquals(
            ViewFileEvent("content://picked.files/report.pdf", "application/pdf", false),
            await({ entry.documentsRepository().viewFileEvent.value?.peekContent() }) { it != null },
        )
    }

    // With no signed-in account, opening a file fails with the download-failed message and opens nothing.
    @Test
    fun openingWithoutAnAccountReportsFailure() {
        viewModel().downloadDocument(5, null, true, DocumentDownloadType.FILE, null, "report.pdf", "application/pdf")

        assertEquals(app.getString(R.string.unable_to_download_file), await({ ShadowToast.getTextOfLatestToast() }) { it != null })
        assertEquals(null, entry.documentsRepository().viewFileEvent.value)
    }
}
