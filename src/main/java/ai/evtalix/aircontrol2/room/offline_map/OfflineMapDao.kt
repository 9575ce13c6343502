package ai.evtalix.aircontrol2.room.offline_map

import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapArea
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapType
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface OfflineMapDao {
  /**
   * A row with the same tile region id is replaced.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun createOfflineMap(offlineMapArea: OfflineMapArea)

  @Upsert
  fun createOfflineMap(offlineMapArea: List<OfflineMapArea>)

  @Query("SELECT * FROM offline_map_area")
  suspend fun getAllDownloadedAreas(): List<OfflineMapArea>

  @Query("SELECT * FROM offline_map_area WHERE map_type = :offlineMapType")
  fun getAllAreasByType(offlineMapType: OfflineMapType): List<OfflineMapArea>

  @Query("DELETE FROM offline_map_area WHERE tile_region_id = :tileRegionId")
  fun deleteOfflineMap(tileRegionId: String?)

  @Query("DELETE FROM offline_map_area WHERE map_type = :offlineMapType")
  fun deleteOfflineMapsByType(offlineMapType: OfflineMapType)
}
