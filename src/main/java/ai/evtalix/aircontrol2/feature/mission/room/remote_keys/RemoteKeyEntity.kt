package ai.evtalix.aircontrol2.feature.mission.room.remote_keys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The next page to load for one paged query, keyed by the query's label. A null nextKey means the
 * last page has been stored.
 */
@Entity(tableName = "remote_keys")
data class RemoteKeyEntity(
    @PrimaryKey
    val label: String,
    val nextKey: Int?
)
