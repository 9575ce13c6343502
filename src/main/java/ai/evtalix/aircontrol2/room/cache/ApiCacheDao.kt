/*
 * Room access to the api_cache table, where rows are found or deleted by type, account and
 * profile, deleted by id, or inserted singly.
 */
package ai.evtalix.aircontrol2.room.cache

import ai.evtalix.aircontrol2.room.cache.model.ApiCacheEntity
import ai.evtalix.aircontrol2.room.cache.model.ApiCacheType
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ApiCacheDao {
  @Query("SELECT * FROM api_cache WHERE type = :type AND account_id = :accountId AND profile_id = :profileId")
  fun getCachedRecordByType(type: ApiCacheType, accountId: Int, profileId: Int): ApiCacheEntity?

  @Query("DELETE FROM api_cache WHERE type = :type AND account_id = :accountId AND profile_id = :profileId")
  fun deleteCachedRecordByType(type: ApiCacheType, accountId: Int, profileId: Int)

  @Query("DELETE FROM api_cache WHERE id = :id")
  fun deleteCachedRecordById(id: String)

  @Insert
  fun inertCachedRecord(apiCacheEntity: ApiCacheEntity)

}
