/*
 * One cached API payload stored as text, keyed by id and scoped by type, account and profile.
 */
package ai.evtalix.aircontrol2.room.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "api_cache")
data class ApiCacheEntity(
  @PrimaryKey
  val id: String,
  val type: ApiCacheType,
  val data: String,
  val accountId: Int,
  val profileId: Int,
  val timestamp: Long
)
