/*
 * Implements the editing contract with fixed values and no behaviour: every flow starts empty,
 * null or false, and every method returns without doing anything. The state flows are created as
 * MutableStateFlow but exposed only as StateFlow, so nothing reaching them through the interface
 * can change them, and each paged flow emits a single PagingData built from an empty list.
 */
package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import android.net.Uri
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class EditDocumentsListenerPreview : EditDocumentsListener {
    override val accountData: StateFlow<AccountData?> = MutableStateFlow(null)
    override val documentInfoMap: StateFlow<Map<Long, DocumentState>> = MutableStateFlow(emptyMap())
    override val modifiableImages: Flow<PagingData<DocumentUI>> = flowOf(PagingData.from(listOf()))
    override val modifiableDocuments: Flow<PagingData<DocumentUI>> = flowOf(PagingData.from(listOf()))
    /**
     * Stays false, so nothing observing it ever sees a save in progress.
     */
    override val areDocumentsSaving: StateFlow<Boolean> = MutableStateFlow(false)
    override val imagesToDelete: StateFlow<Set<Long>> = MutableStateFlow(setOf())
    override val documentsToDelete: StateFlow<Set<Long>> = MutableStateFlow(setOf())
    override val imagesToAdd: StateFlow<Set<DocumentUI>> = MutableStateFlow(setOf())
    override val documentsToAdd: StateFlow<Set<DocumentUI>> = MutableStateFlow(setOf())

    override fun setDetailRequestId(
        id: Long?,
        offlineRecordId: String,
        fileCategoryEntity: FileCategoryEntity
    ) {
    }

    /**
     * Does nothing, so onComplete is never called and a caller waiting on it will not proceed.
     */
    override fun saveDocuments(resourceId: Long?, onComplete: () -> Unit) {
    }

    override fun setFilesToAdd(type: DocumentType, uris: List<Uri>) {
    }

    override fun setImageToBeDeleted(imageId: Long) {
    }

    override fun setDocumentToBeDeleted(docId: Long) {
    }
}
