/*
 * Room queries over cached DocumentEntity rows, scoped by account and profile and filtered by
 * category, document type and owning resource or offline resource. The same filter serves list
 * reads, paged reads and clearByType. Rows with a NULL resourceId can be linked to a server id via
 * updateResourceId, which matches them on offlineResourceId.
 */
package ai.evtalix.aircontrol2.feature.documents.room

import ai.evtalix.aircontrol2.architecuture.room.BaseDao
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query

@Dao
interface DocumentDao : BaseDao<DocumentEntity> {
    /**
     * IS lets a null type or resourceId match only rows where that column is NULL; with = a null
     * argument would match no rows at all.
     */
    @Query("SELECT * FROM DocumentEntity WHERE accountId = :accountId AND profileId = :profileId AND category = :fileCategory AND documentType IS :type AND resourceId IS :resourceId AND offlineResourceId IS :offlineResourceId ORDER BY id")
    abstract fun getAll(
        accountId: Int,
        profileId: Int,
        fileCategory: FileCategoryEntity,
        type: String?,
        resourceId: Long?,
        offlineResourceId: String
    ): List<DocumentEntity>

    /**
     * Ignores category and type, returning every row of this account and profile whose resourceId
     * is still NULL.
     */
    @Query("SELECT * FROM DocumentEntity WHERE resourceId IS NULL AND accountId = :accountId AND profileId = :profileId ORDER BY id")
    abstract fun getOfflineDocuments(accountId: Int, profileId: Int): List<DocumentEntity?>?

    @Query("DELETE FROM DocumentEntity WHERE offlineResourceId = :offlineId")
    abstract fun deleteOfflineIncident(offlineId: String)

    /**
     * Unlike getDocumentById, this delete is not limited to one account or profile.
     */
    @Query("DELETE FROM DocumentEntity WHERE id = :id")
    abstract fun deleteById(id: Long)

    /**
     * Updates all rows carrying this offline id, across every account and profile, since no other
     * column is matched.
     */
    @Query("UPDATE DocumentEntity SET resourceId = :resourceId WHERE offlineResourceId = :offlineResourceId")
    abstract fun updateResourceId(offlineResourceId: String, resourceId: Long)

    /**
     * Same filter as getAll, but offlineResourceId is nullable here, so a null argument matches
     * only rows whose column is NULL.
     */
    @Query("SELECT * FROM DocumentEntity WHERE accountId = :accountId AND profileId = :profileId AND category = :fileCategory AND documentType IS :type AND resourceId IS :resourceId AND offlineResourceId IS :offlineResourceId ORDER BY id")
    abstract fun getAllPaging(
        accountId: Int,
        profileId: Int,
        fileCategory: FileCategoryEntity,
        type: String?,
        resourceId: Long?,
        offlineResourceId: String?
    ): PagingSource<Int, DocumentEntity>

    /**
     * Returns null when the id exists but belongs to another account or profile.
     */
    @Query("SELECT * FROM DocumentEntity WHERE id = :id AND accountId = :accountId AND profileId = :profileId")
    abstract fun getDocumentById(accountId: Int, profileId: Int, id: Long): DocumentEntity?

    @Query("DELETE FROM DocumentEntity WHERE accountId = :accountId AND profileId = :profileId AND category = :fileCategory AND documentType IS :type AND resourceId IS :resourceId AND offlineResourceId IS :offlineResourceId")
    abstract suspend fun clearByType(
        accountId: Int,
        profileId: Int,
        fileCategory: FileCategoryEntity,
        type: String?,
        resourceId: Long?,
        offlineResourceId: String
    )
}
