package ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories

import ai.evtalix.aircontrol2.models.EvtalixColor
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The airspace fetched for one point, kept per account and profile under a cache type (bookmark,
 * search and so on). A null id lets the database assign one on insert.
 */
@Entity(tableName = "evtalix_advisories_entity")
data class EvtalixAdvisoriesEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val accountId: Int,
    val profileId: Int,
    val latitude: Double,
    val longitude: Double,
    val color: EvtalixColor,
    val overview: EvtalixOverviewEntity,
    val airports: List<String>,
    val classes: List<String>,
    val advisories: List<EvtalixAdvisoryEntity>,
    @ColumnInfo(name = "cache_type")
    val cacheType: SystemMarkerType? = null,
    @ColumnInfo(name = "tile_region_id")
    val tileRegionId: String? = null,
    @ColumnInfo(name = "saved_at")
    val savedAt: Long? = null,
    @ColumnInfo(name = "search_address")
    var searchAddress: String? = null
)
